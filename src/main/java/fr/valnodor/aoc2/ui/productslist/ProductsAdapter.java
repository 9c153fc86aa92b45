/*
 * Renders a product list page in a RecyclerView from one shared List<Object> that mixes products,
 * a total count (an Integer), image banners, a no-match search message, a list of recommended
 * products and marketing banners. The runtime class of each element chooses its view type, and
 * that type drives holder creation, binding, item ids and the count of full-width rows that the
 * grid decoration base class asks for. The list passed to the constructor is stored as is:
 * getItems returns it and addRecommendation appends to it. The recommendations row takes the pager
 * adapter that exists when its holder is created, so addRecommendation must run before that row is
 * first laid out. Product tiles store their position as a view tag, which the adapter's click
 * handlers read back.
 */
package fr.valnodor.aoc2.ui.productslist;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.banners.local.LocalMarketingBanner;
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate;
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel;
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.databinding.PlpMarketingBannerItemBinding;
import fr.valnodor.aoc2.databinding.PlpOneColumnMarketingBannerItemBinding;
import fr.valnodor.aoc2.databinding.ProductsListItemBannerBinding;
import fr.valnodor.aoc2.databinding.ProductsListItemInvalidSearchRecommendationsBinding;
import fr.valnodor.aoc2.databinding.ProductsListItemInvalidSearchTextBinding;
import fr.valnodor.aoc2.databinding.ProductsListItemProductBinding;
import fr.valnodor.aoc2.databinding.ProductsListItemTextBinding;
import fr.valnodor.aoc2.ui.base.decorator.grid.BaseGridDecorationAdapter;
import fr.valnodor.aoc2.ui.custom.banners.MarketingBannerCustomView;
import fr.valnodor.aoc2.ui.custom.basket.thumbnailbasket.BasketThumbnailView;
import fr.valnodor.aoc2.ui.custom.tiles.ProductTileView;
import fr.valnodor.aoc2.ui.custom.tiles.TileViewClickListener;
import fr.valnodor.aoc2.ui.recommendation.RecommendationsViewPagerAdapter;
import fr.valnodor.aoc2.utils.HtmlUtils;
import fr.valnodor.aoc2.utils.StringData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter is itself the click listener set on every product tile; the tile's tag gives the
 * clicked position.
 */
class ProductsAdapter extends BaseGridDecorationAdapter implements View.OnClickListener {

    /**
     * The loader type is the fallback for any element that matches no other type, including a null
     * element.
     */
    static final int VIEW_TYPE_PRODUCT = 1;
    static final int VIEW_TYPE_TOTAL = 2;
    static final int VIEW_TYPE_LOADER = 3;
    static final int VIEW_TYPE_BANNER = 4;
    static final int VIEW_TYPE_INVALID_SEARCH_TEXT = 5;
    static final int VIEW_TYPE_INVALID_SEARCH_RECOMMENDATIONS = 6;
    static final int VIEW_TYPE_MARKETING_BANNER = 7;
    static final int VIEW_TYPE_ONE_COLUMN_MARKETING_BANNER = 8;
    private final Context context;
    private final List<Object> items;
    private final OnProductClickListener onProductClickListener;
    private final WishListViewModel wishListViewModel;
    private final WishlistIconClickedListener wishlistIconClickedListener;
    /**
     * Stays null until addRecommendation runs; checkIsInWishlist and the recommendations holder's
     * constructor read it.
     */
    private RecommendationsViewPagerAdapter recommendationsViewPagerAdapter;
    /**
     * Set once the adapter is attached; showLoadingRecommendations needs it and casts its layout
     * manager to LinearLayoutManager.
     */
    private RecyclerView recyclerView = null;

    ProductsAdapter(Context context, List<Object> items,
                    OnProductClickListener onProductClickListener,
                    WishListViewModel wishListViewModel,
                    WishlistIconClickedListener wishlistIconClickedListener) {
        this.context = context;
        this.items = items;
        this.onProductClickListener = onProductClickListener;
        this.wishListViewModel = wishListViewModel;
        this.wishlistIconClickedListener = wishlistIconClickedListener;
    }

