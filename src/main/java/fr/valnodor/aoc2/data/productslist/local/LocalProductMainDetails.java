/*
 * Holds one product's display data in a single flat shape, whatever it came from: a home category
 * entry, a product list item, full product details, a basket line or a wishlist entry. Each source
 * has its own constructor, which wraps the raw object in a matching helper built with the shared
 * preferences and copies its formatted prices, flags, texts and ids into fields, reading a few raw
 * values straight from the source. Every constructor given a non-null source also marks the brand
 * as premium or special by looking its id up in the two omnibus brand lists kept in the
 * preferences. Fields a source does not supply keep Java defaults (null, false or 0), so several
 * getters turn null Booleans into false and a null variant count into -1. After construction only
 * the product images list can be changed, through its setter.
 */
package fr.valnodor.aoc2.data.productslist.local;

import fr.valnodor.aoc2.data.basket.remote.BasketItem;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.WarehouseStock;
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CModalInformations;
import fr.valnodor.aoc2.data.productslist.remote.RemoteProductListDetails;
import fr.valnodor.aoc2.data.wishlist.remote.WishListPaginationResponse;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeItem;
import fr.valnodor.aoc2.ui.homecategories.models.HomeCategoryProduct;
import fr.valnodor.aoc2.ui.homecategories.utils.HomeCategoryUtils;
import fr.valnodor.aoc2.utils.ListTileProductUtils;
import fr.valnodor.aoc2.utils.LocalBasketUtils;
import fr.valnodor.aoc2.utils.ProductMainDetailsUtils;
import fr.valnodor.aoc2.utils.StringData;
import fr.valnodor.aoc2.utils.WishlistTileProductUtils;

import java.util.List;
import java.util.Objects;

public class LocalProductMainDetails {
    private String currentVariantId;
    private String name;
    private String brand;
    private String brandId;
    /**
     * Boxed result of the premium-list check made in each constructor that receives a source; read
     * through isPremiumBrand, whose name spells the word differently.
     */
    private Boolean isPremuimBrand;
    private Boolean isSpecialBrand;
    private String tag;
    private String actualDiscount;
    private LocalProductFlag flag;
    private StringData startingMessage;
    private StringData priceRealValue;
    private String formattedPrice;
    private String formattedSalesPrice;
    private String salesPrice;
    private Double salesPriceValue;
    private String minPrice;
    private String formattedPricePerUnit;
    private Boolean shouldShowOnlyStandardPrice;
    private Boolean shouldShowOldAndSalesPrice;
    private String realImageUrl;
    private Float averageRating;
    private StringData shadesCountMessage;


    /**
     * Primitive, so it is false wherever no constructor sets it, unlike the boxed shouldHideTag
     * and shouldHideRatings, whose getters map null to false.
     */
    private boolean shouldHideFlag;
    private Boolean shouldHideTag;
    private Boolean shouldHideRatings;
    private String productId;

    private String variantName;
    private String defaultVariantId;
    private String variantId;
    /**
     * String hash code of the product id, widened to long. It is assigned by the list, basket and
     * wishlist constructors; home and details entries keep 0.
     */
    private long uniqueId;
    private String currency;
    private boolean isWishListAble;
    /**
     * Filled only by the basket constructor, so getCPrice returns 0.0 for entries built any other
     * way.
     */
    private double cPrice;
    private Boolean shouldHideCrossedPrice;

    private boolean cEngrave;
    private boolean cDisableBeautyBoard;

    private String formattedPriorPrice;
    private String variantBreadCrumbsTrail;

    private String topCategory;
    private String category;
    private String subCategory;
    private List<String> breadcrumbLabel;

    private Boolean isCExcludedFromPromotion;

    /**
     * Kept only by the details constructor; every other entry holds null here.
     */
    private RemoteProductDetailsMainDetails remoteProductMainDetails;

    private String brandBanner;
    private Boolean isVariantAvailable;
    private String travelMiniSizeProductId;
    private Double priceValue;
    private String socialProof;
    private Double minPriceValue;

    private List<String> productDetailsImagesUrls;
    private String defaultImageUrl;
    private List<String> youtubeVideos;
    private String longDescription;
    private String ingredientsText;
    private boolean areEngravingOptionsAvailable;
    private Integer reviewsCount;
    private String tipsText;
    private String moreInfoText;
    private String testResultsText;
    private String olfactoryNotesText;
    private String usagePrecautionsText;
    private String compositionText;
    private String productInfo;
    private String whyDoWeLoveItText;
    private List<ShadeItem> variantsShades;
    private List<String> recommendationsForSpecialBrand;
    /**
     * Boxed so that an absent count stays null; getVariantsCount turns null into -1.
     */
    private Integer variantsCount;
    private String variation;

