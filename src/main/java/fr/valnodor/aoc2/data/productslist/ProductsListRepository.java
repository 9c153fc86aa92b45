/*
 * Loads paged product lists through a reactive service call, doing the mapping on an io thread and
 * delivering results on the Android main thread to a LoadProductsCallBack kept in a field. Each
 * entry point overwrites that field, so the latest caller receives every later result. Plain loads
 * from loadAll and loadMore go through getProductsFromWS and are cached per key, where getKeyToUse
 * picks parentId, then brandId, then queryTerm. Refinement loads build one shared list that is not
 * cached. The applyRefinements flag selects the mode, and index and lastSortString are shared by
 * both modes. loadMore and hasMore therefore depend on an earlier loadAll or
 * getProductsListAfterRefinement to set the mode and the key.
 */
package fr.valnodor.aoc2.data.productslist;

import androidx.annotation.Nullable;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.brands.BrandsRepository;
import fr.valnodor.aoc2.data.brands.local.LocalBrand;
import fr.valnodor.aoc2.data.network.products.ProductsListServiceCall;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.data.productslist.local.LocalRefinement;
import fr.valnodor.aoc2.data.productslist.remote.BrandBanners;
import fr.valnodor.aoc2.data.productslist.remote.Refinement;
import fr.valnodor.aoc2.data.productslist.remote.RemoteProductListDetails;
import fr.valnodor.aoc2.data.productslist.remote.SortingOption;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.koin.java.KoinJavaComponent;

public class ProductsListRepository extends BaseSimpleRepository<ProductsListServiceCall, RemoteProductListDetails> implements ProductsListRepositoryInterface {

	private static final String TAG = "ProductsListRepository";

	/**
	 * Size of every page except the scan request. A page returning exactly this many items is
	 * taken as a sign that more may follow.
	 */
	private static final int PAGE_SIZE = 20;
	/**
	 * The value restored by resetSort and resetSortAndRefinement, and the value substituted for
	 * T2S options reported by the server.
	 */
	private static final String INIT_SORT = "rankoption";

	/**
	 * Cache of fetched pages keyed by getKeyToUse(). It is written from the io-thread map step and
	 * read on the main thread, hence the synchronized wrapper set up in the constructor.
	 */
	Map<String, LocalRepositoryProduct> localRepositoryProductsMap;
	/**
	 * Offset of the last requested page, shared by both modes. loadMore adds PAGE_SIZE before
	 * requesting, and loadProducts resets it to 0 only when nothing is cached.
	 */
	public int index = 0;

	private final Aoc2SharedPreferences aoc2SharedPreferences;
	private final BrandsRepository brandsRepository;
	private List<SortingOption> sortingOptions;
	private List<LocalRefinement> refinements;
	private BrandBanners brandBanners;
	private String lastSortString = INIT_SORT; // code name for default ranking

	/**
	 * Total reported by the last refinement response. loadMore compares it with index + PAGE_SIZE
	 * to decide whether another page exists.
	 */
	private int refinementTotal;
	private boolean sortRefinementHasMore;

	@Nullable
	private String queryTerm;
	@Nullable
	String parentId;
	@Nullable
	private String brandId;

	private ScanCallBack scanCallBack;
	private LoadProductsCallBack loadProductsCallBack;
	/**
	 * When false, loadMore and hasMore use the per-key cache. When true, they use the refinement
	 * fields.
	 */
	private boolean applyRefinements;
	/**
	 * Kept so that loadMore can resend the same criteria when it asks for the next refinement
	 * page.
	 */
	private Map<String, String> refinementsCriteria;
	/**
	 * Created once and cleared or appended in place, so the callback receives the same list object
	 * on every delivery.
	 */
	private final List<LocalProductMainDetails> productsListAfterRefinement;
	private int totalProductsValue;
	/**
	 * Only while this is true does getProductsFromWS store the server total on the cache entry.
	 * loadMore and cache hits clear it, so only the first page's total is kept.
	 */
	private boolean addTotalView;
	/**
	 * Gates the brand-banner extraction. Only loadAll turns it on.
	 */
	private boolean setBrandBannerUrl;