    /**
     * Both marketing banner layouts share MarketingBannerViewHolder through its two constructors.
     * Any other value, including RecyclerView.INVALID_TYPE, inflates the loader layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_PRODUCT) {
            ProductsListItemProductBinding binding = ProductsListItemProductBinding.inflate(inflater, parent, false);
            return new ProductViewHolder(binding);
        } else if (viewType == VIEW_TYPE_TOTAL) {
            ProductsListItemTextBinding binding = ProductsListItemTextBinding.inflate(inflater, parent, false);
            return new TotalViewHolder(binding);

        } else if (viewType == VIEW_TYPE_BANNER) {
            ProductsListItemBannerBinding binding = ProductsListItemBannerBinding.inflate(inflater, parent, false);
            return new BannerViewHolder(binding);
        } else if (viewType == VIEW_TYPE_INVALID_SEARCH_TEXT) {
            ProductsListItemInvalidSearchTextBinding binding = ProductsListItemInvalidSearchTextBinding.inflate(inflater, parent, false);
            return new InvalidSearchTextViewHolder(binding);
        } else if (viewType == VIEW_TYPE_INVALID_SEARCH_RECOMMENDATIONS) {
            ProductsListItemInvalidSearchRecommendationsBinding binding = ProductsListItemInvalidSearchRecommendationsBinding.inflate(inflater, parent, false);
            return new InvalidSearchRecommendationsViewHolder(binding);
        } else if (viewType == VIEW_TYPE_MARKETING_BANNER) {
            PlpMarketingBannerItemBinding binding = PlpMarketingBannerItemBinding.inflate(inflater, parent, false);
            return new MarketingBannerViewHolder(binding);
        } else if (viewType == VIEW_TYPE_ONE_COLUMN_MARKETING_BANNER) {
            PlpOneColumnMarketingBannerItemBinding binding = PlpOneColumnMarketingBannerItemBinding.inflate(inflater, parent, false);
            return new MarketingBannerViewHolder(binding);
        } else {
            View view = inflater.inflate(R.layout.products_list_item_loader, parent, false);
            return new LoaderViewHolder(view);
        }
    }

    /**
     * The checks run in order on the element's runtime class. For example, [42, product, product,
     * LocalMarketingBanner with 2 columns] gives 2, 1, 1, 7. A position past the end returns
     * INVALID_TYPE instead of throwing.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return RecyclerView.INVALID_TYPE;
        }
        if (items.get(position) instanceof LocalProductMainDetails) {
            return VIEW_TYPE_PRODUCT;
        } else if (items.get(position) instanceof Integer) {
            return VIEW_TYPE_TOTAL;
        } else if (items.get(position) instanceof Banner) {
            return VIEW_TYPE_BANNER;
        } else if (items.get(position) instanceof NoMatchTextQuery) {
            return VIEW_TYPE_INVALID_SEARCH_TEXT;
        } else if (items.get(position) instanceof List<?>) {
            return VIEW_TYPE_INVALID_SEARCH_RECOMMENDATIONS;
        } else if (items.get(position) instanceof LocalMarketingBanner) {
            if (((LocalMarketingBanner) items.get(position)).getColumnsNbr() == 1) {
                return VIEW_TYPE_ONE_COLUMN_MARKETING_BANNER;
            }
            return VIEW_TYPE_MARKETING_BANNER;
        } else {
            return VIEW_TYPE_LOADER;
        }
    }

    /**
     * The count, loader, no-match text and recommendations rows get fixed ids 1 to 4. Banners use
     * the element's hashCode and products use their unique id. Because unmatched elements already
     * map to the loader type, the default branch is reached only for a position past the end.
     */
    @Override
    public long getItemId(int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_TOTAL:
                return 1;
            case VIEW_TYPE_LOADER:
                return 2;
            case VIEW_TYPE_INVALID_SEARCH_TEXT:
                return 3;
            case VIEW_TYPE_INVALID_SEARCH_RECOMMENDATIONS:
                return 4;
            case VIEW_TYPE_BANNER:
            case VIEW_TYPE_MARKETING_BANNER:
            case VIEW_TYPE_ONE_COLUMN_MARKETING_BANNER:
                return items.get(position).hashCode();
            case VIEW_TYPE_PRODUCT:
                return ((LocalProductMainDetails) items.get(position)).getUniqueId();
            default:
                return super.getItemId(position);
        }
    }

    /**
     * Each cast relies on onCreateViewHolder having built the matching holder for the same type.
     * INVALID_TYPE matches no case, so nothing is bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_PRODUCT:
                ((ProductViewHolder) holder).bind(position);
                break;
            case VIEW_TYPE_TOTAL:
                ((TotalViewHolder) holder).bind(position);
                break;
            case VIEW_TYPE_LOADER:
                ((LoaderViewHolder) holder).bind();
                break;
            case VIEW_TYPE_BANNER:
                ((BannerViewHolder) holder).bind(position);
                break;
            case VIEW_TYPE_INVALID_SEARCH_TEXT:
                ((InvalidSearchTextViewHolder) holder).bind(position);
                break;
            case VIEW_TYPE_INVALID_SEARCH_RECOMMENDATIONS:
                ((InvalidSearchRecommendationsViewHolder) holder).bind(position);
                break;
            case VIEW_TYPE_MARKETING_BANNER:
            case VIEW_TYPE_ONE_COLUMN_MARKETING_BANNER:
                ((MarketingBannerViewHolder) holder).bind(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<Object> getItems() {
        return items;
    }

    // Counts the items before the given position that take a whole row: anything other than a product or a
    // one-column marketing banner, plus a product left alone in its row because a marketing banner follows it.
    @Override
    public int getNbFullSpansBeforePosition(int position) {
        // Example with two columns: items [count, product, product, product, 2-column marketing
        // banner] and position 5. At i=0 the count row gives 1. At i=1 and i=2 the products are
        // followed by products, so nothing is added. At i=3 the product is followed by the banner
        // and (3+1)%2==0, which gives 2.
        int nbFullSpans = 0;
        // Index of the last element. The last element has no successor, so its next type is
        // treated as INVALID_TYPE.
        int nbItems = items.size() - 1;
        int currentViewType;
        int nextViewType;
        for (int i = 0; i < position; i++) {
            currentViewType = getItemViewType(i);
            nextViewType = i < nbItems ? getItemViewType(i + 1) : RecyclerView.INVALID_TYPE;
            // The parity test on i plus the full rows counted so far is even exactly when the
            // product opens a new row in a two-column grid. Only then does a following marketing
            // banner leave it alone in that row.
            if ((currentViewType != VIEW_TYPE_PRODUCT && currentViewType != VIEW_TYPE_ONE_COLUMN_MARKETING_BANNER) || (currentViewType == VIEW_TYPE_PRODUCT && nextViewType == VIEW_TYPE_MARKETING_BANNER && (i + nbFullSpans) % 2 == 0)) {
                nbFullSpans++;
            }
        }
        return nbFullSpans;
    }

    /**
     * The tag is the position stored by ProductViewHolder.bind. Clicks are ignored when there is
     * no listener or when that position no longer holds a product.
     */
    @Override
    public void onClick(View view) {
        if (onProductClickListener != null) {
            int position = (int) view.getTag();
            if (getItemViewType(position) == VIEW_TYPE_PRODUCT) {
                onProductClickListener.onProductClicked((LocalProductMainDetails) items.get(position));
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Appends the recommendations list as one new last element. The position is read before the
     * add, so it equals the new element's index. Each call replaces the pager adapter, and only
     * holders created later receive the new one.
     */
    void addRecommendation(List<LocalProductMainDetails> recommendations,
                           final BasketThumbnailView.BasketThumbnailListener recommendationClickListener) {
        int position = getItemCount();
        recommendationsViewPagerAdapter = new RecommendationsViewPagerAdapter(recommendations, recommendationClickListener, true, wishListViewModel, wishlistIconClickedListener);
        recommendationsViewPagerAdapter.setItems(recommendations);
        recommendationsViewPagerAdapter.notifyDataSetChanged();
        items.add(recommendations);
        notifyItemInserted(position);
    }

    /**
     * Works only on the first no-match text row, and only while that row is laid out. If
     * findViewByPosition returns null, nothing changes, and binding never sets the progress bar's
     * visibility.
     */
    void showLoadingRecommendations(boolean isVisible) {
        for (int i = 0; i < items.size(); i++) {
            if (getItemViewType(i) == VIEW_TYPE_INVALID_SEARCH_TEXT) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                View view = layoutManager.findViewByPosition(i);
                if (view != null) {
                    ProgressBar progressBar = view.findViewById(R.id.pg_loading_recommendations);
                    if (progressBar != null) {
                        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    }
                }
                return;
            }
        }
    }

    /**
     * Returns the position of the product with default variant id = {@code defaultVariantId} in the adapter's items list.
     *
     * @param defaultVariantId - id of the default variant of the product
     * @return the position of the product.
     * Returns -1 if not found
     */
    int getPositionForDefaultVariantId(String defaultVariantId) {
        // A linear scan that returns the first match. defaultVariantId must not be null, because
        // equals is called on it.
        int nbItems = items.size();
        for (int i = 0; i < nbItems; i++) {
            if (getItemViewType(i) == VIEW_TYPE_PRODUCT && defaultVariantId.equals(((LocalProductMainDetails) items.get(i)).getDefaultVariantId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Every recommendations row forwards to the single shared pager adapter. With no such row,
     * nothing happens.
     */
    void checkIsInWishlist(String defaultVariantId) {
        int nbItems = items.size();
        for (int i = 0; i < nbItems; i++) {
            if (getItemViewType(i) == VIEW_TYPE_INVALID_SEARCH_RECOMMENDATIONS) {
                recommendationsViewPagerAdapter.checkIsInWishList(defaultVariantId);
            }
        }
    }

    /**
     * The loader layout is static, so binding has nothing to set.
     */
    static class LoaderViewHolder extends RecyclerView.ViewHolder {

        LoaderViewHolder(View itemView) {
            super(itemView);
        }

        void bind() {
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder implements TileViewClickListener {

        private final ProductTileView tileView;

        ProductViewHolder(ProductsListItemProductBinding binding) {
            super(binding.getRoot());
            tileView = binding.ptlProduct;
        }

        /**
         * The wishlist state is read from the view model at bind time, so a change shows only
         * after the item is bound again. The tag records the position as of this bind.
         */
        void bind(int position) {
            LocalProductMainDetails product = (LocalProductMainDetails) items.get(position);

            tileView.setData(product, this, wishListViewModel.isInWishList(product.getDefaultVariantId()));
            tileView.setTag(position);
            tileView.setOnClickListener(ProductsAdapter.this);
        }

        @Override
        public void onWishListIconClicked(ProductTileView view) {
            // The size check skips a tag that now points past the end of the list.
            int position = (int) view.getTag();
            if (position < items.size()) {
                LocalProductMainDetails product = (LocalProductMainDetails) items.get(position);
                WishListItemToUpdate item = new WishListItemToUpdate(
                        product.getName(),
                        product.getBrand(),
                        product.getCategory(),
                        product.getProductId(),
                        product.getFormattedPrice(),
                        product.getSalesPrice(),
                        product.getCurrency()
                );
                wishlistIconClickedListener.onWishlistClicked(item);
            }
        }
    }

    class TotalViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        TotalViewHolder(ProductsListItemTextBinding binding) {
            super(binding.getRoot());
            textView = binding.tvText;
        }

        /**
         * The Integer element is the count. It is inserted as text for the "{{count}}" placeholder
         * and also passed to StringData as a separate number. For example, 42 becomes "42" in the
         * string.
         */
        void bind(int position) {
            int count = (int) items.get(position);
            Map<String, String> stringDataParams = new HashMap<>();
            stringDataParams.put("{{count}}", String.valueOf(count));
            StringData stringData = new StringData(R.string.product_set_count, stringDataParams, count);
            textView.setText(stringData.toString(context));
        }
    }

    class InvalidSearchTextViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvSearchQueryErrorText;
        private final TextView tvErrorContent;

        InvalidSearchTextViewHolder(ProductsListItemInvalidSearchTextBinding binding) {
            super(binding.getRoot());
            tvSearchQueryErrorText = binding.tvSearchQueryErrorText;
            tvErrorContent = binding.tvSearchQueryErrorContent;
        }

        void bind(int position) {
            NoMatchTextQuery textQuery = (NoMatchTextQuery) items.get(position);
            Map<String, String> stringDataParams = new HashMap<>();
            // The query term is wrapped in bold tags before the message is parsed as HTML, so only
            // the term shows in bold.
            stringDataParams.put("keyword", "<b>" + textQuery.queryTerm + "</b>");
            StringData stringData = new StringData(R.string.products_plp_no_results_title, stringDataParams);
            String htmlMessage = stringData.toString(context);
            if (htmlMessage != null) {
                tvSearchQueryErrorText.setText(HtmlCompat.fromHtml(htmlMessage, HtmlCompat.FROM_HTML_MODE_COMPACT));
            }

            // Builds the help block as a title, a blank line, and then three string resources as a
            // bullet list indented by margin_normal.
            SpannableStringBuilder content = new SpannableStringBuilder();
            content
                    .append(context.getString(R.string.products_plp_no_results_help_title))
                    .append("\n\n")
                    .append(HtmlUtils.makeBulletListFromStringResources(
                            (int) context.getResources().getDimension(R.dimen.margin_normal),
                            context,
                            R.string.products_plp_no_results_help_1,
                            R.string.products_plp_no_results_help_2,
                            R.string.products_plp_no_results_help_3
                    ));
            tvErrorContent.setText(content);
        }
    }

    class InvalidSearchRecommendationsViewHolder extends RecyclerView.ViewHolder {

        /**
         * All setup happens at creation and bind does nothing, so the pager shows whatever adapter
         * recommendationsViewPagerAdapter held when this holder was built.
         */
        public InvalidSearchRecommendationsViewHolder(ProductsListItemInvalidSearchRecommendationsBinding binding) {
            super(binding.getRoot());
            binding.tvSearchQueryErrorRecommendationsTitle.setText(context.getResources().getString(R.string.products_plp_no_results_best_seller_title));
            binding.vpSearchQueryErrorRecommendations.setAdapter(recommendationsViewPagerAdapter);
        }

        public void bind(int position) {
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        private final ImageView bannerElement;
        private final ConstraintLayout container;

        BannerViewHolder(ProductsListItemBannerBinding binding) {
            super(binding.getRoot());
            bannerElement = binding.ivBannerElement;
            container = binding.bannerContainer;
        }

        /**
         * The banner image is loaded with Glide using a cross-fade. A null element hides the image
         * instead.
         */
        void bind(int position) {
            if (items.get(position) != null) {
                bannerElement.setVisibility(View.VISIBLE);
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

                Glide
                        .with(context)
                        .load(((Banner) items.get(position)).getUrl())
                        .transition(DrawableTransitionOptions.withCrossFade(factory))
                        .into(bannerElement);

                // The value 0 means no colour, and the container's current background is then left
                // unchanged.
                int bgColor = ((Banner) items.get(position)).getBackgroundRes();
                if (bgColor != 0) {
                    container.setBackgroundColor(bgColor);
                }

                // LOGO banners get vertical padding and a fixed height. Other banners reset both
                // because holders are reused across banner types.
                if (((Banner) items.get(position)).getType() == BannerType.LOGO) {
                    int padding = (int) context.getResources().getDimension(R.dimen.margin_normal_x3);
                    bannerElement.setPadding(0, padding, 0, padding);
                    bannerElement.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.banner_logo_height);
                } else {
                    bannerElement.setPadding(0, 0, 0, 0);
                    bannerElement.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else {
                bannerElement.setVisibility(View.GONE);
            }
        }
    }

    class MarketingBannerViewHolder extends RecyclerView.ViewHolder implements MarketingBannerCustomView.OnBannerCustomViewListener {

        private final MarketingBannerCustomView banner;
        /**
         * Saved at bind so that a click reports the link of the banner bound most recently.
         */
        private LocalMarketingBanner bannerItem;

        MarketingBannerViewHolder(PlpMarketingBannerItemBinding binding) {
            super(binding.getRoot());
            banner = binding.bcvMarketingBanner;
            banner.setOnBannerCustomViewListener(this);
        }

        MarketingBannerViewHolder(PlpOneColumnMarketingBannerItemBinding binding) {
            super(binding.getRoot());
            banner = binding.bcvMarketingBanner;
            banner.setOnBannerCustomViewListener(this);
        }

        void bind(int position) {
            bannerItem = (LocalMarketingBanner) items.get(position);
            if (items.get(position) != null) {
                banner.setData((bannerItem));
            }
        }

        @Override
        public void onMarketingBannerClicked(String s) {
            // The string the custom view passes in is ignored, and the link comes from the bound
            // banner item.
            onProductClickListener.onMarketingBannerClicked(bannerItem.getBannerLink());
        }
    }
}
