/*
 * View model behind the bar code scanner screen. The scanner library hands each decoded code to
 * barcodeResult, which starts a repository lookup. The repository answers through
 * onScanProductReceived or onScannedProductError. Both outcomes publish a result flag, a timer
 * length and a Firebase analytics event. Success also navigates through the coordinator and
 * records the product in search history. New scans are blocked until timerFinished is called, and
 * the last code is forgotten after a success or on onPause.
 */
package fr.valnodor.aoc2.ui.shop.main.scanner;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.data.productslist.ProductsListRepository;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton;
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.FBAEventsConstants;

public class BarCodeScannerActivityViewModelImpl extends BaseWithToolbarActivityViewModelImpl<AppCoordinatorImpl>
        implements BarCodeScannerActivityViewModel, BarcodeCallback, ProductsListRepository.ScanCallBack {

    private final static String TAG = "BarCodeScannerActivityViewModelImpl";
    /**
     * Timer lengths published after a lookup: the short one follows a success and the long one
     * follows an error.
     */
    private static final int FAST_TIMER = 1000;
    private static final int SLOW_TIMER = 5000;

    private final ProductsListRepository productsListRepository;
    private final SearchHistorySingleton searchHistorySingleton;

    /**
     * Last code sent to the repository, and a scan equal to it is dropped. onPause clears it, and
     * so does timerFinished after a success, but it is kept after an error. Rescanning the same
     * failed code therefore does nothing until a different code is scanned or the screen pauses.
     */
    String lastBarCode;

    MutableLiveData<Integer> scannerStatusMessage = new MutableLiveData<>(0);
    MutableLiveData<Boolean> scanSearchResult = new MutableLiveData<>();
    MutableLiveData<Integer> timer = new MutableLiveData<>(0);
    /**
     * True from the start of a lookup until timerFinished runs, and blocks every new lookup in
     * between.
     */
    boolean loadScannedProduct;

    public BarCodeScannerActivityViewModelImpl(
            Application application,
            AppCoordinatorImpl coordinator,
            ProductsListRepository productsListRepository,
            SearchHistorySingleton searchHistorySingleton) {
        super(application, coordinator);
        this.productsListRepository = productsListRepository;
        this.searchHistorySingleton = searchHistorySingleton;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // Ignore repeated scans of the same code and scans while a lookup is in progress
        String scannedCode = result.getText();
        // A null lastBarCode never equals a scanned string, so the first scan after a reset always
        // passes this check.
        if (!scannedCode.equals(lastBarCode) && !loadScannedProduct) {
            lastBarCode = scannedCode;
            productsListRepository.loadScannedProduct(this, lastBarCode);
            loadScannedProduct = true;

        }
    }


    @Override
    public void onScanProductReceived(LocalProductMainDetails productMain) {
        Aoc2Log.d(TAG, "in onScanProductReceived", false);
        String productId = productMain.getProductId();
        // A product without an id counts as a failed lookup and takes the error path with a
        // generic Throwable.
        if (productId != null) {
            scanSearchResult.setValue(true);
            timer.setValue(FAST_TIMER);
            coordinator.onProductScanned(productId);
            searchHistorySingleton.addProductToHistory(productId, productMain.getName(), productMain.isProductSet());
            processViewSearchResultsFBSEvent(1, productId);
        } else {
            onScannedProductError(new Throwable());
        }
    }

    @Override
    public void onScannedProductError(Throwable error) {
        scannerStatusMessage.setValue(R.string.search_scan_product_error);
        timer.setValue(SLOW_TIMER);
        scanSearchResult.setValue(false);
        processViewSearchResultsFBSEvent(0, null);
    }

    @Override
    public void onScanAny() {

    }

    @Override
    public void onPause() {
        lastBarCode = null;
        Aoc2Log.d(TAG, "reset last bar code", false);
    }

    @Override
    public void timerFinished() {
        loadScannedProduct = false;
        // Boolean.TRUE.equals also handles a result that was never set, and only a success frees
        // the same code to be scanned again.
        if (Boolean.TRUE.equals(scanSearchResult.getValue())) {
            lastBarCode = null;
        }
    }

    private void processViewSearchResultsFBSEvent(int searchResultsNumber, String productId) {
        // The inherited map is reused between events, so it is emptied first to drop a search_term
        // left over from an earlier success.
        analyticsEventsMap.clear();
        analyticsEventsMap.put("search_method", FBAEventsConstants.SearchMethodPLP.BAR_CODE_SCAN.getSearchMethodName());
        analyticsEventsMap.put("search_results_number", searchResultsNumber);
        if (productId != null) {
            analyticsEventsMap.put("search_term", productId);
        }
        analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "view_search_results", analyticsEventsMap));
    }

}