	public ProductsListRepository(ProductsListServiceCall serviceCall, Aoc2SharedPreferences aoc2SharedPreferences) {
		super(serviceCall);
		this.localRepositoryProductsMap = Collections.synchronizedMap(new HashMap<>());
		this.aoc2SharedPreferences = aoc2SharedPreferences;
		this.productsListAfterRefinement = new ArrayList<>();
		applyRefinements = false;
		// Resolved once through Koin at construction, not passed in by the caller.
		this.brandsRepository = KoinJavaComponent.<BrandsRepository>inject(BrandsRepository.class).getValue();
	}

	public void setCallback(LoadProductsCallBack loadProductsCallBack) {
		this.loadProductsCallBack = loadProductsCallBack;
	}

	/**
	 * Starts a fresh plain load. The three ids decide the cache key, refinement mode is switched
	 * off, and a new BrandBanners replaces any banners from an earlier list. loadProducts then
	 * serves the list from the cache or from the network.
	 */
	public void loadAll(LoadProductsCallBack loadProductsCallBack, @Nullable String parentId, @Nullable String brandId, @Nullable String searchQuery) {
		this.loadProductsCallBack = loadProductsCallBack;
		this.parentId = parentId;
		this.brandId = brandId;
		queryTerm = searchQuery;
		applyRefinements = false;

		addTotalView = true;
		setBrandBannerUrl = true;
		brandBanners = new BrandBanners();

		loadProducts();
	}

	@Override
	public void loadScannedProduct(ScanCallBack scanCallBack, String barCode) {
		this.scanCallBack = scanCallBack;
		loadScannedProduct(barCode);
	}

	/**
	 * Switches to refinement mode. categoryValue overwrites parentId, so a later plain load is
	 * keyed by this category. A null sortString keeps the previous sort. The page is requested at
	 * the current index, which this method does not reset; resetSortAndRefinement sets it to 0.
	 */
	@Override
	public void getProductsListAfterRefinement(LoadProductsCallBack loadProductsCallBack, String categoryValue, String sortString, String queryTerm, Map<String, String> refinementsList) {
		this.loadProductsCallBack = loadProductsCallBack;
		this.applyRefinements = true;
		this.parentId = categoryValue;
		this.brandBanners = new BrandBanners();

		// Refinement responses never fill banners, so the fresh BrandBanners passed to the
		// callback stays empty.
		this.setBrandBannerUrl = false;
		this.refinementsCriteria = refinementsList;
		this.queryTerm = queryTerm;
		if (sortString != null) {
			this.lastSortString = sortString;
		}
		getProductsListAfterRefinement(index, refinementsList, false);
	}

	@Override
	public void resetSortAndRefinement() {
		// Leaves the cache and refinementsCriteria untouched and only restores the mode, offset
		// and sort.
		applyRefinements = false;
		index = 0;
		lastSortString = INIT_SORT;
	}

	@Override
	public void clearSearchCache() {
		this.localRepositoryProductsMap.remove(queryTerm);
		queryTerm = null;
	}