    private CModalInformations modalInformations;
    private Boolean hasModalInformations;
    private String modalStandardPrice;
    private String modalSalesPrice;
    private String modalPriorPrice;
    private Double priorPriceValue;
    private WarehouseStock warehouseStock;


    private boolean cIsPriorPriceProduct;
    private String cPriorPrice;
    private String cVariation;
    private String cActualDiscount;

    // Product set
    private StringData productSetCountMessage;
    private boolean isProductSet;
    private String productSetPromotionMessage;
    private boolean shouldDisplayProductSetPromotionMessage;
    private Double productSetTotalPriceValue;
    private String productSetTotalPrice;

    private boolean showNotifyMe;
    private boolean showAddToBasket;

    /**
     * Plain string flag used only by home entries, which leave the typed flag field null.
     */
    private String homeProductFlag;

    public LocalProductMainDetails() {
    }

    /**
     * Builds the entry for a home category product. productId and defaultVariantId are both filled
     * from the same default-variant-or-master id. Category data, warehouse stock and prior price
     * are not filled, and uniqueId is not set, so it stays 0.
     */
    public LocalProductMainDetails(HomeCategoryProduct homeCategoryProduct, Aoc2SharedPreferences aoc2SharedPreferences) {
        HomeCategoryUtils homeCategoryUtils = new HomeCategoryUtils(homeCategoryProduct, aoc2SharedPreferences);
        this.name = homeCategoryUtils.getName();
        this.brand = homeCategoryUtils.getBrand();
        this.brandId = homeCategoryUtils.getBrandId();

        // True only when the preferences hold a premium list, the brand id is non-null and the
        // list contains that id. A missing list or a missing brand id gives false without calling
        // contains. For example brand id "b1" gives true against the list ["b1"] and false when
        // the list is null.
        this.isPremuimBrand = aoc2SharedPreferences.getOmnibusPremiumBrands() != null && this.brandId != null
                && aoc2SharedPreferences.getOmnibusPremiumBrands().contains(this.brandId);
        // Same test against the special brand list. The two checks are independent, so one brand
        // can be both premium and special.
        this.isSpecialBrand = aoc2SharedPreferences.getOmnibusSpecialBrands() != null && this.brandId != null
                && aoc2SharedPreferences.getOmnibusSpecialBrands().contains(this.brandId);

        // Only this constructor fills homeProductFlag; getFlag returns null for home entries.
        this.homeProductFlag = homeCategoryUtils.getFlag();
        this.startingMessage = homeCategoryUtils.getStartingMessage();
        this.priceRealValue = homeCategoryUtils.getPriceRealValue();
        this.formattedPrice = homeCategoryUtils.getPrice();
        this.salesPrice = homeCategoryUtils.getSalesPrice();
        this.salesPriceValue = homeCategoryUtils.getSalesPriceValue();
        this.priceValue = homeCategoryUtils.getPriceValue();
        this.minPrice = homeCategoryUtils.getMinPrice();
        this.formattedPricePerUnit = homeCategoryUtils.getFormattedPricePerUnit();
        this.shouldShowOnlyStandardPrice = homeCategoryUtils.getShouldShowOnlyStandardPrice();
        this.shouldShowOldAndSalesPrice = homeCategoryUtils.getShouldShowOldAndSalesPrice();
        this.realImageUrl = homeCategoryUtils.getImageRealUrl();
        this.averageRating = homeCategoryUtils.getAverageRating();
        this.variantsCount = homeCategoryUtils.getVariantsCount();
        this.productSetCountMessage = homeCategoryUtils.getProductSetCountMessage();
        this.shadesCountMessage = homeCategoryUtils.getShadesCountMessage();

        this.shouldHideFlag = homeCategoryUtils.shouldHideFlag();
        this.shouldHideTag = homeCategoryUtils.shouldHideTag();
        this.shouldHideRatings = homeCategoryUtils.shouldHideRatingStars();
        this.productId = homeCategoryUtils.getDefaultVariantOrMasterId();
        this.isProductSet = homeCategoryUtils.isProductSet();
        this.areEngravingOptionsAvailable = homeCategoryUtils.getAreEngravingOptionsAvailable();
        this.isWishListAble = homeCategoryUtils.isWishListAble();
        this.currency = homeCategoryUtils.getCurrency();
        this.reviewsCount = homeCategoryUtils.getReviewCount();
        this.defaultVariantId = homeCategoryUtils.getDefaultVariantOrMasterId();
        // Reuses the same helper getter as formattedPrice, so getProductSetTotalPrice and
        // getFormattedPrice give the same string for home entries.
        this.productSetTotalPrice = homeCategoryUtils.getPrice();
    }

