/*
 * Renders one basket line as a row view. `init` inflates the layout once, binds the subviews and
 * routes their clicks to this view. Each `setData` call then records the item and its
 * price-variation flags, and fills the name, brand, flag and image through `setLocalData`. It
 * picks one of three price layouts (omnibus reference message, struck-through original price, or a
 * single plain price) and rebuilds the applied-offer child tiles, the red-dot row and the
 * legal-mention rows. Taps on the image, name, brand, menu and quantity block go to the
 * `BasketItemListener`, so both it and the item must be set before the user can tap.
 */
package fr.valnodor.aoc2.ui.custom.basket;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem;
import fr.valnodor.aoc2.data.basket.local.LocalPriceAdjustment;
import fr.valnodor.aoc2.data.productslist.local.LocalProductFlag;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.databinding.BasketProductItemBinding;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.basket.main.filled.BasketItemListener;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.BasketUtils;
import fr.valnodor.aoc2.utils.CurrencyUtils;
import fr.valnodor.aoc2.utils.PriceVariationTypes;
import fr.valnodor.aoc2.utils.ProductUtils;
import fr.valnodor.aoc2.utils.StringUtils;
import fr.valnodor.aoc2.utils.ViewUtilsKt;

import org.koin.java.KoinJavaComponent;

public class BasketItemTileView extends LinearLayout implements View.OnClickListener {

    private final static String TAG = BasketItemTileView.class.getSimpleName();

    private LocalBasketItem localBasketItem;
    private Context context;
    private ImageView basketMoreImg, productImageView;
    private TextView basketItemQty, productName, productBrand, productFlag, productOriginalPrice, productActualPrice, productTag;
    private LinearLayout llAppliedOffers;
    private RelativeLayout basketItemChangeQty;
    private BasketItemListener basketItemListener;
    /**
     * Cached copy of the item's bonus flag; `setLocalData` reads it, so `setData` assigns it
     * before calling `setLocalData`.
     */
    private boolean isBonus;
    private View basketItemSeparator;
    private TextView legalMentionTv, pricePerUnitTv, productOldPrice;
    String productVariation;
    /**
     * Recomputed in every `setData`: each is true only when the item's variation string equals
     * that `PriceVariationTypes` type, and all are false when the variation is null or matches
     * none.
     */
    boolean isNegativeVariation, isStandardVariation, isPositiveVariation, isNoPromotionVariation, isNoVariation;
    private LinearLayout llProductItem, llRedDot;
    private TextView tvRedDot;
    /**
     * Items whose SKU name starts with this prefix get no product block (name, brand, image,
     * quantity) and only a single item-level applied-offer tile.
     */
    private static final String eStore = "ESTORE";
    /**
     * Suffix concatenated after every formatted price in the crossed-price and plain-price
     * layouts; it starts empty, so by default it adds nothing to the shown text.
     */
    private String priceWithStar = "";

    /**
     * Both constructors run `init`, so every subview field is bound before `setData` or `onClick`
     * can run.
     */
    public BasketItemTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasketItemTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setBasketItemListener(BasketItemListener basketItemListener) {
        this.basketItemListener = basketItemListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. The menu and quantity block go straight to the
        // listener, while the red-dot row opens an explanation dialog locally without involving
        // the listener.
        switch (v.getId()) {
            case R.id.iv_tile_image:
            case R.id.tv_tile_brand:
            case R.id.tv_tile_name:
                // Bonus lines are not opened as products, so tapping their image, name or brand
                // does nothing.
                if (!localBasketItem.isBonus())
                    basketItemListener.onProductClicked(localBasketItem);
                break;
            case R.id.iv_tile_more_item:
                basketItemListener.onMenuClicked(localBasketItem);
                break;
            case R.id.ll_red_dot:
                // Uses the context stored in `init`; the positive button has a null listener, so
                // it only dismisses the dialog.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.Aoc2DialogTheme);

                alertDialog.setTitle(R.string.red_dot_text)
                        .setMessage(R.string.red_dot_alert_description_text)
                        .setPositiveButton(R.string.red_dot_alert_button_title_text, null)
                        .setCancelable(true)
                        .create()
                        .show();
                break;
            case R.id.rl_tile_quantity:
                basketItemListener.onBasketTileQuantityClicked(localBasketItem);
                break;

        }
    }