	/**
	 * Fetches one refinement page. The io-thread map step writes refinementTotal,
	 * totalProductsValue, refinements and sortingOptions into the fields, and only the product
	 * list travels downstream.
	 */
	private void getProductsListAfterRefinement(int index, Map<String, String> refinementsList, boolean isLoadMoreCalled) {
		serviceCall.getProductsListAfterRefinement(index, PAGE_SIZE, lastSortString, queryTerm, refinementsList)
				.subscribeOn(Schedulers.io())
				.map(productsResponses -> {
					if (productsResponses.getTotal() != null) {
						refinementTotal = totalProductsValue = productsResponses.getTotal();
					}
					List<Refinement> refinementList = productsResponses.getRefinements();
					// The refinements are replaced only when the response carries some, so an
					// empty response keeps the previous ones.
					if (CollectionUtils.isNotEmpty(refinementList)) {
						List<LocalRefinement> list = new ArrayList<>();
						for (Refinement refinement : refinementList) {
							list.add(new LocalRefinement(refinement));
						}
						this.refinements = list;
					}
					sortingOptions = productsResponses.getSortingOptions();
					String selectedOption = productsResponses.getSelectedSortingOption();
					// Each option ends up selected exactly when its code equals the server's
					// selected code. An empty selection leaves the flags as they arrived.
					if (StringUtils.isFilled(selectedOption)) {
						for (SortingOption sortingOption : sortingOptions) {
							sortingOption.setSelected(selectedOption.equals(sortingOption.getSortOption()));
						}
					}
					List<LocalProductMainDetails> localProductsList = new ArrayList<>();
					if (productsResponses.getRemoteProductListDetails() != null) {
						for (RemoteProductListDetails remoteProductListDetails : productsResponses.getRemoteProductListDetails()) {
							LocalProductMainDetails localProductMainDetails = new LocalProductMainDetails(remoteProductListDetails, aoc2SharedPreferences);
							localProductsList.add(localProductMainDetails);
						}
					}
					return localProductsList;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<LocalProductMainDetails>>() {
					@Override
					public void onSubscribe(Disposable d) {
						Aoc2Log.d(TAG, "getCategoryProductsAfterRefinement onSubscribe");
					}

					@Override
					public void onNext(List<LocalProductMainDetails> localProductMainDetails) {
						Aoc2Log.d(TAG, "getCategoryProductsAfterRefinement onNext ");
						// A load-more page is appended and also signals onMoreLoadingFinished. A
						// fresh request first clears the accumulated list.
						if (isLoadMoreCalled) {
							productsListAfterRefinement.addAll(localProductMainDetails);
							loadProductsCallBack.onReceivedProducts(productsListAfterRefinement, sortingOptions, refinements, brandBanners, totalProductsValue);
							loadProductsCallBack.onMoreLoadingFinished();
						} else {
							productsListAfterRefinement.clear();
							productsListAfterRefinement.addAll(localProductMainDetails);
							loadProductsCallBack.onReceivedProducts(productsListAfterRefinement, sortingOptions, refinements, brandBanners, totalProductsValue);
						}
						// An empty page leaves the flag as it was. Otherwise a page of 20 items
						// sets it to true, and a page of 13 sets it to false.
						if (!CollectionUtils.isEmpty(localProductMainDetails)) {
							sortRefinementHasMore = (localProductMainDetails.size() == PAGE_SIZE);
						}
						// Fires after every delivered page. On failure it fires from onError
						// instead.
						loadProductsCallBack.onReceivedProductsAny();
					}

					@Override
					public void onError(Throwable e) {
						Aoc2Log.e(TAG, "getCategoryProductsAfterRefinement onError");
						loadProductsCallBack.onErrorProducts(e);
						loadProductsCallBack.onReceivedProductsAny();
					}

					@Override
					public void onComplete() {
						Aoc2Log.d(TAG, "getCategoryProductsAfterRefinement onComplete");
					}
				});
	}

	/**
	 * Requests the next page in the current mode. For example, with a cached total of 45 and an
	 * index of 20, the check 45 > 40 passes, so index becomes 40 and items 40–59 are fetched. With
	 * an index of 40, the check 45 > 60 fails, so hasMore is cleared and the finished callbacks
	 * fire without any request. Refinement mode applies the same test against refinementTotal.
	 */
	public void loadMore(LoadProductsCallBack loadProductsCallBack) {
		this.loadProductsCallBack = loadProductsCallBack;
		if (!applyRefinements) {
			String keyToUse = getKeyToUse();
			if (localRepositoryProductsMap.containsKey(keyToUse)) {
				if (Objects.requireNonNull(localRepositoryProductsMap.get(keyToUse)).productsTotal > index + PAGE_SIZE) {
					addTotalView = false;
					setBrandBannerUrl = false;
					index = index + PAGE_SIZE;
					// Later pages pass lastSortString, unlike the first page, which loadProducts
					// requests with a null sort.
					getProductsFromWS(parentId, brandId, true, lastSortString, queryTerm);
				} else { // No need to load more since we loaded every item AND no more items
					Objects.requireNonNull(localRepositoryProductsMap.get(keyToUse)).hasMore = false; // Optimization
					loadProductsCallBack.onMoreLoadingFinished();
					loadProductsCallBack.onReceivedProductsAny();
				}
			} else {
				// With no entry for the current key, only onReceivedProductsAny fires;
				// onMoreLoadingFinished is not called.
				Aoc2Log.w(TAG, "loadMore() called with unexpected parentId=" + parentId);
				loadProductsCallBack.onReceivedProductsAny();
			}
		} else {
			if (refinementTotal > index + PAGE_SIZE) {
				index = index + PAGE_SIZE;
				getProductsListAfterRefinement(index, refinementsCriteria, true);
			} else { // If actually all items are displayed
				sortRefinementHasMore = false; // Optimization
				loadProductsCallBack.onMoreLoadingFinished();
				loadProductsCallBack.onReceivedProductsAny();
			}
		}
	}

	/**
	 * Acts only when a non-default sort is active. It drops the current key's entry so that the
	 * next loadAll refetches instead of replaying results sorted the old way.
	 */
	public void resetSort() {
		if (!INIT_SORT.equals(lastSortString)) {
			lastSortString = INIT_SORT;
			String keyToUse = getKeyToUse();
			localRepositoryProductsMap.remove(keyToUse); // key=parentId,brandId or queryTerm
		}
	}

	/**
	 * In plain mode, the answer is false when no cache entry exists for the current key.
	 */
	public boolean hasMore() {
		if (!applyRefinements) {
			String keyToUse = getKeyToUse();
			LocalRepositoryProduct localRepositoryProduct = localRepositoryProductsMap.get(keyToUse);
			if (localRepositoryProduct != null) {
				return localRepositoryProduct.hasMore;
			}
		} else {
			return sortRefinementHasMore;
		}
		return false;
	}

	/**
	 * Checks the ids in the same order as getKeyToUse, but falls through to the next id when an
	 * earlier one has no entry. A hit can therefore serve an entry other than the one getKeyToUse
	 * names. On a miss, the first page is fetched from offset 0.
	 */
	private void loadProducts() {
		if (parentId != null && localRepositoryProductsMap.containsKey(parentId)) {
			addTotalView = false;
			getProductsFromLocal(parentId);
		} else if (brandId != null && localRepositoryProductsMap.containsKey(brandId)) {
			addTotalView = false;
			getProductsFromLocal(brandId);
		} else if (queryTerm != null && localRepositoryProductsMap.containsKey(queryTerm)) {
			addTotalView = false;
			getProductsFromLocal(queryTerm);
		} else {
			index = 0;
			getProductsFromWS(parentId, brandId, false, null, queryTerm);
		}
	}

	/**
	 * Fetches one page at index and merges it into the cache entry for the key captured at call
	 * time. The first page creates the entry and later pages append to its list. The map step also
	 * stores the total, banners, sort selection and refinements on that entry. onNext reads the
	 * entry back using getKeyToUse() at delivery time and reports the whole accumulated list.
	 */
	private void getProductsFromWS(@Nullable String parentId, @Nullable String brandId, boolean isLoadMoreCalled, String sortString, @Nullable String queryTerm) {
		final String requestKey = getKeyToUse();
		serviceCall.getProductFromParentIdOrBrandId(parentId, brandId, index, PAGE_SIZE, sortString, queryTerm)
				.subscribeOn(Schedulers.io())
				.map(productsResponses -> {
					String brandIdName;
					brandIdName = brandId;
					// Key taken when the request began, so later changes to the fields do not
					// affect it.
					final String keyToUse = requestKey;
					List<LocalProductMainDetails> localProductsList = new ArrayList<>();
					if (productsResponses.getRemoteProductListDetails() != null) {
						for (RemoteProductListDetails remoteProductDetails : productsResponses.getRemoteProductListDetails()) {
							LocalProductMainDetails localProductMainDetails = new LocalProductMainDetails(remoteProductDetails, aoc2SharedPreferences);
							localProductsList.add(localProductMainDetails);
						}
					}
					// A new entry starts with its productsTotal equal to the size of the first
					// page until a server total is written just below.
					if (localRepositoryProductsMap.containsKey(keyToUse)) {
						LocalRepositoryProduct localRepositoryProduct = localRepositoryProductsMap.get(keyToUse);
						if (localRepositoryProduct != null && localRepositoryProduct.localProductsMainDetails != null) {
							localRepositoryProduct.localProductsMainDetails.addAll(localProductsList);
						}
					} else {
						localRepositoryProductsMap.put(keyToUse, new LocalRepositoryProduct(localProductsList));
					}
					if (addTotalView) {
						if (productsResponses.getTotal() != null) {
							totalProductsValue = productsResponses.getTotal();
							LocalRepositoryProduct localRepositoryProduct = localRepositoryProductsMap.get(keyToUse);
							if (localRepositoryProduct != null) {
								localRepositoryProduct.productsTotal = totalProductsValue;
							}
						}
					}

					List<LocalBrand> allBrands = getAllLoadedBrands();

					// When searching, the banner is keyed by the brand whose name matches the query, if any
					if (queryTerm != null && CollectionUtils.isNotEmpty(allBrands)) {
						brandIdName = null;
						for (LocalBrand brand : allBrands) {
							if (brand.getName().toLowerCase(Locale.ROOT).equals(queryTerm)) {
								brandIdName = brand.getName().toLowerCase(Locale.ROOT);
								break;
							}
						}
					}

					// Banner URLs are read only from the first product's first brand space.
					if (StringUtils.isFilled(brandIdName) && setBrandBannerUrl) {
						if (CollectionUtils.isNotEmpty(productsResponses.getRemoteProductListDetails())) {
							RemoteProductListDetails remoteProductListDetails = productsResponses.getRemoteProductListDetails().get(0);
							if (CollectionUtils.isNotEmpty(remoteProductListDetails.getBrandSpace())) {
								String brandAppLogoImage = remoteProductListDetails.getBrandSpace().get(0).getBrandApplicationLogo();
								String brandAppImage = remoteProductListDetails.getBrandSpace().get(0).getBrandApplicationImage();
								// The logo is set only when it differs from the image, so a URL
								// shared by both is stored once, as the image.
								if (StringUtils.isFilled(brandAppLogoImage) && !Objects.equals(brandAppLogoImage, brandAppImage)) {
									this.brandBanners.setBrandLogo(StringUtils.checkUrl(StringUtils.formatUrl(brandAppLogoImage)));
								}
								if (StringUtils.isFilled(brandAppImage)) {
									this.brandBanners.setBrandImage(StringUtils.checkUrl(StringUtils.formatUrl(brandAppImage)));
								}
							}
						}
						if (this.brandBanners.getBrandImage() != null || this.brandBanners.getBrandLogo() != null) {
							if (CollectionUtils.isNotEmpty(localRepositoryProductsMap)) {
								// Looked up by keyToUse, the entry created or extended above.
								localRepositoryProductsMap.get(keyToUse).brandBanners = this.brandBanners;
							}
						}
					}
					// A null selection leaves every option's flag unchanged.
					String sortOption = productsResponses.getSelectedSortingOption();
					if (sortOption != null) {
						// T2S sort options fall back to the default ranking
						if (isT2SRankingOption(sortOption)) {
							sortOption = INIT_SORT;
						}
						int sortOptionLength = sortOption.length();
						if (sortOptionLength > 0) {
							List<SortingOption> sortingOptions = productsResponses.getSortingOptions();
							for (SortingOption sortingOption : sortingOptions) {
								sortingOption.setSelected(sortOption.equals(sortingOption.getSortOption()));
							}
						}
					}
					LocalRepositoryProduct localRepositoryProduct = CollectionUtils.getMapValue(localRepositoryProductsMap, keyToUse);
					if (localRepositoryProduct != null) {
						// The entry's sorting options are replaced on every page, load-more pages
						// included.
						localRepositoryProduct.sortingOptions = productsResponses.getSortingOptions();
					}
					List<LocalRefinement> refinements = new ArrayList<>();
					if (!CollectionUtils.isEmpty(productsResponses.getRefinements())) {
						for (Refinement refinement : productsResponses.getRefinements()) {
							// The refinement with attribute id c_bvAverageRating is kept only when
							// the shared-preferences switch tested here is on. Every other
							// refinement is always kept.
							if (aoc2SharedPreferences.shouldActivateBazaarvoice() || !Objects.equals(refinement.getAttributeId(), "c_bvAverageRating")) {
								refinements.add(new LocalRefinement(refinement));
							}
						}
						// As in refinement mode, a response without refinements keeps the entry's
						// previous ones.
						if (localRepositoryProduct != null) localRepositoryProduct.refinements = refinements;
					}
					return localProductsList;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<LocalProductMainDetails>>() {
					@Override
					public void onSubscribe(Disposable d) {
						Aoc2Log.d(TAG, "getProductsFromWS onSubscribe");
					}

					@Override
					public void onNext(List<LocalProductMainDetails> localProductListResponseList) {
						Aoc2Log.d(TAG, "getProductsFromWS onNext ");
						String keyToUse = getKeyToUse();
						LocalRepositoryProduct localRepositoryProduct = localRepositoryProductsMap.get(keyToUse);
						if (localRepositoryProduct != null) {
							// With a total of 45, a full page of 20 gives true. With a total of
							// 20, a full page gives false, and any short page gives false.
							localRepositoryProduct.hasMore = (localProductListResponseList.size() == PAGE_SIZE && localRepositoryProduct.productsTotal > PAGE_SIZE);
							// The banners sent are the repository field, not the ones stored on
							// the entry.
							loadProductsCallBack.onReceivedProducts(localRepositoryProduct.localProductsMainDetails, localRepositoryProduct.sortingOptions, localRepositoryProduct.refinements, brandBanners, totalProductsValue);
						}

						if (isLoadMoreCalled) {
							loadProductsCallBack.onMoreLoadingFinished();
						}
					}

					@Override
					public void onError(Throwable e) {
						Aoc2Log.e(TAG, "getProductsFromWS onError");
						loadProductsCallBack.onErrorProducts(e);
						loadProductsCallBack.onReceivedProductsAny();
					}

					@Override
					public void onComplete() {
						Aoc2Log.d(TAG, "getProductsFromWS onComplete");
						// On success, onReceivedProductsAny fires here after onNext. On failure it
						// fires from onError, because onComplete is not called.
						loadProductsCallBack.onReceivedProductsAny();
					}
				});
	}

	/**
	 * Sends the barcode as the query term, asking for one item from offset 0. A response with no
	 * product yields an empty LocalProductMainDetails, so a miss still reaches
	 * onScanProductReceived rather than the error callback.
	 */
	private void loadScannedProduct(String barCode) {
		serviceCall.getProductFromParentIdOrBrandId(null, null, 0, 1, null, barCode)
				.subscribeOn(Schedulers.io())
				.map(s -> {
					if (!CollectionUtils.isEmpty(s.getRemoteProductListDetails())) {
						return new LocalProductMainDetails(s.getRemoteProductListDetails().get(0), aoc2SharedPreferences);
					}
					return new LocalProductMainDetails();
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<LocalProductMainDetails>() {
					@Override
					public void onSubscribe(Disposable d) {
						Aoc2Log.d(TAG, "loadScannedProduct onSubscribe");
					}

					@Override
					public void onNext(LocalProductMainDetails localProductPojo) {
						Aoc2Log.d(TAG, "loadScannedProduct onNext ");
						scanCallBack.onScanProductReceived(localProductPojo);
						scanCallBack.onScanAny();
					}

					@Override
					public void onError(Throwable e) {
						scanCallBack.onScannedProductError(e);
						scanCallBack.onScanAny();
					}

					@Override
					public void onComplete() {
						Aoc2Log.d(TAG, "loadScannedProduct onComplete");
					}
				});
	}

	@Nullable
	private String getKeyToUse() {
		// Returns null when all three ids are null. HashMap accepts a null key, so such a load is
		// cached under null.
		if (parentId != null) return parentId;
		else if (brandId != null) return brandId;
		else if (queryTerm != null) return queryTerm;
		else return null;
	}

	private List<LocalBrand> getAllLoadedBrands() {
		return this.brandsRepository.getAllBrands();
	}

	// Returns true when the sort option contains "T2S"
	private boolean isT2SRankingOption(String string) {
		return string.contains("T2S");
	}

	/**
	 * Replays a cached entry with its stored total, banners, refinements and sort options.
	 * onReceivedProductsAny fires even when no entry is found.
	 */
	private void getProductsFromLocal(String id) {
		LocalRepositoryProduct localRepositoryProduct = localRepositoryProductsMap.get(id);
		if (localRepositoryProduct != null) {
			List<LocalProductMainDetails> localProductsMainDetails = localRepositoryProduct.localProductsMainDetails;
			int productsTotal = localRepositoryProduct.productsTotal;
			BrandBanners brandBanners = localRepositoryProduct.brandBanners;
			List<LocalRefinement> refinements = localRepositoryProduct.refinements;
			List<SortingOption> sortingOptions = localRepositoryProduct.sortingOptions;
			loadProductsCallBack.onReceivedProducts(localProductsMainDetails, sortingOptions, refinements, brandBanners, productsTotal);
		}
		loadProductsCallBack.onReceivedProductsAny();
	}

	/**
	 * onReceivedProductsAny marks the end of every attempt, whether it came from the network, the
	 * cache, a failure or an empty load-more. onMoreLoadingFinished fires only on load-more paths.
	 */
	public interface LoadProductsCallBack {

		void onErrorProducts(Throwable e);

		void onReceivedProducts(List<LocalProductMainDetails> localProductMainDetailsList,
		                        List<SortingOption> sortingOptions,
		                        List<LocalRefinement> refinements,
		                        BrandBanners brandBanners,
		                        int productTotal);

		void onReceivedProductsAny();

		void onMoreLoadingFinished();
	}

	/**
	 * onScanAny follows both the success callback and the error callback.
	 */
	public interface ScanCallBack {

		void onScannedProductError(Throwable e);

		void onScanProductReceived(LocalProductMainDetails localProducts);

		void onScanAny();
	}

	/**
	 * One cache entry per key. It holds the accumulated product list and the metadata last
	 * reported for that key. hasMore stays false until a network page has been delivered for the
	 * key.
	 */
	class LocalRepositoryProduct {

		List<LocalProductMainDetails> localProductsMainDetails;
		int productsTotal;
		boolean hasMore;
		BrandBanners brandBanners;
		List<SortingOption> sortingOptions;
		List<LocalRefinement> refinements;

		LocalRepositoryProduct(List<LocalProductMainDetails> newLocalProducts) {
			this.localProductsMainDetails = newLocalProducts;
			this.productsTotal = newLocalProducts.size();
			this.brandBanners = new BrandBanners();
		}
	}

}