    /**
     * Builds the entry for an item in a product list. Beyond the home fields it fills category
     * data, warehouse stock, prior price and the product set promotion. It reads the raw numbers
     * (sales price, minimum price, prior price, set total) straight from productItem, while the
     * helper supplies the display strings.
     */
    public LocalProductMainDetails(RemoteProductListDetails productItem, Aoc2SharedPreferences aoc2SharedPreferences) {
        ListTileProductUtils listTileProductUtils = new ListTileProductUtils(productItem, aoc2SharedPreferences);
        this.name = listTileProductUtils.getName();
        this.brand = listTileProductUtils.getBrand();
        this.brandId = listTileProductUtils.getBrandId();

        // Same premium and special brand checks as in the home constructor.
        this.isPremuimBrand = aoc2SharedPreferences.getOmnibusPremiumBrands() != null && this.brandId != null
                && aoc2SharedPreferences.getOmnibusPremiumBrands().contains(this.brandId);
        this.isSpecialBrand = aoc2SharedPreferences.getOmnibusSpecialBrands() != null && this.brandId != null
                && aoc2SharedPreferences.getOmnibusSpecialBrands().contains(this.brandId);

        this.tag = listTileProductUtils.getTag();
        this.actualDiscount = listTileProductUtils.getActualDiscount();
        this.flag = listTileProductUtils.getFlag();
        this.startingMessage = listTileProductUtils.getStartingMessage();
        this.realImageUrl = listTileProductUtils.getImageRealUrl();
        this.averageRating = listTileProductUtils.getAverageRating();
        this.variantsCount = listTileProductUtils.getVariantsCount();
        this.productSetCountMessage = listTileProductUtils.getProductSetCountMessage();
        this.shadesCountMessage = listTileProductUtils.getShadesCountMessage();

        this.shouldHideFlag = listTileProductUtils.shouldHideFlag();
        this.shouldHideTag = listTileProductUtils.shouldHideTag();
        this.shouldHideRatings = listTileProductUtils.shouldHideRatingStars();
        this.productId = listTileProductUtils.getDefaultVariantOrMasterId();
        this.isProductSet = listTileProductUtils.isProductSet();
        this.areEngravingOptionsAvailable = listTileProductUtils.areEngravingOptionsAvailable();
        // The promotion text comes straight from the item's promo details; whether it is shown is
        // decided separately by the helper on the next line.
        this.productSetPromotionMessage = productItem.getPromoDetails();
        this.shouldDisplayProductSetPromotionMessage = listTileProductUtils.shouldDisplayProductSetPromotionMessage();

        // requireNonNull makes a null product id fail here with a NullPointerException, so list
        // items need an id. Equal ids give equal uniqueId values, but different ids can share a
        // hash code.
        this.uniqueId = Objects.requireNonNull(this.productId).hashCode();
        this.isWishListAble = listTileProductUtils.isWishListAble();
        this.currency = listTileProductUtils.getCurrency();
        this.reviewsCount = listTileProductUtils.getReviewCount();
        this.defaultVariantId = listTileProductUtils.getDefaultVariantOrMasterId();
        // The Boolean is unboxed only when it is non-null, because unboxing null throws; otherwise
        // cEngrave keeps false. The same guard protects cDisableBeautyBoard below.
        if (productItem.getCEngrave() != null) {
            this.cEngrave = productItem.getCEngrave();
        }

        if (productItem.getCDisableBeautyBoard() != null) {
            this.cDisableBeautyBoard = productItem.getCDisableBeautyBoard();
        }

        // priorPriceValue stays null when the item has no prior price; otherwise the number is
        // converted to a double.
        if (productItem.getCPriorPrice() != null) {
            this.priorPriceValue = productItem.getCPriorPrice().doubleValue();
        }

        this.topCategory = productItem.getTopCategory();
        this.category = productItem.getCategory();
        this.subCategory = productItem.getSubCategory();
        this.breadcrumbLabel = productItem.getBreadcrumbLabel();

        this.warehouseStock = productItem.getWarehouseStockInfo();

        // The raw set total comes from the item, and the formatted set total comes from the helper
        // on the next line.
        this.productSetTotalPriceValue = productItem.getTotalPrice();
        this.productSetTotalPrice = listTileProductUtils.getProductSetTotalPrice();

        this.priceRealValue = listTileProductUtils.getPriceRealValue();
        // The numeric sales and minimum prices are taken from the item itself, while the matching
        // strings below come from the helper.
        this.salesPriceValue = productItem.getCSalesPrice();
        this.minPriceValue = productItem.getCMinPrice();
        this.salesPrice = listTileProductUtils.getSalesPrice();
        this.minPrice = listTileProductUtils.getMinPrice();
        this.formattedPricePerUnit = listTileProductUtils.getFormattedPricePerUnit();
        this.shouldShowOnlyStandardPrice = listTileProductUtils.getShouldShowOnlyStandardPrice();
        this.shouldShowOldAndSalesPrice = listTileProductUtils.getShouldShowOldAndSalesPrice();
        this.shouldHideCrossedPrice = listTileProductUtils.shouldHideCrossedPrice();

        // Boolean.TRUE.equals maps both null and false to false, so an item without this value
        // counts as not a prior-price product.
        this.cIsPriorPriceProduct = Boolean.TRUE.equals(productItem.getCIsPriorPriceProduct());

        this.tag = listTileProductUtils.getTag();
        // formattedPriorPrice and cPriorPrice come from two different helper getters,
        // getPriorPrice and getFormattedPriorPrice, so they can hold different strings.
        this.formattedPriorPrice = listTileProductUtils.getPriorPrice();
        this.cVariation = productItem.getCVariation();
        this.formattedPrice = listTileProductUtils.getPrice();
        this.cPriorPrice = listTileProductUtils.getFormattedPriorPrice();
        this.cActualDiscount = listTileProductUtils.getFormattedActualDiscount();
        this.hasModalInformations = listTileProductUtils.hasModalInformations();
    }

