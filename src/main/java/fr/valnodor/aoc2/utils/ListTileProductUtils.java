/*
 * Wraps one remote product record and derives the display-ready values a product tile needs: name,
 * image URL, flag, discount labels, formatted prices, counts and visibility booleans. The brand
 * filter lists and the image view type are static fields, filled from shared preferences only
 * while they are still null. So the first construction's preferences stay in force for every later
 * instance. Currency is also static but is reassigned on every construction. Most getters return
 * null when their source field is missing. The hide/show checks compare the product's brand id
 * against the static lists, and every price passes through CurrencyUtils with the shared currency
 * code.
 */
package fr.valnodor.aoc2.utils;

import android.os.Build;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.productslist.local.LocalProductFlag;
import fr.valnodor.aoc2.data.productslist.remote.Image;
import fr.valnodor.aoc2.data.productslist.remote.ImagesList;
import fr.valnodor.aoc2.data.productslist.remote.ProductFlag;
import fr.valnodor.aoc2.data.productslist.remote.ProductFlagType;
import fr.valnodor.aoc2.data.productslist.remote.RemoteProductListDetails;
import fr.valnodor.aoc2.data.productslist.remote.VariationTemplate;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Utility class for list tile view.
 * it encapsulate remote object to put it in agnostic view.
 */
public class ListTileProductUtils {

    /**
     * This is an instance field, so it is null at each construction and is always read from
     * preferences. A null value would mean the Bazaarvoice check in shouldHideRatingStars is
     * skipped.
     */
    private Boolean shouldActivateBazaarvoice = null;
    private final RemoteProductListDetails mRemoteProductListDetails;
    /**
     * The static lists are shared by all instances and loaded once. A null list disables its brand
     * check rather than hiding anything.
     */
    private static List<String> noFlagSpecialBrandsList;
    private static List<String> noRatingSeparatedBrandsList;
    private static List<String> brandsNoWishList;
    private static List<String> brandsNoDiscountList;
    private static List<String> brandsNoCrossedPriceList;
    private static String imageViewType;
    /**
     * Because this field is static and is overwritten by each constructor call, price getters on
     * older instances format with the currency of the most recently built instance.
     */
    private static String currency;
    private static final String STAR = " *";
    private static final String PERCENTAGE = "%";
    private static final String MINUS = "-";

    /**
     * @param remoteProductListDetails remote object
     * @param aoc2SharedPreferences    application shared preferences
     */
    public ListTileProductUtils(RemoteProductListDetails remoteProductListDetails, Aoc2SharedPreferences aoc2SharedPreferences) {
        mRemoteProductListDetails = remoteProductListDetails;
        // from shared preferences get all brands for flag filter
        if (noFlagSpecialBrandsList == null) {
            noFlagSpecialBrandsList = aoc2SharedPreferences.getNoFlagSpecialBrandsIds();
        }
        if (noRatingSeparatedBrandsList == null) {
            noRatingSeparatedBrandsList = aoc2SharedPreferences.getNoRatingSpecialBrandsIds();
        }

        // The product's own currency comes first, and preferences are only the fallback. If both
        // are null, every price getter returns null.
        currency = remoteProductListDetails.getCurrency();
        if (currency == null) {
            currency = aoc2SharedPreferences.getCurrency();
        }
        if (brandsNoWishList == null) {
            brandsNoWishList = aoc2SharedPreferences.getBrandsNoWishList();
        }
        if (imageViewType == null) {
            imageViewType = aoc2SharedPreferences.getImageViewType();
        }
        if (brandsNoDiscountList == null) {
            brandsNoDiscountList = aoc2SharedPreferences.getBrandsNoDiscountList();
        }
        if (brandsNoCrossedPriceList == null) {
            brandsNoCrossedPriceList = aoc2SharedPreferences.getBrandsNoCrossedPriceList();
        }
        if (shouldActivateBazaarvoice == null) {
            shouldActivateBazaarvoice = aoc2SharedPreferences.shouldActivateBazaarvoice();
        }
    }

