/*
 * Turns one remote basket item into display-ready strings, flags and visibility decisions for the
 * basket screen. The constructor stores the item and preferences and takes the currency from the
 * item. The first time any instance is built, it also fills the static brand lists and image view
 * type from preferences, and later instances reuse those values. The flag, tag, wish-list and
 * crossed-price checks each look up the Locale.US-lowercased brand id from getBrandId in one of
 * those lists. Formatted price getters go through CurrencyUtils only when both the item currency
 * and the price exist, and return null otherwise.
 */
package fr.valnodor.aoc2.utils;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.basket.remote.BasketItem;
import fr.valnodor.aoc2.data.basket.remote.CBrand;
import fr.valnodor.aoc2.data.basket.remote.Image;
import fr.valnodor.aoc2.data.basket.remote.ImagesList;
import fr.valnodor.aoc2.data.productslist.local.LocalProductFlag;
import fr.valnodor.aoc2.data.productslist.remote.ProductFlag;
import fr.valnodor.aoc2.data.productslist.remote.ProductFlagType;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocalBasketUtils {

    /**
     * Prefix and suffix that wrap a discount number, so 20 becomes "-20%".
     */
    private static final String MINUS = "-";
    private static final String PERCENTAGE = "%";

    private final String currency;

    private final BasketItem remoteBasketProductItem;
    private final Aoc2SharedPreferences aoc2SharedPreferences;

    /**
     * Static lists shared by every instance and read from preferences once. A list that
     * preferences return as null is fetched again by the next constructor call.
     */
    private static List<String> noFlagSpecialBrandsList;
    private static List<String> brandsNoWishList;
    private static List<String> brandsNoDiscountList;
    private static List<String> brandsNoCrossedPriceList;
    /**
     * Per instance, so it is read from preferences in every constructor. Null means unknown, which
     * shouldHideRatingStars treats as showing stars.
     */
    private Boolean shouldActivateBazaarvoice = null;
    /**
     * View type that getImageRealUrl looks for among the item's image lists.
     */
    private static String imageViewType;

    public LocalBasketUtils(BasketItem remoteBasketItem, Aoc2SharedPreferences aoc2SharedPreferences) {
        this.remoteBasketProductItem = remoteBasketItem;
        this.aoc2SharedPreferences = aoc2SharedPreferences;

        if (noFlagSpecialBrandsList == null) {
            noFlagSpecialBrandsList = aoc2SharedPreferences.getNoFlagSpecialBrandsIds();
        }
        if (brandsNoWishList == null) {
            brandsNoWishList = aoc2SharedPreferences.getBrandsNoWishList();
        }
        if(imageViewType == null) {
            imageViewType = aoc2SharedPreferences.getImageViewType();
        }
        if(brandsNoDiscountList == null){
            brandsNoDiscountList = aoc2SharedPreferences.getBrandsNoDiscountList();
        }
        if (brandsNoCrossedPriceList == null) {
            brandsNoCrossedPriceList = aoc2SharedPreferences.getBrandsNoCrossedPriceList();
        }
        if (shouldActivateBazaarvoice == null) {
            shouldActivateBazaarvoice = aoc2SharedPreferences.shouldActivateBazaarvoice();
        }
        // Formatting currency comes from the item, while getCurrency returns the preferences
        // currency instead.
        currency = remoteBasketItem.getCurrency();
    }

    /**
     * Rounds down to a multiple of 5, not to the nearest one. For 23.7, 23.7/5 = 4.74, floor gives
     * 4, times 5 is 20, giving "-20%". For 4.9 the result is "-0%".
     */
    private String getRoundDiscountPercentageToNearestMultipleOf5(Double tag){
        int discountPercentage = (int) Math.floor(tag / 5) *5;

        return MINUS + discountPercentage + PERCENTAGE;
    }

    public String getName() {

        // Each " - " separator becomes a line break, so "Name - Shade" shows on two lines. The
        // pattern has no regex metacharacters, so replaceAll matches it literally.
        return remoteBasketProductItem.getProduct_name() != null ? remoteBasketProductItem.getProduct_name().replaceAll(" - ", "\n") : null;

    }

    /**
     * Prefers the image list matching the configured view type, falling back to the first one.
     */
    public String getImageRealUrl() {
        // The chosen list is searched without falling back to other lists. If the matching list
        // has no images, the result is null even when other lists hold images.
        if(!CollectionUtils.isEmpty(remoteBasketProductItem.getImagesLists())) {
            ImagesList imagesList = remoteBasketProductItem.getImagesLists().get(0);
            if(imageViewType!=null) {
                for (ImagesList listImages : remoteBasketProductItem.getImagesLists()) {
                    if(imageViewType.equals(listImages.getViewType())) {
                        imagesList = listImages;
                        break;
                    }
                }
            }
            if (imagesList.getImages() != null && imagesList.getImages().size() > 0) {
                Image image = imagesList.getImages().get(0);
                if (image != null) {
                    // The first image's disBaseLink wins over its plain link; a null image or null
                    // links give null.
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

    public String getBrand() {
        // Both getBrand and getBrandId return null when the brand is missing.
        if (remoteBasketProductItem.getCBrand() != null && remoteBasketProductItem.getCBrand() instanceof CBrand) {
            return remoteBasketProductItem.getCBrand().getName();
        }
        return null;
    }

    public LocalProductFlag getFlag() {
        // Brands in the no-flag list never get a flag. Otherwise ProductUtils picks the
        // highest-priority flag and its type decides the text: dynamic flags use textAoc, while
        // promotion and marketing flags use text1. Any other type, or a null type, gives null.
        if(!shouldHideFlag()) {
            List<ProductFlag> flagList = remoteBasketProductItem.getCProductFlag();
            if (CollectionUtils.isNotEmpty(flagList)) {
                ProductFlag highestPriorityFlag = ProductUtils.getHighestPriorityFlag(flagList);
                if (highestPriorityFlag != null && highestPriorityFlag.getType() != null) {
                    if (ProductFlagType.DYNAMIC.getType().equals(highestPriorityFlag.getType())) {
                        return new LocalProductFlag(highestPriorityFlag.getTextAoc(), highestPriorityFlag.getBackgroundAoc(),
                                highestPriorityFlag.getTextColorAoc(), highestPriorityFlag.getPriority());
                    } else if (ProductFlagType.PROMOTION.getType().equals(highestPriorityFlag.getType())
                            || ProductFlagType.MARKETING.getType().equals(highestPriorityFlag.getType())) {
                        return new LocalProductFlag(highestPriorityFlag.getText1(), highestPriorityFlag.getBackgroundAoc(),
                                highestPriorityFlag.getTextColorAoc(), highestPriorityFlag.getPriority());
                    }
                }
            }
        }
        return null;
    }

    public String getTag() {
        // Unlike getActualDiscount, this value is rounded down to a multiple of 5 and is
        // suppressed for brands in the no-discount list.
        if (remoteBasketProductItem.getCActualDiscount() != null && !shouldHideTag()) {
            return getRoundDiscountPercentageToNearestMultipleOf5(remoteBasketProductItem.getCActualDiscount());
        }
        return null;
    }

    public String getActualDiscount() {
        if(remoteBasketProductItem.getCActualDiscount() != null){
            String actualDiscount = remoteBasketProductItem.getCActualDiscount().toString();
            // Strips a trailing ".0" only: 20.0 gives "-20%" and 10.05 stays "-10.05%".
            if (actualDiscount.endsWith(".0")) {
                actualDiscount = actualDiscount.substring(0, actualDiscount.length() - 2);
            }
            return MINUS + actualDiscount + PERCENTAGE;
        }
        return null;
    }

    public StringData getShadesCountMessage() {
        // Returns null for every item, as does getStartingMessage.
        return null;
    }

    public StringData getStartingMessage() {
        return null;
    }

    public StringData getPriceRealValue() {
        // The formatted value goes into a params map under the "{{value}}" key, which StringData
        // pairs with the real_value_text resource.
        if(currency != null && remoteBasketProductItem.getCRealValuePrice() != null){
            String realValue = CurrencyUtils.getPriceDecimalFormatAndCurrency(currency,remoteBasketProductItem.getCRealValuePrice());
            Map<String, String> params = new HashMap<>();
            params.put("{{value}}", realValue);
            return new StringData(R.string.real_value_text, params);
        }
        return null;
    }

    public String getFormattedPricePerUnit() {
        Double pricePerUnit = remoteBasketProductItem.getCPricePerUnit();
        // Either value missing gives null rather than a partial string.
        if(currency == null || pricePerUnit == null)
            return null;

        String price = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, pricePerUnit);
        // The quantity unit is appended after a slash, so a unit "kg" yields the formatted price
        // followed by "/kg".
        if(price != null)
            return price + "/" + remoteBasketProductItem.getCPricePerQuantityUnit();
        else
            return null;
    }

    public String getPrice() {
        // Unformatted String.valueOf of the Double, used by the show-price checks below.
        return remoteBasketProductItem.getPrice() != null ? String.valueOf(remoteBasketProductItem.getPrice()) : null;
    }
    public double getCPrice() {
        // A missing price returns 0.0, so callers cannot tell a missing price from a zero price.
        return remoteBasketProductItem.getCPrice() != null ? remoteBasketProductItem.getCPrice() : 0.0;
    }

    public String getFormattedStandardPrice() {
        if (currency != null && remoteBasketProductItem.getCPrice() != null) {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, remoteBasketProductItem.getCPrice());
        }
        return null;
    }

    public String getFormattedSalesPrice() {
        if (currency != null && remoteBasketProductItem.getCSalesPrice() != null) {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, remoteBasketProductItem.getCSalesPrice());
        }
        return null;
    }

    public String getSalesPrice() {
        return remoteBasketProductItem.getCSalesPrice() != null ? String.valueOf(remoteBasketProductItem.getCSalesPrice()) : null;
    }

    public String getFormattedPriorPrice() {
        if (currency != null && remoteBasketProductItem.getPriorPrice() != null) {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, remoteBasketProductItem.getPriorPrice());
        }
        return null;
    }

    public String getMinPrice() {
        if (currency != null && remoteBasketProductItem.getCMinPrice() != null) {
            // This uses getPriceDecimalFormatAndCurrency, like getPriceRealValue, rather than the
            // FromCurrencyCode variant used by the other price formatters.
            return CurrencyUtils.getPriceDecimalFormatAndCurrency(currency, remoteBasketProductItem.getCMinPrice());
        }
        return null;
    }

    // Null when there is no rating or rating stars are hidden
    public Float getAverageRating() {
        // The rating is converted through its string form to a Float.
        return remoteBasketProductItem.getAverageRating() == null || shouldHideRatingStars() ? null : Float.valueOf(String.valueOf(remoteBasketProductItem.getAverageRating()));
    }

    // Return the number of variants
    public Integer getVariantsCount() {
        return remoteBasketProductItem.getCVariantsCount();
    }

    private String getVariationTemplate() {
        return remoteBasketProductItem.getCVariationTemplate();
    }

    public Boolean getShouldShowOnlyStandardPrice() {
        // True only when a price exists and no sales price does. getShouldShowOldAndSalesPrice
        // needs both prices.
        return getPrice() != null && getSalesPrice() == null;
    }

    public boolean getShouldShowOldAndSalesPrice() {
        return getPrice() != null && getSalesPrice() != null;
    }

    public boolean shouldHideFlag() {
        final String brandId = getBrandId();

        if (noFlagSpecialBrandsList != null && brandId != null) {
            // The id is lowercased with Locale.US before lookup, so matching depends on the lists
            // holding lowercase ids. The same holds for the other brand checks.
            return noFlagSpecialBrandsList.contains(brandId.toLowerCase(Locale.US));
        }
        return false;
    }

    public boolean shouldHideTag() {
        String brandId = getBrandId();
        if(brandsNoDiscountList != null && brandId!= null){
            return brandsNoDiscountList.contains(brandId.toLowerCase(Locale.US));
        }
        return false;
    }

    public Boolean shouldHideRatingStars() {
        // Stars are hidden only when the preference is explicitly false.
        return shouldActivateBazaarvoice != null && !shouldActivateBazaarvoice;
    }

    public String getCurrency() {
        // This is the preferences currency, not the item currency used for formatting.
        return aoc2SharedPreferences.getCurrency();
    }

    public String getBrandId() {
        if (remoteBasketProductItem.getCBrand() != null && remoteBasketProductItem.getCBrand() instanceof CBrand) {
            return remoteBasketProductItem.getCBrand().getId();
        }
        return null;
    }

    public boolean isWishListAble() {
        String brandId = getBrandId();
        // With no list or no brand id, wish-listing defaults to allowed.
        if(brandsNoWishList != null && brandId!= null)
            return !brandsNoWishList.contains(brandId.toLowerCase(Locale.US));

        return true;
    }

    public boolean shouldHideCrossedPrice() {
        String brandId = getBrandId();
        // Without a list or brand id, the crossed price is shown.
        if(brandsNoCrossedPriceList != null && brandId != null){
            return brandsNoCrossedPriceList.contains(brandId.toLowerCase(Locale.US));
        }
        return false;
    }
}