    /**
     * Builds the full product details entry, the only one that keeps the remote object. It fills
     * the long texts, images, videos, shades, brand banner, modal prices and breadcrumb trail that
     * the list and tile constructors leave null. uniqueId is not set and stays 0.
     */
    public LocalProductMainDetails(RemoteProductDetailsMainDetails productInfo, Aoc2SharedPreferences aoc2SharedPreferences) {
        ProductMainDetailsUtils productMainDetailsUtils = new ProductMainDetailsUtils(productInfo, aoc2SharedPreferences);
        this.remoteProductMainDetails = productInfo;
        // productId is read from the remote object's own id, while defaultVariantId further down
        // comes from the helper's default-variant-or-master id.
        this.productId = productInfo.getId();

        this.name = productMainDetailsUtils.getName();
        this.brand = productMainDetailsUtils.getBrand();
        this.brandBanner = productMainDetailsUtils.getBrandBanner();
        this.brandId = productMainDetailsUtils.getBrandId();

        // Same premium and special brand checks as the other constructors.
        this.isPremuimBrand = aoc2SharedPreferences.getOmnibusPremiumBrands() != null && this.brandId != null
                && aoc2SharedPreferences.getOmnibusPremiumBrands().contains(this.brandId);
        this.isSpecialBrand = aoc2SharedPreferences.getOmnibusSpecialBrands() != null && this.brandId != null
                && aoc2SharedPreferences.getOmnibusSpecialBrands().contains(this.brandId);

        this.isVariantAvailable = productMainDetailsUtils.isVariantAvailable();

        this.tag = productMainDetailsUtils.getTag();
        this.actualDiscount = productMainDetailsUtils.getActualDiscount();
        this.flag = productMainDetailsUtils.getFlag();
        this.travelMiniSizeProductId = productMainDetailsUtils.getTravelMiniSizeProductId();
        this.formattedPrice = productMainDetailsUtils.getFormattedActualPrice();
        // priceValue is the raw price number from the remote object, while formattedPrice above is
        // the helper's display string for the actual price.
        this.priceValue = productInfo.getCPrice();
        this.shouldShowOnlyStandardPrice = productMainDetailsUtils.getShouldShowOnlyStandardPrice();
        this.shouldShowOldAndSalesPrice = productMainDetailsUtils.getShouldShowOldAndSalesPrice();
        this.salesPrice = productMainDetailsUtils.getSalesPrice();

        this.startingMessage = productMainDetailsUtils.getStartingMessage();
        this.socialProof = productMainDetailsUtils.getSocialProof();

        this.salesPriceValue = productInfo.getCSalesPrice();
        this.minPrice = productMainDetailsUtils.getMinPrice();
        this.minPriceValue = productInfo.getCMinPrice();
        this.formattedPricePerUnit = productMainDetailsUtils.getFormattedPricePerUnit();
        this.averageRating = productMainDetailsUtils.getAverageRating();

        this.productDetailsImagesUrls = productMainDetailsUtils.getImagesUrls();

        this.defaultImageUrl = productMainDetailsUtils.getDefaultVariantImageUrl();
        this.youtubeVideos = productMainDetailsUtils.getYoutubeVideos();
        this.longDescription = productMainDetailsUtils.getLongDescription();
        this.ingredientsText = productMainDetailsUtils.getIngredientsText();
        this.areEngravingOptionsAvailable = productMainDetailsUtils.getAreEngravingOptionsAvailable();
        this.reviewsCount = productMainDetailsUtils.getReviewsCount();

        this.variantName = productMainDetailsUtils.getVariantName();
        this.variantId = productMainDetailsUtils.getVariantId();
        this.tipsText = productMainDetailsUtils.getTipsText();
        this.moreInfoText = productMainDetailsUtils.getMoreInfoText();
        this.testResultsText = productMainDetailsUtils.getTestResultsText();
        this.olfactoryNotesText = productMainDetailsUtils.getOlfactoryNotesText();
        this.usagePrecautionsText = productMainDetailsUtils.getUsagePrecautionsText();
        this.compositionText = productMainDetailsUtils.getCompositionText();
        this.shouldHideRatings = productMainDetailsUtils.shouldHideRatingStars();
        this.productInfo = productMainDetailsUtils.getProductInfo();
        this.whyDoWeLoveItText = productMainDetailsUtils.getWhyDoWeLoveItText();
        this.isWishListAble = productMainDetailsUtils.isWishListAble();
        this.priceRealValue = productMainDetailsUtils.getPriceRealValue();
        this.variantsShades = productMainDetailsUtils.getVariantShadesItems();
        this.recommendationsForSpecialBrand = productMainDetailsUtils.getRecommendationsForSpecialBrand();
        this.shouldHideFlag = productMainDetailsUtils.shouldHideFlag();
        this.shouldHideTag = productMainDetailsUtils.shouldHideTag();
        this.shouldHideCrossedPrice = productMainDetailsUtils.shouldHideCrossedPrice();
        this.currency = productMainDetailsUtils.getCurrency();
        this.isCExcludedFromPromotion = productMainDetailsUtils.isCExcludedFromPromotion();
        this.variantsCount = productMainDetailsUtils.getVariantCount();
        this.defaultVariantId = productMainDetailsUtils.getDefaultVariantOrMasterId();
        this.variantBreadCrumbsTrail = productMainDetailsUtils.getVariantBreadCrumbTrail();

        this.topCategory = productMainDetailsUtils.getTopCategory();
        this.category = productMainDetailsUtils.getCategory();
        this.subCategory = productMainDetailsUtils.getSubCategory();
        this.breadcrumbLabel = productMainDetailsUtils.getBreadcrumbLabel();

        // variation and cVariation both receive the same remote variation value.
        this.variation = productInfo.getCVariation();
        this.modalInformations = productInfo.getCModalInformations();
        this.hasModalInformations = productMainDetailsUtils.getHasModalInformations();
        this.modalStandardPrice = productMainDetailsUtils.getModalStandardPrice();
        this.modalSalesPrice = productMainDetailsUtils.getModalSalesPrice();
        this.modalPriorPrice = productMainDetailsUtils.getModalPriorPrice();
        // Left null when the remote object has no prior price.
        if (productInfo.getCPriorPrice() != null) {
            this.priorPriceValue = productInfo.getCPriorPrice();
        }
        // Here formattedPriorPrice holds the helper's formatted lowest price, while cPriorPrice
        // below holds its formatted prior price, so the two fields differ in source for details
        // entries.
        this.formattedPriorPrice = productMainDetailsUtils.getFormattedLowestPrice();

        // Same null guard as in the list constructor: only a non-null Boolean is unboxed.
        if (productInfo.getCEngrave() != null) {
            this.cEngrave = productInfo.getCEngrave();
        }
        if (productInfo.getCDisableBeautyBoard() != null) {
            this.cDisableBeautyBoard = productInfo.getCDisableBeautyBoard();
        }

        this.warehouseStock = productInfo.getWarehouseStockInfo();

        // A missing value reads as false, as in the list constructor.
        this.cIsPriorPriceProduct = Boolean.TRUE.equals(productInfo.getCIsPriorPriceProduct());
        cPriorPrice = productMainDetailsUtils.getFormattedPriorPrice();
        cVariation = productInfo.getCVariation();
        cActualDiscount = productMainDetailsUtils.getFormattedActualDiscount();
    }

