package fr.valnodor.aoc2.ui.productdetails.productset;

import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModel;
import fr.valnodor.aoc2.ui.custom.productset.CustomProductSetClickListener;

/**
 * Actions of the product set screen: add the whole set to the basket, validate another shade for
 * one of its products, or ask to be told when that shade is back.
 */
public interface ProductSetActivityViewModel extends BaseWithToolbarActivityViewModel, CustomProductSetClickListener {

    /**
     * The implementation also acts as each tile's click listener, through
     * CustomProductSetClickListener.
     */
    void onAddProductToBasketClicked();

    void onValidateNewProductSetLookVariantClicked();

    void onNotifyMeProductSetLookClicked();
}