    /**
     * @return Product name.
     */
    public String getName() {
        // Each " - " separator becomes a line break, so "Rouge - Velvet" is shown on two lines.
        return mRemoteProductListDetails.getProductName() != null ? mRemoteProductListDetails.getProductName().replaceAll(" - ", "\n") : null;
    }

    /**
     * @return Product image path.
     */
    public String getImageRealUrl() {
        // The result is null when there are no image groups, when the chosen group has no images,
        // or when its first image has neither link.
        if (mRemoteProductListDetails.getImagesGroups() != null && !mRemoteProductListDetails.getImagesGroups().isEmpty()) {
            // if image type is specified in configuration
            //Find image having the specified image type
            ImagesList imageListToDisplay = mRemoteProductListDetails.getImagesGroups().get(0);
            // With no configured view type, or no group matching it, the first group is used.
            if (imageViewType != null) {
                for (ImagesList images : mRemoteProductListDetails.getImagesGroups()) {
                    // Catch first image corresponding to image type(imageViewType)
                    if (Objects.equals(images.getViewType(), imageViewType)) {
                        imageListToDisplay = images;
                        break;
                    }
                }
            }
            // Only the first image of the chosen group is considered. Its DIS base link is
            // preferred over its plain link.
            if (imageListToDisplay.getImages() != null && !imageListToDisplay.getImages().isEmpty()) {
                // Get first image having the specified type
                Image image = imageListToDisplay.getImages().get(0);
                if (image != null) {
                    if (image.getDisBaseLink() != null) {
                        return image.getDisBaseLink();
                    } else if (image.getLink() != null) {
                        return image.getLink();
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return Product brand name.
     */
    public String getBrand() {
        return mRemoteProductListDetails.getBrand() != null ? mRemoteProductListDetails.getBrand().getName() : null;
    }

    /**
     * @return Product brand id.
     */
    public String getBrandId() {
        return mRemoteProductListDetails.getBrand() != null ? mRemoteProductListDetails.getBrand().getId() : null;
    }

    /**
     * @return Product promotion text.
     */
    public LocalProductFlag getFlag() {
        // Brands in the no-flag list get no flag at all, whatever the product data holds.
        if (!shouldHideFlag()) {
            List<ProductFlag> productFlags = mRemoteProductListDetails.getProductFlags();

            if (CollectionUtils.isNotEmpty(productFlags)) {
                // The highest-priority flag is picked by ProductUtils. A DYNAMIC flag shows its
                // Aoc text, and a PROMOTION or MARKETING flag shows text1; any other type, or a
                // null type, yields null.
                ProductFlag flagToDisplay = ProductUtils.getHighestPriorityFlag(productFlags);
                if (flagToDisplay != null && flagToDisplay.getType() != null) {
                    if (ProductFlagType.DYNAMIC.getType().equals(flagToDisplay.getType())) {
                        return new LocalProductFlag(flagToDisplay.getTextAoc(), flagToDisplay.getBackgroundAoc(), flagToDisplay.getTextColorAoc(), flagToDisplay.getPriority());
                    } else if (ProductFlagType.PROMOTION.getType().equals(flagToDisplay.getType())
                            || ProductFlagType.MARKETING.getType().equals(flagToDisplay.getType())) {
                        return new LocalProductFlag(flagToDisplay.getText1(), flagToDisplay.getBackgroundAoc(), flagToDisplay.getTextColorAoc(), flagToDisplay.getPriority());
                    }
                }
            }
        }
        return null;
    }

    /**
     * The value is rounded down to a multiple of 5, not to the nearest one: 27.9 / 5 = 5.58, floor
     * gives 5, and 5 * 5 = 25, giving "-25%".
     */
    private String getRoundDiscountPercentageToNearestMultipleOf5(Double discount) {
        int roundDiscount = (int) Math.floor(discount / 5) * 5;
        return MINUS + roundDiscount + PERCENTAGE;
    }

    /**
     * @return Product tag text : discount percentage.
     */
    public String getTag() {
        // The rounded tag is null when no discount is set or when the brand is in the no-discount
        // list.
        if (mRemoteProductListDetails.getCActualDiscount() != null && !shouldHideTag()) {
            return getRoundDiscountPercentageToNearestMultipleOf5(mRemoteProductListDetails.getCActualDiscount());
        }
        return null;
    }

    /**
     * @return Product discount actual in percentage format.
     */
    public String getActualDiscount() {
        // Unlike getTag, the value is not rounded: 12.5 gives "-12.5%", and 20.0 gives "-20%".
        if (mRemoteProductListDetails.getCActualDiscount() != null) {
            String actualDiscountString = mRemoteProductListDetails.getCActualDiscount().toString();
            // This strips a trailing ".0" from the Double text, so 20.0 shows as "20".
            if (actualDiscountString.endsWith(".0")) {
                actualDiscountString = actualDiscountString.substring(0, actualDiscountString.length() - 2);
            }
            return MINUS + actualDiscountString + PERCENTAGE;
        }
        return null;
    }

    /**
     * @return StringData starting message if there are several variants with a min price.
     */
    public StringData getStartingMessage() {
        // Needs more than one variant and a min price that can be formatted, which also requires a
        // currency.
        if (getVariantsCount() != null && getVariantsCount() > 1 && getMinPrice() != null) {
            return new StringData(R.string.products_plp_price_variations);
        }
        return null;
    }

    /**
     * @return StringData real value of the price formatted.
     */
    public StringData getPriceRealValue() {
        if (currency != null && mRemoteProductListDetails.getCRealValuePrice() != null) {
            String formattedPrice = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, mRemoteProductListDetails.getCRealValuePrice());
            Map<String, String> data = new HashMap<>();
            // The "{{value}}" key is the placeholder that StringData fills into the
            // real_value_text string.
            data.put("{{value}}", formattedPrice);
            return new StringData(R.string.real_value_text, data);
        }
        return null;
    }

    /**
     * @return Product price formatted.
     */
    public String getPrice() {
        if (currency != null && mRemoteProductListDetails.getCPrice() != null) {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, mRemoteProductListDetails.getCPrice());
        }
        return null;
    }

    /**
     * @return Product price : old crossed out price or the actual price.
     */
    public String getPriorPrice() {
        // Only an explicit TRUE counts. For a STANDARD_PROMOTION variation the current price is
        // shown; otherwise the prior price is shown, which is null when no prior price is set.
        if (Boolean.TRUE.equals(mRemoteProductListDetails.getCIsPriorPriceProduct())) {
            return PriceVariationTypes.STANDARD_PROMOTION.getType().equals(mRemoteProductListDetails.getCVariation()) ? getPrice() : getFormattedPriorPrice();
        } else {
            return getPrice();
        }
    }

    /**
     * @return Formatted price per unit.
     */
    public String getFormattedPricePerUnit() {
        Double pricePerUnit = mRemoteProductListDetails.getCPricePerUnit();
        if (currency != null && pricePerUnit != null) {
            String formattedPrice = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, pricePerUnit);
            // The formatted price is followed by "/" and the per-quantity unit taken straight from
            // the record.
            if (formattedPrice != null) {
                return formattedPrice + "/" + mRemoteProductListDetails.getCPricePerQuantityUnit();
            }
        }
        return null;
    }

    /**
     * @return Product total price set formatted.
     */
    public String getProductSetTotalPrice() {
        if (currency != null && mRemoteProductListDetails.getTotalPrice() != null) {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, mRemoteProductListDetails.getTotalPrice());
        }
        return null;
    }

    /**
     * @return boolean if should display the promotional message for the product set as price.
     */
    public boolean shouldDisplayProductSetPromotionMessage() {
        // Explicit null checks guard the Boolean unboxing, so a missing value reads as false.
        return mRemoteProductListDetails != null && mRemoteProductListDetails.getShouldDisplayPromotionMessageAsPrice() != null && mRemoteProductListDetails.getShouldDisplayPromotionMessageAsPrice();
    }

    /**
     * @return boolean if the product is a set
     */
    public boolean isProductSet() {
        return mRemoteProductListDetails != null && (Boolean.TRUE.equals(mRemoteProductListDetails.isProductSet()));
    }

    /**
     * @return boolean if the product is engraveable
     */
    public boolean areEngravingOptionsAvailable() {
        return mRemoteProductListDetails != null && mRemoteProductListDetails.getCEngrave() != null && mRemoteProductListDetails.getCEngrave();
    }

    /**
     * @return product formatted price.
     */
    public String getSalesPrice() {
        if (currency != null && mRemoteProductListDetails.getCSalesPrice() != null) {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, mRemoteProductListDetails.getCSalesPrice());
        }
        return null;
    }

