/*
 * Shows one click and collect store as a selectable row with its name, distance, address, opening
 * status and any exceptional openings or closures. It can also show the store's unavailable
 * products and, when expanded, a week of opening hours. init inflates the layout, caches the child
 * views and wires the click handlers before setStore binds a store. Two LiveData hooks update that
 * store later: one sets its selection, the other supplies a per-store map of unavailable products.
 * Both read the shared currentStore and storeViewType. The expand toggle only flips the expanded
 * flag, rotates the arrow and notifies listeners. The hours panel changes only when setStore runs
 * again.
 */
package fr.valnodor.aoc2.ui.custom.storepopin;

import android.animation.Animator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.checkout.custommodels.StoreClickAndCollectUnavailableProducts;
import fr.valnodor.aoc2.data.newstores.local.LocalStore;
import fr.valnodor.aoc2.data.newstores.remote.ExceptionalClosingDaysByStore;
import fr.valnodor.aoc2.data.newstores.remote.StoreOpeningHoursDays;
import fr.valnodor.aoc2.data.stores.remote.ExceptionalOpeningDatesByStore;
import fr.valnodor.aoc2.databinding.CustomStoreClickAndCollectItemViewBinding;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.ui.clickandcollect.StoreViewType;
import fr.valnodor.aoc2.ui.oldcheckout.main.CustomStoreUnavailableProductView;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.ImageViewUtils;
import fr.valnodor.aoc2.utils.StoreUtils;
import fr.valnodor.aoc2.utils.StringData;
import fr.valnodor.aoc2.utils.StringUtils;
import fr.valnodor.aoc2.utils.ViewUtilsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Displays a click and collect store item: name, distance, address and opening state,
 * with an optional expanded state listing the opening hours of the week.
 * The store is passed through {@link #setStore(LocalStore, StoreViewType, boolean)}.
 */
public class ClickAndCollectItemCustomView extends ConstraintLayout {

    /**
     * Neither callback is null-checked by this view, so a listener must be set before the store
     * container, the radio icon or the expand toggle is clicked. onExpandAnimationFinished is
     * requested only when a toggle tap expands the row.
     */
    public interface OnClickAndCollectItemCustomViewListener{
        /**
         * Called when a store is selected with click and collect item
         * @param store the selected store
         */
        void onStoreSelected(LocalStore store);

        /**
         * Called when the expand animation of the opening hours has finished
         * @param currentStore the store being expanded
         */
        void onExpandAnimationFinished(LocalStore currentStore);

    }

    /**
     * Main info block; clicking it reports the store as selected, and in map mode its four margins
     * are set to zero.
     */
    private ConstraintLayout storeContainer;
    TextView tvStoreTitle;
    TextView tvDistance;
    TextView tvAddress;
    TextView tvOpeningAndClosuresTitle;
    TextView tvOpenUntil;
    TextView tvExceptionalOpening;
    TextView tvExceptionalClosures;
    private ImageView ivClickAndCollect;
    private ImageView ivWorkingDaysBtn;
    private LinearLayout llIndicatorDayLayout;
    private OnClickAndCollectItemCustomViewListener onClickAndCollectItemCustomViewListener;
    /**
     * True when the week's opening hours are meant to be shown; setStore assigns it and each
     * toggle tap inverts it.
     */
    private boolean expanded = false;
    /**
     * Optional; it is null-checked before use, unlike onClickAndCollectItemCustomViewListener.
     */
    private OnExpandCollapseListener onExpandCollapseListener = null;

    private ConstraintLayout clOpeningHoursDays;
    /**
     * These rows hold entries 1 to 6 of the opening hours list, while entry 0 is written into
     * tvOpenUntil when expanded.
     */
    private TextView tvDay2, tvDay3, tvDay4, tvDay5,tvDay6, tvDay7;
    private TextView tvOpeningHours2, tvOpeningHours3, tvOpeningHours4,tvOpeningHours5, tvOpeningHours6, tvOpeningHours7;
    private LinearLayout unavailableProductsContainer;
    private LinearLayout unavailableProductsCounterContainer;
    private TextView unavailableProductsCounterTextView;
    private Group unavailableProductsGroup;
    private TextView tvAttentionMessage;

    // store views types can map view or list for adapting the style
    private StoreViewType storeViewType;
    /**
     * Null until setStore runs; the selection observer, the unavailable products refresh and the
     * expand toggle all do nothing while it is null.
     */
    private LocalStore currentStore;
    //unavailable products
    private Map<String, List<StoreClickAndCollectUnavailableProducts>> storeUnavailableProductsMap;

    /**
     * Every constructor calls init, so all cached child views exist before any setter or observer
     * can run.
     */
    public ClickAndCollectItemCustomView(Context context) {
        super(context);
        init(context);
    }

    public ClickAndCollectItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClickAndCollectItemCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnClickAndCollectItemCustomViewListener(OnClickAndCollectItemCustomViewListener onClickAndCollectItemCustomViewListener) {
        this.onClickAndCollectItemCustomViewListener = onClickAndCollectItemCustomViewListener;
    }

    /**
     * The LiveData delivers its latest id on observe, but while no store is bound that id is
     * ignored and not applied afterwards. A null LiveData means nothing is observed.
     */
    public void setObservableCurrentStore(LifecycleOwner lifecycleOwner, MutableLiveData<String> currentStoreObservable) {
        if (currentStoreObservable != null) {
            currentStoreObservable.observe(lifecycleOwner, (selectedStoreId) -> {
                if(currentStore !=null){
                    // For example, emitting the id of another store sets this store unselected,
                    // because equals returns false, and the radio icon turns unchecked.
                    currentStore.setSelected(currentStore.getId().equals(selectedStoreId));
                    checkClickAndCollectStore(currentStore.isSelected());
                }
            });
        }
    }


    /**
     * The three fields are assigned before the null check, so a null store clears currentStore
     * while every view keeps its previous content. For a non-null store, storeViewType must be
     * non-null because equals is called on it.
     */
    public void setStore(LocalStore storeToDisplay, StoreViewType storeViewType, boolean expanded) {

        this.currentStore = storeToDisplay;
        this.expanded = expanded;
        this.storeViewType = storeViewType;

        if(storeToDisplay != null) {
            // The name must be non-null. It is lowercased with the root locale so the result does
            // not depend on the device language, then passed to capitalizeAllFirstLetter.
            tvStoreTitle.setText(StringUtils.capitalizeAllFirstLetter(storeToDisplay.getName().toLowerCase(Locale.ROOT)));

            // A null distance or address leaves the text that was already in the view, which may
            // belong to a store bound earlier.
            if (storeToDisplay.getDistance() != null) {
                tvDistance.setText(storeToDisplay.getDistance());
            }
            if (storeToDisplay.getAddress() != null) {
                tvAddress.setText(storeToDisplay.getAddress());
            }

            // Map view drops the container margins, hides the expand button and shows the store as checked
            if (storeViewType.equals(StoreViewType.MAP)) {
                // The cast requires the container's layout params to be ConstraintLayout params.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) storeContainer.getLayoutParams();
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                storeContainer.setLayoutParams(layoutParams);

                ivWorkingDaysBtn.setVisibility(View.GONE);
                // In map mode the radio shows checked whatever isSelected returns.
                checkClickAndCollectStore(true);
            } else {
                ivWorkingDaysBtn.setVisibility(View.VISIBLE);
                checkClickAndCollectStore(storeToDisplay.isSelected());

            }
            // All unavailable products views start hidden here;
            // displayUnavailableProductsListAndMapData shows them again only when the map has a
            // non-empty list for this store's id.
            unavailableProductsGroup.setVisibility(View.GONE);
            unavailableProductsCounterTextView.setVisibility(View.GONE);
            unavailableProductsCounterContainer.setVisibility(View.GONE);

            // This overview feeds both the collapsed status line and the exceptional openings and
            // closures further down.
            StoreUtils.OverviewData overview= storeToDisplay.getOverviewStoreData();

            // Expanded part
            if(expanded) {
                // Expanded mode needs at least seven entries: index 0 fills tvOpenUntil and
                // indexes 1 to 6 fill the day rows. A shorter list throws
                // IndexOutOfBoundsException, and a null day name or hours throws
                // NullPointerException.
                List<StoreOpeningHoursDays> storeOpeningHoursDaysList = currentStore.getOpeningHoursDaysList();

                // First day with its opening hours
                tvOpenUntil.setText(getContext().getResources().getString(
                        R.string.store_details_day_opening_hour,
                        Objects.requireNonNull(storeOpeningHoursDaysList.get(0).getDayName()).toString(getContext()),
                        Objects.requireNonNull(storeOpeningHoursDaysList.get(0).getDayOpeningHours()).toString(getContext())
                ));
                // Days and hours list
                 setAllOpeningHoursDays(storeOpeningHoursDaysList);
                clOpeningHoursDays.setVisibility(View.VISIBLE);
            }
            // Non expanded part
            else{
                 // When collapsed, a single open or close description from the overview replaces
                 // the hours list.
                 tvOpenUntil.setText(overview.getOpenCloseDesc().toString(getContext()));
                clOpeningHoursDays.setVisibility(View.GONE);

            }
            // This sets the arrow without animation, but only the exact value 0 is tested. For
            // example, after a toggle tap expands the row the arrow sits at -180; a later expanded
            // setStore keeps -180, and a collapsed one resets it to 0.
            if(expanded && ivWorkingDaysBtn.getRotation() == 0) {
                ivWorkingDaysBtn.setRotation(180);
            } else {
                if (!expanded && ivWorkingDaysBtn.getRotation() != 0){
                    ivWorkingDaysBtn.setRotation(0);
                }
            }

            // The message is parsed as HTML and shown only when MarketConfig.isITMarket returns
            // true; otherwise the view is hidden even if a message exists.
            if (storeToDisplay.getAttentionMessage() != null && MarketConfig.isITMarket()) {
                tvAttentionMessage.setText(Html.fromHtml(storeToDisplay.getAttentionMessage()));
                tvAttentionMessage.setVisibility(View.VISIBLE);
            } else {
                tvAttentionMessage.setVisibility(View.GONE);
            }

            // This uses the map from the last LiveData emission, if any, looked up by the new
            // store's id.
            displayUnavailableProductsListAndMapData();

            // Both helpers are called on separate lines before the OR, so both views are updated.
            // Writing them inside a short-circuit expression would skip the closing view whenever
            // an opening is shown.
            boolean exceptionalOpeningVisible = displayExceptionalOpeningDays(overview);
            boolean exceptionalClosedVisible = displayExceptionalClosingDays(overview);

            boolean exceptionalInfoPresent = exceptionalOpeningVisible || exceptionalClosedVisible;
            ViewUtilsKt.visibleOrGone(tvOpeningAndClosuresTitle, exceptionalInfoPresent);


        }

    }

    /**
     * The radio icon is only a drawable swap; no selection state is stored here.
     */
    private void checkClickAndCollectStore(boolean checked) {
        if (checked) {
            ImageViewUtils.setImageDrawableResource(ivClickAndCollect, getContext(), R.drawable.ic_radio_button_checked);
        } else {
            ImageViewUtils.setImageDrawableResource(ivClickAndCollect, getContext(), R.drawable.ic_radio_button_unchecked);
        }
    }

    /**
     * Same preconditions as the expanded branch of setStore: indexes 1 to 6 must exist, with
     * non-null names and hours.
     */
    private void setAllOpeningHoursDays(List<StoreOpeningHoursDays> storeOpeningHoursDaysList) {
        tvDay2.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(1).getDayName()).toString(getContext()));
        tvDay3.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(2).getDayName()).toString(getContext()));
        tvDay4.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(3).getDayName()).toString(getContext()));
        tvDay5.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(4).getDayName()).toString(getContext()));
        tvDay6.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(5).getDayName()).toString(getContext()));
        tvDay7.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(6).getDayName()).toString(getContext()));

        tvOpeningHours2.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(1).getDayOpeningHours()).toString(getContext()));
        tvOpeningHours3.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(2).getDayOpeningHours()).toString(getContext()));
        tvOpeningHours4.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(3).getDayOpeningHours()).toString(getContext()));
        tvOpeningHours5.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(4).getDayOpeningHours()).toString(getContext()));
        tvOpeningHours6.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(5).getDayOpeningHours()).toString(getContext()));
        tvOpeningHours7.setText(Objects.requireNonNull(storeOpeningHoursDaysList.get(6).getDayOpeningHours()).toString(getContext()));
    }

    /**
     * Each tap rotates the arrow by 180 degrees in the opposite direction, so successive taps
     * alternate it between 0 and -180.
     */
    private void setLlIndicatorDayLayoutListener() {
        llIndicatorDayLayout.setOnClickListener(view -> {
            if (currentStore == null) {
                return;
            }

            // The hours panel is not shown or hidden here; its visibility changes only when
            // setStore runs with the new state.
            expanded = !expanded;

            // Rotate the icon
            if(!expanded){
                ivWorkingDaysBtn.animate().rotationBy(180).start();
            }
            else {
              ivWorkingDaysBtn.animate().rotationBy(-180).setListener(new Animator.AnimatorListener() {
                  @Override
                  public void onAnimationStart(Animator animator) {

                  }

                  @Override
                  public void onAnimationEnd(Animator animator) {
                      // The main listener is dereferenced without a null check, so it must be set
                      // by the time this animation ends.
                      ClickAndCollectItemCustomView.this.onClickAndCollectItemCustomViewListener.onExpandAnimationFinished(currentStore);
                  }

                  @Override
                  public void onAnimationCancel(Animator animator) {

                  }

                  @Override
                  public void onAnimationRepeat(Animator animator) {

                  }
              }).start();
            }

            // This is called at once with the new state, before the arrow animation finishes.
            if (onExpandCollapseListener != null) {
                onExpandCollapseListener.onExpandCollapse(currentStore, expanded);
            }
        });
    }

    /**
     * The binding attaches the inflated layout to this view, so every child reference below comes
     * from that one inflation.
     */
    private void init(Context context) {
        CustomStoreClickAndCollectItemViewBinding binding = CustomStoreClickAndCollectItemViewBinding.inflate(LayoutInflater.from(context), this, true);
        storeContainer = binding.clMainInfo;
        tvStoreTitle = binding.tvStoreTitle;
        tvDistance = binding.tvDistance;
        tvAddress = binding.tvAddress;
        tvOpenUntil = binding.tvOpenUntil;
        ivClickAndCollect = binding.ivClickAndCollectStore;
        ivWorkingDaysBtn = binding.expandWorkingDaysBtn;
        llIndicatorDayLayout = binding.llIndicatorDayLayout;

         clOpeningHoursDays = binding.openingHoursDaysCl;
        // The hours panel starts hidden until setStore binds an expanded store.
        clOpeningHoursDays.setVisibility(GONE);
        tvDay2 = binding.tvDays2;
        tvDay3 = binding.tvDays3;
        tvDay4 = binding.tvDays4;
        tvDay5 = binding.tvDays5;
        tvDay6 = binding.tvDays6;
        tvDay7 = binding.tvDays7;

        tvOpeningHours2 = binding.tvOpeningHours2;
        tvOpeningHours3 = binding.tvOpeningHours3;
        tvOpeningHours4 = binding.tvOpeningHours4;
        tvOpeningHours5 = binding.tvOpeningHours5;
        tvOpeningHours6 = binding.tvOpeningHours6;
        tvOpeningHours7 = binding.tvOpeningHours7;

        unavailableProductsContainer = binding.llStoreUnavailableProductsContainer;
        unavailableProductsGroup = binding.groupUnavailableProducts;
        unavailableProductsCounterTextView = binding.tvUnavailableProductsCounter;
        unavailableProductsCounterContainer = binding.llUnavailableProductsCountContainer;

        tvAttentionMessage = binding.tvAttentionMessage;

        tvOpeningAndClosuresTitle = binding.exceptionalOpeningsAndClosuresTitleTv;
        tvExceptionalOpening = binding.tvExceptionalOpening;
        tvExceptionalClosures = binding.tvExceptionalClosures;

        // Both clicks pass currentStore, which may be null, and neither changes the radio icon.
        // The icon changes only through setStore or the selected-id observer.
        storeContainer.setOnClickListener(view -> onClickAndCollectItemCustomViewListener.onStoreSelected(currentStore));
        ivClickAndCollect.setOnClickListener(view -> onClickAndCollectItemCustomViewListener.onStoreSelected(currentStore));

        setLlIndicatorDayLayoutListener();
    }

    public void setOnExpandCollapseListener(OnExpandCollapseListener onExpandCollapseListener) {
        this.onExpandCollapseListener = onExpandCollapseListener;
    }

    /**
     * Stores the latest per-store map and redraws at once. Until a store is bound, nothing
     * changes on screen.
     */
    public void setStoreUnavailableClickAndCollectProductsObservable(LifecycleOwner lifecycleOwner, MutableLiveData<Map<String, List<StoreClickAndCollectUnavailableProducts>>> storeUnavailableClickAndCollectProducts) {
        // Unlike setObservableCurrentStore, this has no null check on the LiveData, so it must be
        // non-null.
        storeUnavailableClickAndCollectProducts.observe(lifecycleOwner, storeUnavailableProductsMap -> {
            this.storeUnavailableProductsMap = storeUnavailableProductsMap;
            displayUnavailableProductsListAndMapData();
        });
    }

    public interface OnExpandCollapseListener {
        void onExpandCollapse(LocalStore store, boolean expanded);
    }

    /**
     * The given list is shown directly, whatever store is bound. A later map emission or setStore
     * call replaces it whenever the map holds an entry for the bound store's id.
     */
    public void setUnavailableProducts(List<StoreClickAndCollectUnavailableProducts> unavailableProducts)
    {
        handleUnavailableProducts(unavailableProducts);
    }

    private void displayUnavailableProductsListAndMapData() {
        // A map with no entry for this id yields null, which clears the rows and hides the
        // unavailable products section.
        if(currentStore!=null && currentStore.getId()!=null && storeUnavailableProductsMap!=null){
            handleUnavailableProducts(storeUnavailableProductsMap.get(currentStore.getId()));
        }
    }

    /**
     * Visible only when the overview has closing data with a non-null message; StoreUtils builds
     * the text from the whole overview. The return value feeds the shared section title.
     */
    private boolean displayExceptionalClosingDays(StoreUtils.OverviewData overview) {
        ExceptionalClosingDaysByStore exceptionalClosed = overview.exceptionalClosed;
        if (exceptionalClosed!=null && exceptionalClosed.getMessage()!=null) {
            tvExceptionalClosures.setText(StoreUtils.getExceptionalClosingDaysToDisplay(getContext(), overview));
            tvExceptionalClosures.setVisibility(View.VISIBLE);
            return true;
        } else {
            tvExceptionalClosures.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Same rule as the closing days, but for exceptional openings: a non-null message shows the
     * StoreUtils text and returns true.
     */
    private boolean displayExceptionalOpeningDays(StoreUtils.OverviewData overview) {
         ExceptionalOpeningDatesByStore exceptionalOpen = overview.exceptionalOpen;
         if (exceptionalOpen!=null && exceptionalOpen.getMessage()!=null) {
                tvExceptionalOpening.setText(StoreUtils.getExceptionalOpeningDaysToDisplay(getContext(), overview));
                tvExceptionalOpening.setVisibility(View.VISIBLE);
             return true;
            } else {
                tvExceptionalOpening.setVisibility(View.GONE);
             return false;
            }
        }


    /**
     * Always clears the previously added product rows first. A null or empty list leaves the rows
     * empty and hides the group and counter. For example, three products
     * give three rows and the plural string with {{num}} set to 3; a single product uses the
     * singular string.
     */
    private void handleUnavailableProducts(List<StoreClickAndCollectUnavailableProducts> unavailableProductList) {
        unavailableProductsContainer.removeAllViews();
        int unavailableProductsCount = 0;
        if (CollectionUtils.isNotEmpty(unavailableProductList)) {
            // Each product adds one CustomStoreUnavailableProductView row, so the count always
            // equals the list size.
            for (StoreClickAndCollectUnavailableProducts storeUnavailableProducts : unavailableProductList) {
                unavailableProductsCount++;
                CustomStoreUnavailableProductView customStoreUnavailableProductView = new CustomStoreUnavailableProductView(getContext());
                customStoreUnavailableProductView.setData(storeUnavailableProducts);
                unavailableProductsContainer.addView(customStoreUnavailableProductView);
            }
            if (unavailableProductsCount > 0) {
                Map<String, String> map = new HashMap<>();
                String number = String.valueOf(unavailableProductsCount);
                map.put("{{num}}", number);
                String product;
                if(unavailableProductsCount ==1) {
                    product = new StringData(R.string.cart_cc_missing_product, map).toString(getContext());
                }
                else{
                    product = new StringData(R.string.cart_cc_missing_products, map).toString(getContext());
                }
                unavailableProductsCounterTextView.setText(product);
            }

            // Map mode shows only the counter container and hides the list group and counter text.
            // List mode shows the group and counter text and leaves the counter container as
            // setStore or an earlier call left it.
            if (storeViewType == StoreViewType.MAP) {
                    unavailableProductsCounterContainer.setVisibility(View.VISIBLE);
                    unavailableProductsGroup.setVisibility(View.GONE);
                    unavailableProductsCounterTextView.setVisibility(View.GONE);
            } else {
                unavailableProductsGroup.setVisibility(View.VISIBLE);
                unavailableProductsCounterTextView.setVisibility(View.VISIBLE);
            }

        } else {
            // A null or empty list hides all three parts, including the map counter container.
            unavailableProductsGroup.setVisibility(View.GONE);
            unavailableProductsCounterTextView.setVisibility(View.GONE);
            unavailableProductsCounterContainer.setVisibility(View.GONE);
        }
    }
}