    /**
     * Builds the entry for a basket line. It is the only constructor that fills
     * formattedSalesPrice and cPrice, and it uses the basket's product id for every id field.
     */
    public LocalProductMainDetails(BasketItem productItem, final Aoc2SharedPreferences aoc2SharedPreferences) {
        LocalBasketUtils localBasketUtils = new LocalBasketUtils(productItem, aoc2SharedPreferences);
        this.name = localBasketUtils.getName();
        this.brand = localBasketUtils.getBrand();
        this.brandId = localBasketUtils.getBrandId();

        // Same premium and special brand checks as the other constructors.
        this.isPremuimBrand = aoc2SharedPreferences.getOmnibusPremiumBrands() != null && this.brandId != null
                && aoc2SharedPreferences.getOmnibusPremiumBrands().contains(this.brandId);
        this.isSpecialBrand = aoc2SharedPreferences.getOmnibusSpecialBrands() != null && this.brandId != null
                && aoc2SharedPreferences.getOmnibusSpecialBrands().contains(this.brandId);

        this.tag = localBasketUtils.getTag();
        this.actualDiscount = localBasketUtils.getActualDiscount();
        this.flag = localBasketUtils.getFlag();
        this.startingMessage = localBasketUtils.getStartingMessage();
        this.priceRealValue = localBasketUtils.getPriceRealValue();
        this.formattedPrice = localBasketUtils.getFormattedStandardPrice();
        this.formattedSalesPrice = localBasketUtils.getFormattedSalesPrice();
        this.salesPrice = localBasketUtils.getSalesPrice();
        this.salesPriceValue = productItem.getCSalesPrice();
        this.minPrice = localBasketUtils.getMinPrice();
        this.formattedPricePerUnit = localBasketUtils.getFormattedPricePerUnit();
        this.shouldShowOnlyStandardPrice = localBasketUtils.getShouldShowOnlyStandardPrice();
        this.shouldShowOldAndSalesPrice = localBasketUtils.getShouldShowOldAndSalesPrice();
        this.realImageUrl = localBasketUtils.getImageRealUrl();
        this.averageRating = localBasketUtils.getAverageRating();
        this.shadesCountMessage = localBasketUtils.getShadesCountMessage();

        this.shouldHideFlag = localBasketUtils.shouldHideFlag();
        this.shouldHideTag = localBasketUtils.shouldHideTag();
        this.shouldHideRatings = localBasketUtils.shouldHideRatingStars();
        this.productId = productItem.getProductId();
        this.variantName = productItem.getCSkuName();
        // productId, defaultVariantId and variantId end up holding the same id, and uniqueId is
        // its hash; a null product id makes hashCode throw a NullPointerException.
        this.defaultVariantId = this.productId;
        this.variantId = this.defaultVariantId;
        this.uniqueId = this.variantId.hashCode();

        this.currency = localBasketUtils.getCurrency();
        this.isWishListAble = localBasketUtils.isWishListAble();
        this.cPrice = localBasketUtils.getCPrice();
        this.shouldHideCrossedPrice = localBasketUtils.shouldHideCrossedPrice();
        // Both flags are unboxed only when present, otherwise they stay false.
        if (productItem.getCEngrave() != null) {
            this.cEngrave = productItem.getCEngrave();
        }

        if (productItem.getCDisableBeautyBoard() != null) {
            this.cDisableBeautyBoard = productItem.getCDisableBeautyBoard();
        }
        this.formattedPriorPrice = localBasketUtils.getFormattedPriorPrice();
        this.variantBreadCrumbsTrail = productItem.getVariantBreadCrumbTrail();

        this.topCategory = productItem.getTopCategory();
        this.category = productItem.getCategory();
        this.subCategory = productItem.getSubCategory();
        this.breadcrumbLabel = productItem.getBreadcrumbLabel();

        // Copied as a Boolean with no null mapping, so isCExcludedFromPromotion can return null
        // for basket entries.
        this.isCExcludedFromPromotion = productItem.getCExcludedFromPromotion();
    }

