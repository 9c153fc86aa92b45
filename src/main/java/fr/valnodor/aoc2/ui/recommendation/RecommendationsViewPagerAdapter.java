/*
 * RecyclerView adapter that shows products two per page, each page being a
 * CustomDuoThumbnailBasket. The page count is the product count divided by two and rounded up. The
 * list comes from the constructor or from setItems. bind maps page p to products 2p and 2p+1.
 * checkIsInWishList refreshes only the page that holds the first product with a given variant id.
 */
package fr.valnodor.aoc2.ui.recommendation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel;
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.databinding.Item2ThumbnailRecommendationLayoutBinding;
import fr.valnodor.aoc2.ui.custom.basket.duothumbnailbasket.CustomDuoThumbnailBasket;
import fr.valnodor.aoc2.ui.custom.basket.thumbnailbasket.BasketThumbnailView;

import java.util.List;

public class RecommendationsViewPagerAdapter extends RecyclerView.Adapter<RecommendationsViewPagerAdapter.ProductViewHolder> {

    /**
     * Stays null when one of the listener-only constructors is used, until setItems is called; the
     * count is then 0, so bind never reads it.
     */
    private List<LocalProductMainDetails> listLocalProductMainDetails;
    /**
     * Number of pages, not of products.
     */
    private int nbRecommendationsElements = 0;
    private final BasketThumbnailView.BasketThumbnailListener basketThumbnailListener;
    private final boolean hasAddToBasketButton;
    private final WishListViewModel wishListViewModel;
    private final WishlistIconClickedListener wishlistIconClickedListener;

    public RecommendationsViewPagerAdapter(List<LocalProductMainDetails> listLocalProductMainDetails,
                                           BasketThumbnailView.BasketThumbnailListener basketThumbnailListener,
                                           boolean hasAddToBasketButton,
                                           WishListViewModel wishListViewModel,
                                           WishlistIconClickedListener wishlistIconClickedListener) {
        super();
        if (listLocalProductMainDetails != null) {
            // Rounds up so an odd last product still gets a page: 5 products give 5/2 + 5%2 = 2 +
            // 1 = 3 pages, and 4 give 2.
            this.nbRecommendationsElements = listLocalProductMainDetails.size() / 2 + listLocalProductMainDetails.size() % 2;
            this.listLocalProductMainDetails = listLocalProductMainDetails;
        }
        this.basketThumbnailListener = basketThumbnailListener;
        this.hasAddToBasketButton = hasAddToBasketButton;
        this.wishListViewModel = wishListViewModel;
        this.wishlistIconClickedListener = wishlistIconClickedListener;
    }

    public RecommendationsViewPagerAdapter(BasketThumbnailView.BasketThumbnailListener basketThumbnailListener,
            WishListViewModel wishListViewModel,
            WishlistIconClickedListener wishlistIconClickedListener) {
        // Starts empty and shows the add-to-basket button by default.
        this(null, basketThumbnailListener, true, wishListViewModel, wishlistIconClickedListener);
    }

    public RecommendationsViewPagerAdapter(BasketThumbnailView.BasketThumbnailListener basketThumbnailListener,
                                           boolean hasAddToBasketButton, WishListViewModel wishListViewModel,
                                           WishlistIconClickedListener wishlistIconClickedListener) {
        this(null, basketThumbnailListener, hasAddToBasketButton, wishListViewModel, wishlistIconClickedListener);
    }

    /**
     * The list must not be null. No notify call is made, so the caller has to refresh the adapter
     * after this.
     */
    public void setItems(List<LocalProductMainDetails> localProductMainDetailsList) {
        this.listLocalProductMainDetails = localProductMainDetailsList;
        this.nbRecommendationsElements = localProductMainDetailsList.size() / 2 + listLocalProductMainDetails.size() % 2;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private final CustomDuoThumbnailBasket customDuoThumbnailBasket;

        ProductViewHolder(Item2ThumbnailRecommendationLayoutBinding binding) {
            super(binding.getRoot());
            customDuoThumbnailBasket = binding.duoRecommendation;
        }

        void bind(int position) {
            // Page p always has a first product at index 2p, because the page count was rounded up
            // from the list size.
            final LocalProductMainDetails firstLocalProductMainDetails = listLocalProductMainDetails.get(position * 2);
            LocalProductMainDetails secondLocalProductMainDetails = null;
            // The second slot is filled only if index 2p+1 exists. With 5 products, page 2 checks
            // 4 < 4, which is false, so it shows one product and passes null.
            if (position * 2 < listLocalProductMainDetails.size() - 1) {
                secondLocalProductMainDetails = listLocalProductMainDetails.get(position * 2 + 1);
            }
            customDuoThumbnailBasket.setBasketRecommendationDetails(firstLocalProductMainDetails,
                    secondLocalProductMainDetails, basketThumbnailListener,
                    hasAddToBasketButton, wishListViewModel, wishlistIconClickedListener);
        }
    }

    /**
     * variantId must be non-null, since equals is called on it.
     */
    public void checkIsInWishList(String variantId) {
        if (listLocalProductMainDetails != null) {
            for (int i = 0; i < listLocalProductMainDetails.size(); i++) {
                if (variantId.equals(listLocalProductMainDetails.get(i).getVariantId())) {
                    // Converts a product index to its page, so index 3 refreshes page 1; only the
                    // first match is refreshed.
                    notifyItemChanged(i / 2);
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecommendationsViewPagerAdapter.ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attaching because the RecyclerView adds the item view itself.
        Item2ThumbnailRecommendationLayoutBinding item2ThumbnailRecommendationLayoutBinding = Item2ThumbnailRecommendationLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductViewHolder(item2ThumbnailRecommendationLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return nbRecommendationsElements;
    }
}