    /**
     * Reads from the bound item, so this and `getItemId` throw if `setData` has not been called
     * yet.
     */
    public String getProductId() {
        return localBasketItem.getProductId();
    }

    public String getItemId() {
        return localBasketItem.getBasketItemId();
    }

    public LocalBasketItem getData() {
        return localBasketItem;
    }

    /**
     * Binds the view to an item; it may be called again on the same view, which is why the flags
     * are recomputed and the offer list is cleared before refilling.
     */
    public void setData(LocalBasketItem localBasketItem) {
        this.localBasketItem = localBasketItem;
        isBonus = this.localBasketItem.isBonus();
        productVariation = this.localBasketItem.getVariation();
        // Calling `equals` on the constant side means a null variation makes all five flags false
        // instead of throwing.
        isNegativeVariation = PriceVariationTypes.NEGATIVE.getType().equals(productVariation);
        isStandardVariation = PriceVariationTypes.STANDARD_PROMOTION.getType().equals(productVariation);
        isPositiveVariation = PriceVariationTypes.POSITIVE.getType().equals(productVariation);
        isNoPromotionVariation = PriceVariationTypes.NO_PROMOTION.getType().equals(productVariation);
        isNoVariation = PriceVariationTypes.NO_VARIATION.getType().equals(productVariation);
        // The omnibus switch is read from the Koin-injected shared preferences on every bind, so a
        // changed setting applies at the next `setData`.
        boolean isOmnibusActivated = KoinJavaComponent.<Aoc2SharedPreferences>inject(Aoc2SharedPreferences.class).getValue().getIsOmnibusActivated();
        if (!isBonus) {
            basketMoreImg.setVisibility(VISIBLE);
            // The product block appears only when the SKU name is known and is not an eStore SKU;
            // a null SKU name hides it here, whereas the offer section further down treats a null
            // SKU name as a regular item.
            if (this.localBasketItem.getSkuName() != null && !this.localBasketItem.getSkuName().startsWith(eStore)) {
                ViewUtilsKt.visibleOrGone(llProductItem, true);
                setLocalData(this.localBasketItem);
                basketItemQty.setText(String.valueOf(this.localBasketItem.getQuantity()));
                ViewUtilsKt.visibleOrGone(basketItemChangeQty, true);
            } else {
                ViewUtilsKt.visibleOrGone(llProductItem, false);
            }

            // Prices are drawn only when the item has a currency code; without one, the actual and
            // plain price views are hidden and the original-price view is left as it was.
            if (this.localBasketItem.getCurrency() != null) {
                String salesPriceTextValueWithCurrency = this.localBasketItem.getSalesPrice();
                double cPriceValue = this.localBasketItem.getCPrice();
                String cPriceWithDecimalFormatCurrency = String.valueOf(CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(this.localBasketItem.getCurrency(), cPriceValue));

                String salesPriceWithCurrency = null;
                boolean isPromotionEligible = false;

                // A promotion needs both a sales price text and a numeric sales value strictly
                // below `cPrice`: for example `cPrice` 10.00 with sales 7.50 is eligible, while
                // sales 10.00 is not.
                if (salesPriceTextValueWithCurrency != null) {
                    salesPriceWithCurrency = String.valueOf(CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(this.localBasketItem.getCurrency(), this.localBasketItem.getSalesPriceValue()));
                    if (this.localBasketItem.getSalesPriceValue() < cPriceValue)
                        isPromotionEligible = true;
                }
                String omnibusMessage = "";
                String discountPercentage = "";

                // The omnibus layout wins over the crossed-price layout whenever the switch is on
                // and the variation is non-null and not NO_PROMOTION, even if the item is not
                // promotion-eligible.
                if (isOmnibusActivated && this.localBasketItem.getVariation() != null && !isNoPromotionVariation) {
                    productOriginalPrice.setVisibility(View.VISIBLE);

                    productActualPrice.setVisibility(VISIBLE);
                    productOldPrice.setVisibility(View.GONE);
                    // This shows the item's pre-formatted sales price, not the currency-formatted
                    // value built above.
                    productActualPrice.setText(this.localBasketItem.getFormattedSalesPrice());

                    // Negative variation: standard and premium brands get a red price, and only
                    // standard brands get a discount computed from the prior price against the
                    // sales price. The reference text is always the formatted prior price.
                    if (isNegativeVariation) {
                        if (this.localBasketItem.isStandardBrand() || this.localBasketItem.isPremiumBrand()) {
                            productActualPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryRed));
                            if (this.localBasketItem.isStandardBrand()) {
                                String offDiscount = ProductUtils.calculatePriorPriceDiscount(this.localBasketItem.getPriorPriceValue(), this.localBasketItem.getSalesPriceValue());
                                if (offDiscount != null)
                                    discountPercentage = offDiscount;
                            }
                        }
                        omnibusMessage = this.localBasketItem.getFormattedPriorPrice();
                    }

                    // Standard promotion: the reference is the regular formatted price, and a
                    // standard brand takes the item's own discount text when present.
                    if (isStandardVariation) {
                        if (this.localBasketItem.isStandardBrand() || this.localBasketItem.isPremiumBrand()) {
                            productActualPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryRed));
                            if (this.localBasketItem.isStandardBrand() && this.localBasketItem.getActualDiscount() != null)
                                discountPercentage = this.localBasketItem.getActualDiscount();
                        }
                        omnibusMessage = this.localBasketItem.getFormattedPrice();
                    }