    /**
     * @return product formatted min price.
     */
    public String getMinPrice() {
        if (currency != null && mRemoteProductListDetails.getCMinPrice() != null) {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, mRemoteProductListDetails.getCMinPrice());
        }
        return null;
    }

    /**
     * @return Product rating formatted.
     */
    public Float getAverageRating() {
        if (mRemoteProductListDetails.getAverageRating() != null) {
            if (!shouldHideRatingStars()) {
                return Float.valueOf(String.valueOf(mRemoteProductListDetails.getAverageRating()));
            }
        }
        return null;
    }

    /**
     * @return Product variant count.
     */
    public Integer getVariantsCount() {
        return mRemoteProductListDetails.getCVariantsCount();
    }

    /**
     * @return Product variation template.
     */
    private String getVariationTemplate() {
        return mRemoteProductListDetails.getCVariationTemplate();
    }

    /**
     * @return formatted number of shade.
     */
    public StringData getShadesCountMessage() {
        Integer productVariantCount = getVariantsCount();
        if (VariationTemplate.COLOR.getType().equals(getVariationTemplate()) && productVariantCount != null && productVariantCount > 1) {
            Map<String, String> data = new HashMap<>();
            data.put("{{count}}", String.valueOf(productVariantCount));
            // The count is passed both as text for the "{{count}}" placeholder and as a number,
            // which StringData receives alongside the map.
            return new StringData(R.string.products_plp_shades_quantity, data, productVariantCount);
        }
        return null;
    }

    /**
     * @return product set count message.
     */
    public StringData getProductSetCountMessage() {
        if (mRemoteProductListDetails.getProductSetCount() != null && mRemoteProductListDetails.getProductSetCount() > 0) {
            int setsProductCount = mRemoteProductListDetails.getProductSetCount();

            Map<String, String> data = new HashMap<>();
            data.put("{{count}}", String.valueOf(setsProductCount));
            return new StringData(R.string.product_set_count, data, setsProductCount);
        }
        return null;
    }

    /**
     * @return boolean to show only standard price.
     */
    public boolean getShouldShowOnlyStandardPrice() {
        // The standard price is shown alone only when it exists and there is no sales price.
        return getPrice() != null && getSalesPrice() == null;
    }

    /**
     * @return boolean to show old and sales prices.
     */
    public boolean getShouldShowOldAndSalesPrice() {
        // Both prices are shown only when both exist and the brand is not listed for hiding the
        // crossed price.
        return !shouldHideCrossedPrice() && getPrice() != null && getSalesPrice() != null;
    }

    /**
     * @return boolean flag if the brand should hide flag according to configuration.
     */
    public boolean shouldHideFlag() {
        String productBrandId = getBrandId();
        if (productBrandId != null && noFlagSpecialBrandsList != null) {
            // The matching rule depends on the API level. From N onward, a listed id must equal
            // the brand id, ignoring case. Below N, it is enough for a listed id to contain the
            // brand id, so "abc" matches a listed "abc-2".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return noFlagSpecialBrandsList.stream().anyMatch(productBrandId :: equalsIgnoreCase);
            } else {
                for (String brandId : noFlagSpecialBrandsList) {
                    if (brandId.toLowerCase(Locale.US).contains(productBrandId.toLowerCase(Locale.US))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return boolean for hiding percentage discount(tag).
     */
    public boolean shouldHideTag() {
        String productBrandId = getBrandId();
        // List.contains compares exactly against the lower-cased brand id, so only list entries
        // stored in lower case can match.
        return brandsNoDiscountList != null && productBrandId != null && brandsNoDiscountList.contains(productBrandId.toLowerCase((Locale.US)));
    }

    /**
     * @return default variant id, or the product id if there is none.
     */
    public String getDefaultVariantOrMasterId() {
        String defaultVariant = mRemoteProductListDetails.getDefaultVariantId();
        return defaultVariant == null ? mRemoteProductListDetails.getProductId() : defaultVariant;
    }

    /**
     * @return boolean flag if the brand should hide rating stars.
     */
    public boolean shouldHideRatingStars() {
        String productBrandId = getBrandId();
        // When Bazaarvoice is explicitly disabled, stars are hidden for every brand before any
        // list check.
        if (shouldActivateBazaarvoice != null && !shouldActivateBazaarvoice) {
            return true;
        }
        if (productBrandId != null && noRatingSeparatedBrandsList != null) {
            for (String brandId : noRatingSeparatedBrandsList) {
                // This is a substring match, ignoring case: a listed id containing the brand id
                // hides the stars.
                if (brandId.toLowerCase(Locale.US).contains(productBrandId.toLowerCase(Locale.US))) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * @return boolean for hiding wishlist button.
     */
    public boolean isWishListAble() {
        String productBrandId = getBrandId();
        // Returns true (wishlist shown) when there is no list or no brand id. Otherwise it returns
        // false only when the lower-cased id is found exactly in the list.
        return brandsNoWishList == null || productBrandId == null || !brandsNoWishList.contains(productBrandId.toLowerCase((Locale.US)));
    }

    /**
     * @return currency code.
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @return boolean flag if the brand should hide crossed price.
     */
    public boolean shouldHideCrossedPrice() {
        String productBrandId = getBrandId();
        return brandsNoCrossedPriceList != null && productBrandId != null && brandsNoCrossedPriceList.contains(productBrandId.toLowerCase((Locale.US)));
    }

    /**
     * @return Review count.
     */
    public Integer getReviewCount() {
        // A missing review count reads as 0 rather than null.
        return mRemoteProductListDetails.getCBvReviewCount() != null ? mRemoteProductListDetails.getCBvReviewCount().intValue() : 0;
    }

    /**
     * @return Formatted prior price.
     */
    public String getFormattedPriorPrice() {
        if (currency != null && mRemoteProductListDetails.getCPriorPrice() != null) {
            // The prior price is turned into a double through its text form before formatting.
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, Double.parseDouble(mRemoteProductListDetails.getCPriorPrice().toString()));
        }
        return null;
    }

    /**
     * @return whether modal informations are present.
     */
    public boolean hasModalInformations() {
        return mRemoteProductListDetails.getCModalInformations() != null;
    }

    /**
     * @return actual discount percentage.
     */
    public String getFormattedActualDiscount() {
        // A NEGATIVE variation with both prior and sales prices derives the discount from those
        // two prices. A STANDARD_PROMOTION variation uses the server discount when present,
        // otherwise one computed from price and sales price. Any other case gives null.
        if (mRemoteProductListDetails.getCPriorPrice() != null && mRemoteProductListDetails.getCSalesPrice() != null && PriceVariationTypes.NEGATIVE.getType().equals(mRemoteProductListDetails.getCVariation())) {
            return ProductUtils.calculatePriorPriceDiscount(mRemoteProductListDetails.getCPriorPrice().doubleValue(), mRemoteProductListDetails.getCSalesPrice());
        } else if (PriceVariationTypes.STANDARD_PROMOTION.getType().equals(mRemoteProductListDetails.getCVariation())) {
            if (getFormattedCActualDiscount() != null) {
                return MINUS + getFormattedCActualDiscount() + PERCENTAGE;
            } else {
                return ProductUtils.calculateActualDiscount(mRemoteProductListDetails.getPrice(), mRemoteProductListDetails.getCSalesPrice());
            }
        }
        return null;
    }

    /**
     * Uses the same trailing ".0" stripping as getActualDiscount but without the sign and percent,
     * so 15.0 gives "15", which the caller wraps as "-15%".
     */
    private String getFormattedCActualDiscount() {
        if (mRemoteProductListDetails.getCActualDiscount() != null) {
            String discount = mRemoteProductListDetails.getCActualDiscount().toString();
            if (discount.endsWith(".0")) {
                discount = discount.substring(0, discount.length() - 2);
            }

            return discount;
        }
        return null;
    }
}