    /**
     * Builds the entry for a wishlist product. A null productInfo leaves every field at its
     * default, and a null id leaves uniqueId at 0 rather than failing as the list and basket
     * constructors do.
     */
    public LocalProductMainDetails(WishListPaginationResponse.Data.Product productInfo, Aoc2SharedPreferences aoc2SharedPreferences) {
        if (productInfo != null) {
            this.productId = productInfo.getId();
            if (productId != null) {
                this.uniqueId = productId.hashCode();
            }

            // The helper is created only after the null check, so it never receives a null
            // product.
            WishlistTileProductUtils tileProductUtils = new WishlistTileProductUtils(productInfo, aoc2SharedPreferences);
            this.formattedPrice = tileProductUtils.getFormattedPrice();
            this.priceValue = tileProductUtils.getPriceValue();
            this.priceRealValue = tileProductUtils.getPriceRealValue();
            this.salesPrice = tileProductUtils.getSalesPrice();
            this.salesPriceValue = tileProductUtils.getSalesPriceValue();
            this.name = tileProductUtils.getName();
            this.brand = tileProductUtils.getBrand();
            this.brandId = tileProductUtils.getBrandId();

            // Same premium and special brand checks, split over more lines.
            this.isPremuimBrand = aoc2SharedPreferences.getOmnibusPremiumBrands() != null
                    && this.brandId != null
                    && aoc2SharedPreferences.getOmnibusPremiumBrands().contains(this.brandId);
            this.isSpecialBrand = aoc2SharedPreferences.getOmnibusSpecialBrands() != null
                    && this.brandId != null
                    && aoc2SharedPreferences.getOmnibusSpecialBrands().contains(this.brandId);

            this.tag = tileProductUtils.getTag();
            this.actualDiscount = tileProductUtils.getActualDiscount();
            this.flag = tileProductUtils.getFlag();
            this.formattedPricePerUnit = tileProductUtils.getFormattedPricePerUnit();
            this.shouldShowOnlyStandardPrice = tileProductUtils.getShouldShowOnlyStandardPrice();
            this.shouldShowOldAndSalesPrice = tileProductUtils.getShouldShowOldAndSalesPrice();
            this.realImageUrl = tileProductUtils.getImageRealUrl();

            this.shouldHideFlag = tileProductUtils.shouldHideFlag();
            this.shouldHideTag = tileProductUtils.shouldHideTag();
            this.shouldHideCrossedPrice = tileProductUtils.shouldHideCrossedPrice();
            this.currency = tileProductUtils.getCurrency();
            // showNotifyMe and showAddToBasket are set only here; entries from every other
            // constructor report false for both.
            this.showNotifyMe = tileProductUtils.showNotifyMe();
            this.showAddToBasket = tileProductUtils.showAddToBasket();

            this.variation = tileProductUtils.getVariation();
            // The raw prior price is read from the product, while its display string comes from
            // the helper.
            this.priorPriceValue = productInfo.getPriorPrice();
            this.formattedPriorPrice = tileProductUtils.getFormattedPriorPrice();
        }
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getTag() {
        return tag;
    }

    public String getActualDiscount() {
        return actualDiscount;
    }

    public LocalProductFlag getFlag() {
        return flag;
    }

    public String getRealImageUrl() {
        return realImageUrl;
    }

    public StringData getPriceRealValue() {
        return priceRealValue;
    }

    public String getTravelMiniSizeProductId() {
        return travelMiniSizeProductId;
    }

    /**
     * Both branches yield the field's value, so the result is null exactly when the chosen
     * constructor left formattedPrice unset. The other getters written with this null check behave
     * the same way.
     */
    public String getFormattedPrice() {
        if (formattedPrice != null) {
            return formattedPrice;
        }
        return null;
    }

    public String getSalesPrice() {
        if (salesPrice != null) {
            return salesPrice;
        }
        return null;
    }

    public Double getSalesPriceValue() {
        return salesPriceValue;
    }

    public Double getMinPriceValue() {
        return minPriceValue;
    }

    public String getMinPrice() {
        if (minPrice != null) {
            return minPrice;
        }
        return null;
    }

    public StringData getStartingMessage() {
        return startingMessage;
    }

    public Float getAverageRating() {
        return averageRating;
    }

    public StringData getShadesCountMessage() {
        return shadesCountMessage;
    }

    /**
     * A null value, from a constructor or helper that never set it, reads as false; unboxing
     * happens only after the null check.
     */
    public boolean getShouldShowOldAndSalesPrice() {
        return shouldShowOldAndSalesPrice != null && shouldShowOldAndSalesPrice;
    }

    /**
     * Counts as discounted when both the standard price string and the sales price string are
     * present; their values are not compared. For example formattedPrice "20,00" with salesPrice
     * null gives false, and any two non-null strings give true.
     */
    public boolean hasDiscount() {
        return formattedPrice != null && salesPrice != null;
    }

    /**
     * 0 for home and details entries, and for wishlist entries without an id.
     */
    public long getUniqueId() {
        return uniqueId;
    }

    /**
     * A null tag setting reads as false.
     */
    public boolean getShouldHideTag() {
        return shouldHideTag != null && shouldHideTag;
    }

    public boolean getShouldHideFlag() {
        return shouldHideFlag;
    }

    /**
     * A null ratings setting reads as false.
     */
    public boolean getShouldHideRatings() {
        return shouldHideRatings != null && shouldHideRatings;
    }

    public String getProductId() {
        return productId;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getCurrentVariantId() {
        return currentVariantId;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getIngredientsText() {
        return ingredientsText;
    }

    public String getTestResultsText() {
        return testResultsText;
    }

    /**
     * A null count comes back as -1, which stays distinct from a real count of 0; a basket or
     * wishlist entry, which never sets variantsCount, returns -1.
     */
    public Integer getVariantsCount() {
        if (variantsCount != null) {
            return variantsCount;
        }
        return -1;
    }

    public List<String> getProductDetailsImagesUrls() {
        return productDetailsImagesUrls;
    }

    /**
     * Replaces the list reference without copying it, so later changes to the passed list show
     * through this object.
     */
    public void setProductDetailsImagesUrls(List<String> productDetailsImagesUrls) {
        this.productDetailsImagesUrls = productDetailsImagesUrls;
    }

    public List<String> getYoutubeVideos() {
        return youtubeVideos;
    }

    public String getVariantName() {
        return variantName;
    }

    public Integer getReviewsCount() {
        return reviewsCount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTipsText() {
        return tipsText;
    }

    public String getMoreInfoText() {
        return moreInfoText;
    }

    public double getCPrice() {
        return cPrice;
    }

    public Double getPriceValue() {
        return priceValue;
    }

    public String getOlfactoryNotesText() {
        return olfactoryNotesText;
    }

    public String getUsagePrecautionsText() {
        return usagePrecautionsText;
    }

    public String getCompositionText() {
        return compositionText;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getWhyDoWeLoveItText() {
        return whyDoWeLoveItText;
    }

    public boolean isWishListAble() {
        return isWishListAble;
    }

    /**
     * Null unless the object was built by the details constructor.
     */
    public RemoteProductDetailsMainDetails getRemoteProductMainDetails() {
        return remoteProductMainDetails;
    }

    public String getDefaultVariantId() {
        return defaultVariantId;
    }

    public boolean isProductSet() {
        return isProductSet;
    }

    /**
     * Can return null: only the details and basket constructors assign it.
     */
    public Boolean isCExcludedFromPromotion() {
        return isCExcludedFromPromotion;
    }

    public boolean areEngravingOptionsAvailable() {
        return areEngravingOptionsAvailable;
    }

    /**
     * Set only by the list constructor; false for all other entries.
     */
    public boolean shouldDisplayProductSetPromotionMessage() {
        return shouldDisplayProductSetPromotionMessage;
    }

    public String getProductSetPromotionMessage() {
        return productSetPromotionMessage;
    }

    public String getProductSetTotalPrice() {
        if (productSetTotalPrice != null) {
            return productSetTotalPrice;
        }
        return null;
    }

    public StringData getProductSetCountMessage() {
        return productSetCountMessage;
    }

    public List<ShadeItem> getVariantsShades() {
        return variantsShades;
    }

    /**
     * Filled only by the details constructor; null otherwise.
     */
    public Boolean getIsVariantAvailable() {
        return isVariantAvailable;
    }

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public String getVariantBreadCrumbsTrail() {
        return variantBreadCrumbsTrail;
    }

    /**
     * A null value reads as false; the home constructor never sets this field.
     */
    public boolean getShouldHideCrossedPrice() {
        return shouldHideCrossedPrice != null && shouldHideCrossedPrice;
    }

    /**
     * True only when a list, details or basket source supplied a non-null true value.
     */
    public boolean iscEngrave() {
        return cEngrave;
    }

    public boolean iscDisableBeautyBoard() {
        return cDisableBeautyBoard;
    }

    public String getTopCategory() {
        return topCategory;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getBreadcrumbLabel() {
        return breadcrumbLabel;
    }

    public String getFormattedPricePerUnit() {
        return formattedPricePerUnit;
    }

    /**
     * Set only by the list and details constructors.
     */
    public WarehouseStock getWarehouseStockInfo() {
        return warehouseStock;
    }

    public boolean showNotifyMe() {
        return showNotifyMe;
    }

    public boolean showAddToBasket() {
        return showAddToBasket;
    }

    /**
     * True only when the brand is in neither omnibus list; a brand found in the special list alone
     * gives false.
     */
    public boolean isStandardBrand() {
        return !isPremiumBrand() && !isSpecialBrand();
    }

    public boolean isPremiumBrand() {
        return isPremuimBrand;
    }

    public boolean isSpecialBrand() {
        return isSpecialBrand;
    }

    public Double getPriorPriceValue() {
        return priorPriceValue;
    }

    /**
     * Filled only by the list and details constructors; may be null.
     */
    public Boolean getHasModalInformations() {
        return hasModalInformations;
    }

    /**
     * Only the basket constructor fills formattedSalesPrice, so this is null for every other
     * entry.
     */
    public String getFormattedSalesPrice() {
        if (formattedSalesPrice != null) {
            return formattedSalesPrice;
        } else {
            return null;
        }
    }

    /**
     * For details entries this holds the formatted lowest price, not the helper's formatted prior
     * price.
     */
    public String getFormattedPriorPrice() {
        if (formattedPriorPrice != null) {
            return formattedPriorPrice;
        } else {
            return null;
        }
    }

    /**
     * All three modal price strings are set only by the details constructor.
     */
    public String getModalStandardPrice() {
        if (modalStandardPrice != null) {
            return modalStandardPrice;
        } else {
            return null;
        }
    }

    public String getModalSalesPrice() {
        if (modalSalesPrice != null) {
            return modalSalesPrice;
        } else {
            return null;
        }
    }

    public String getModalPriorPrice() {
        if (modalPriorPrice != null) {
            return modalPriorPrice;
        } else {
            return null;
        }
    }

    /**
     * Filled by the details and wishlist constructors; getCVariation returns the list and details
     * value instead.
     */
    public String getVariation() {
        return variation;
    }

    /**
     * The modal data object itself, kept only for details entries.
     */
    public CModalInformations getModalInformations() {
        return modalInformations;
    }

    public String getSocialProof() {
        return socialProof;
    }

    public List<String> getRecommendationsForSpecialBrand() {
        return recommendationsForSpecialBrand;
    }

    public String getCVariation() {
        return cVariation;
    }

    public String getCActualDiscount() {
        return cActualDiscount;
    }

    /**
     * Home entries only; every other entry returns null.
     */
    public String getHomeProductFlag() { return homeProductFlag; }
}