                    // Positive or no variation: the reference is the prior price, with no discount
                    // and no colour change.
                    if (isPositiveVariation || isNoVariation) {
                        omnibusMessage = this.localBasketItem.getFormattedPriorPrice();

                    }
                    // Standard promotions use the original-price label; every other variation uses
                    // the 30-day lowest-price label. For example, the result is label + " " +
                    // "12,99 €" + " " + "-20%"; with no discount, the text ends with a trailing
                    // space.
                    int msg = isStandardVariation ? R.string.standard_promotion_original_price : R.string.last_lower_price_for_30_days_omnibus_v2;
                    String omnibusFullMessage = getContext().getString(msg) + " " + omnibusMessage + " " + discountPercentage;
                    SpannableString wordtoSpan = new SpannableString(omnibusFullMessage);
                    // With an empty discount, `indexOf` returns 0 and `end` equals `start`, so the
                    // red span is zero-length and colours nothing.
                    int start = omnibusFullMessage.indexOf(discountPercentage);
                    int end = start + discountPercentage.length();
                    wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primaryRed)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    productOriginalPrice.setText(wordtoSpan);
                } else if (isPromotionEligible) {
                    // When the crossed price must be hidden, this block is skipped and only the
                    // sales price below is updated.
                    if (!this.localBasketItem.getShouldHideCrossedPrice()) {
                        productTag.setVisibility(View.GONE);

                        productOriginalPrice.setVisibility(View.VISIBLE);
                        productOldPrice.setVisibility(View.GONE);
                        // Special brands get a black price and no discount; premium brands get red
                        // with no discount; other brands get red plus the item's discount text
                        // when present.
                        if (this.localBasketItem.isSpecialBrand()) {
                            productActualPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                        } else {
                            productActualPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryRed));
                            if (!this.localBasketItem.isPremiumBrand() && this.localBasketItem.getActualDiscount() != null)
                                discountPercentage = this.localBasketItem.getActualDiscount();
                        }
                        // Builds text such as "label 10,00 € -25%"; the strikethrough span covers
                        // only the price part, located with `indexOf` on the same concatenated
                        // price string.
                        String cPrice = getContext().getString(R.string.product_original_price) + " " + cPriceWithDecimalFormatCurrency.concat(priceWithStar) + " " + discountPercentage;
                        SpannableString wordToSpan = new SpannableString(cPrice);
                        StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
                        int start = cPrice.indexOf(cPriceWithDecimalFormatCurrency.concat(priceWithStar));
                        wordToSpan.setSpan(STRIKE_THROUGH_SPAN, start, start + cPriceWithDecimalFormatCurrency.concat(priceWithStar).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        productOriginalPrice.setText(wordToSpan);
                    }
                    productActualPrice.setVisibility(VISIBLE);
                    // `salesPriceWithCurrency` is non-null here because `isPromotionEligible` is
                    // set only inside the non-null sales price branch.
                    productActualPrice.setText(salesPriceWithCurrency.concat(priceWithStar));
                } else {
                    // Fallback layout with one bold black price. The strikethrough paint flag is
                    // masked off so the plain price never renders crossed out.
                    productOriginalPrice.setVisibility(View.GONE);
                    productActualPrice.setVisibility(View.GONE);
                    productOldPrice.setVisibility(VISIBLE);
                    productOldPrice.setPaintFlags(productOldPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    productOldPrice.setText(cPriceWithDecimalFormatCurrency.concat(priceWithStar));
                    productOldPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    productOldPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
                }
            } else {
                productActualPrice.setVisibility(View.GONE);
                productOldPrice.setVisibility(View.GONE);
            }
        } else {
            // Bonus lines hide the separator, the menu icon and the whole product block.
            basketItemSeparator.setVisibility(View.GONE);
            basketMoreImg.setVisibility(View.GONE);
            ViewUtilsKt.visibleOrGone(llProductItem, false);
        }

        // Replaces the red-dot text's paint flags with underline only, on every bind.
        tvRedDot.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Red-dot visibility follows the item's own flag on every bind.
        if (localBasketItem.shouldShowRedDot()) {
            llRedDot.setVisibility(VISIBLE);
        } else {
            llRedDot.setVisibility(View.GONE);
        }

        // `removeAllViews` runs before refilling, so a view bound a second time does not keep the
        // previous item's offer tiles.
        if (localBasketItem.getPriceAdjustmentsDetails() != null && !localBasketItem.getPriceAdjustmentsDetails().isEmpty()) {
            llAppliedOffers.removeAllViews();
            llAppliedOffers.setVisibility(VISIBLE);
            // Regular non-eStore items get one tile per adjustment. Bonus or eStore items get
            // exactly one tile built from the item alone, however many adjustments they have.
            if (!isBonus && (this.localBasketItem.getSkuName() == null || !this.localBasketItem.getSkuName().startsWith(eStore))) {
                for (LocalPriceAdjustment priceAdjustment : localBasketItem.getPriceAdjustmentsDetails()) {
                    // `getPromoMessage` is evaluated again for rendering; when it is null, the
                    // tile is built from the raw adjustment plus the item instead of a message.
                    if (BasketUtils.getPromoMessage(localBasketItem, priceAdjustment) != null) {
                        BasketItemAppliedOfferTileView basketItemAppliedOfferTileView = new BasketItemAppliedOfferTileView(getContext());
                        // The `fromHtml` overload with a mode flag exists from API 24 (N); older
                        // releases use the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            basketItemAppliedOfferTileView.setLocalBasketData(Html.fromHtml(BasketUtils.getPromoMessage(this.localBasketItem, priceAdjustment).toString(getContext()), Html.FROM_HTML_MODE_LEGACY), priceAdjustment.getCLegalText());
                        } else {
                            basketItemAppliedOfferTileView.setLocalBasketData(Html.fromHtml(BasketUtils.getPromoMessage(this.localBasketItem, priceAdjustment).toString(getContext())), priceAdjustment.getCLegalText());
                        }
                        basketItemAppliedOfferTileView.setBasketItemListener(basketItemListener);
                        llAppliedOffers.addView(basketItemAppliedOfferTileView);
                    } else {
                        BasketItemAppliedOfferTileView basketItemAppliedOfferTileView = new BasketItemAppliedOfferTileView(getContext());
                        basketItemAppliedOfferTileView.setPriceAdjustment(priceAdjustment);
                        basketItemAppliedOfferTileView.setLocalBasketData(this.localBasketItem);
                        basketItemAppliedOfferTileView.setBasketItemListener(basketItemListener);
                        llAppliedOffers.addView(basketItemAppliedOfferTileView);
                    }
                }
            } else {
                BasketItemAppliedOfferTileView basketItemAppliedOfferTileView = new BasketItemAppliedOfferTileView(getContext());
                basketItemAppliedOfferTileView.setLocalBasketData(this.localBasketItem);
                basketItemAppliedOfferTileView.setBasketItemListener(basketItemListener);
                llAppliedOffers.addView(basketItemAppliedOfferTileView);
            }
        } else {
            llAppliedOffers.setVisibility(View.GONE);
        }

        if (isBonus) {
            basketItemSeparator.setVisibility(View.GONE);
            basketMoreImg.setVisibility(View.GONE);
        } else {
            basketMoreImg.setVisibility(VISIBLE);
        }

        // The legal-mention text follows the market config alone. The price per unit is shown only
        // when that config is on, the item is not a product set and a formatted value exists.
        final boolean productLegalMentionEnable = MarketConfig.isProductLegalMentionEnable();
        ViewUtilsKt.visibleOrGone(legalMentionTv, productLegalMentionEnable);
        final String pricePerUnit = localBasketItem.getFormattedPricePerUnit();
        if (productLegalMentionEnable && !localBasketItem.isProductSet() && (pricePerUnit != null)) {
            pricePerUnitTv.setText(pricePerUnit);
            pricePerUnitTv.setVisibility(VISIBLE);
        } else {
            pricePerUnitTv.setVisibility(GONE);
        }
    }

    /**
     * Receives the basket item itself from `setData`. A null name or brand hides its view; a
     * present one only has its text set.
     */
    private void setLocalData(LocalProductMainDetails productDetails) {
        if (productDetails.getName() != null)
            productName.setText(productDetails.getName());
        else
            productName.setVisibility(GONE);

        if (productDetails.getBrand() != null)
            productBrand.setText(productDetails.getBrand());
        else
            productBrand.setVisibility(GONE);

        if (isBonus) {
            productFlag.setText(getContext().getResources().getString(R.string.mini_summary_gwp_gift));
            productFlag.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        } else {
            LocalProductFlag flag = productDetails.getFlag();

            // The flag is shown only with non-empty text. Colours such as "#FF0000" are trimmed
            // and parsed; a string `Color.parseColor` rejects is logged and leaves the previous
            // colour in place.
            if (flag != null && StringUtils.isFilled(flag.getText())) {
                productFlag.setVisibility(VISIBLE);
                productFlag.setText(flag.getText());
                if (flag.getTextColorAoc() != null) {
                    try {
                        productFlag.setTextColor(Color.parseColor(flag.getTextColorAoc().trim()));
                    } catch (Exception e) {
                        Aoc2Log.e(TAG, "Impossible to set productFlag textColor: " + e.getMessage());
                    }
                }
                if (flag.getBackgroundAoc() != null) {
                    try {
                        productFlag.setBackgroundColor(Color.parseColor(flag.getBackgroundAoc().trim()));
                    } catch (Exception e) {
                        Aoc2Log.e(TAG, "Impossible to set productFlag backgroundColor: " + e.getMessage());
                    }
                }
            } else {
                productFlag.setVisibility(GONE);
            }
        }

        // Glide loads the real image URL, or the default product drawable when the URL is null,
        // scaled to fit centred.
        if (productDetails.getRealImageUrl() != null)
            Glide.with(this).load(productDetails.getRealImageUrl()).fitCenter().into(productImageView);
        else
            Glide.with(this).load(R.drawable.default_product_image).fitCenter().into(productImageView);
    }

    /**
     * The root view, quantity block, image, menu icon, red-dot row, name and brand all route to
     * `onClick`.
     */
    private void setListeners() {
        setOnClickListener(this);
        basketItemChangeQty.setOnClickListener(this);
        productImageView.setOnClickListener(this);
        basketMoreImg.setOnClickListener(this);
        llRedDot.setOnClickListener(this);
        productName.setOnClickListener(this);
        productBrand.setOnClickListener(this);
    }

    /**
     * The context is kept for the red-dot dialog. Inflating with attach set to true places the
     * layout inside this `LinearLayout`, and `setListeners` must run after the fields are bound.
     */
    private void init(Context mContext) {
        this.context = mContext;
        BasketProductItemBinding binding = BasketProductItemBinding.inflate(LayoutInflater.from(context), this, true);
        basketMoreImg = binding.ivTileMoreItem;
        basketItemQty = binding.tvTileQuantity;
        basketItemChangeQty = binding.rlTileQuantity;
        productName = binding.tvTileName;
        productBrand = binding.tvTileBrand;
        productFlag = binding.tvTileFlag;
        productTag = binding.tvProductTag;
        productActualPrice = binding.tvActualPrice;
        productOldPrice = binding.tvOldVariantPrice;
        productOriginalPrice = binding.tvOriginalPrice;
        productImageView = binding.ivTileImage;
        llAppliedOffers = binding.llAppliedOffers;
        basketItemSeparator = binding.basketItemSeparator;
        legalMentionTv = binding.tvLegalMention;
        pricePerUnitTv = binding.tvPricePerUnit;
        llProductItem = binding.llProductItem;
        llRedDot = binding.llRedDot;
        tvRedDot = binding.tvRedDot;

        setListeners();
    }
}
