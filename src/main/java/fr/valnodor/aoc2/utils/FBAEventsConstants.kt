/*
 * Holds the fixed strings that the app's analytics calls use: event names, parameter keys, a few
 * parameter values such as the y/n flags, and small enums whose string property carries the text
 * to send. Nothing here is computed. Every member is a compile-time constant or an enum entry, so
 * callers share one spelling for each key. Changing a value changes the text sent wherever that
 * constant is used, while renaming only the Kotlin identifier leaves the sent text unchanged.
 */
package fr.valnodor.aoc2.utils

/**
 *
 * This file contains all constants used for events and firebase parameters
 */
object FBAEventsConstants {
    const val USER_ONGOING_ORDER = "user_ongoing_order"
    /**
     * This is the only key here that starts with a capital letter. The string is sent exactly as
     * written, so changing its case produces a different key.
     */
    const val ENVIRONMENT = "Environment"
    const val EVENT_CATEGORY = "event_category"
    const val EVENT_ACTION = "event_action"
    /**
     * The identifier mentions ecommerce, but the text sent is only "purchase".
     */
    const val ECOMMERCE_PURCHASE = "purchase"
    const val HOME_PAGE_IMPRESSION = "homepage_impression"
    const val SEARCH_TERM = "search_term"
    const val EVENT_LABEL = "event_label"
    const val ENV_TEMPLATE = "env_template"
    const val ENV_COUNTRY = "env_country"
    const val USER_NEW_CUSTOMER = "user_new_customer"
    const val USER_GENDER = "user_gender"
    const val USER_LOYALTY_CATEGORY = "user_loyalty_category"
    const val USER_REMAINING_PHOENIX_POINTS = "user_remaining_phoenix_points"
    const val USER_CURRENT_PHOENIX_POINTS = "user_current_phoenix_points"
    const val USER_PHOENIX_NEXT_GRADE_PROGRESSION = "user_phoenix_next_grade_progression"
    const val FID_PROGRAM_SUBSCRIPTION = "fid_program_subscription"
    const val USER_WISHLIST_TYPE = "user_wishlist_type"
    const val USER_CARD_OWNER = "user_card_owner"
    const val CART_STEP = "cart_step"
    const val MENU_LINK = "menu_link"
    const val ENV_LANGUAGE = "env_language"
    const val MENU_FORMAT = "menu_format"
    const val TREE_STRUCTURE = "tree_structure"
    const val PAGE_TOP_CAT = "page_top_cat"
    const val PAGE_CAT = "page_cat"
    const val PAGE_SUB_CAT = "page_sub_cat"
    /**
     * The value is plural ("products_…") even though many neighbouring keys use singular forms, so
     * copy it exactly when matching reports.
     */
    const val PRODUCTS_CONFIRMATION = "products_confirmation"
    const val ACTION_TYPE = "action_type"
    const val CHECKOUT_STEP = "checkout_step"
    const val CHECKOUT_PROGRESS = "checkout_progress"
    const val ENV_APP_VERSION = "env_app_version"
    const val ENV_APP_OS = "env_app_os"
    const val ENV_CHANNEL = "env_channel"
    const val ENV_WORK = "env_work"
    const val ENV_PLATFORM = "env_platform"
    const val USER_IDENTIFIED = "user_identified"
    const val USER_VISITOR_FREQUENCY = "user_visitor_frequency"
    const val USER_PURCHASE_FREQUENCY = "user_purchase_frequency"
    /**
     * "value" and "currency" below are short generic keys that read as amount-and-currency pairs.
     * A monetary amount set under VALUE only reads correctly alongside CURRENCY.
     */
    const val VALUE = "value"
    const val ORDER_PROMOTION = "order_promotion"
    const val USER_APP_COUNTRY = "user_app_country"
    const val APP_COUNTRY = "app_country"
    const val CURRENCY = "currency"
    const val CART_ORDERED = "cart_ordered"
    /**
     * The yes/no pair is the single letters "n" and "y", not booleans. FbaUtils produces 0 or 1
     * integers instead, so a parameter keeps whichever of the two encodings it was first given.
     */
    const val NO = "n"
    const val YES = "y"
    /**
     * ITEM and ITEMS differ by one letter, so the singular and plural keys are easy to swap by
     * mistake.
     */
    const val ITEM = "item"
    const val ITEMS = "items"
    const val ITEM_ID = "item_id"
    const val ITEM_NAME = "item_name"
    const val ITEM_BRAND = "item_brand"
    const val ITEM_CATEGORY = "item_category"
    const val ITEM_VARIANT = "item_variant"
    const val PRODUCT_CUSTOMIZABLE = "product_customizable"
    const val PRICE = "price"
    const val QUANTITY = "quantity"
    const val CLICK_ITEM = "click_item"
    const val NEW_APP_DOWNLOAD = "new_app_download"
    const val USER_LOGGED = "user_logged"
    const val USER_STORE = "user_store"
    const val USER_TYPE = "user_type"
    /**
     * The identifier says touch and card, but the text sent is "homepage_click".
     */
    const val TOUCH_HOME_PAGE_CARD = "homepage_click"
    const val HOMEPAGE_ITEM = "homepage_item"
    const val INSPIRATION = "inspiration"
    const val CARD_CREATIVE = "card_creative"
    const val CARD_TEMPLATE = "card_template"
    const val ORIGIN = "origin"
    const val FILTER_ETC = "filter_etc"
    const val FILTER_BRAND = "filter_brand"
    const val FILTER_NAME = "filter_name"
    const val APPLIED_FILTER_EVENT = "applied_filter"
    const val APPLIED_SORT_EVENT = "applied_sort"
    const val SHOP = "shop"
    const val SEARCH_METHOD = "search_method"
    const val STORE_LOCATOR = "store_locator"
    const val STORE_NAME = "store_name"
    const val STORE_FAVORITE = "store_favorite"
    const val STORE_AVAILABILITY = "store_availability"
    const val STORE_HOURS = "store_hours"
    const val STORE_DISTANCE = "store_distance"
    const val TRANSACTION_ID = "transaction_id"
    const val SORT_TYPE = "sort_type"
    const val COUPON = "coupon"

    // View Item
    const val VIEW_ITEM_EVENT = "view_item"
    const val PRODUCT_DISPLAY_TYPE = "product_display_type"
    const val PRODUCT_CUSTOMIZATION_PRICE = "product_customization_price"
    const val PRODUCT_CUSTOMIZED = "product_customized"
    const val ENGRAVING_POLICE = "engraving_police"
    const val ENGRAVING_ORIGIN = "engraving_origin"
    const val ENGRAVING_LINES_NUMBER = "engraving_lines_number"
    const val BASKET_ID = "basket_id"
    const val BASKET_BRANDS = "basket_brands"
    const val BASKET_PRODUCTS = "basket_products"
    const val BASKET_AMOUNT = "basket_amount"
    const val HAS_GIFT_WRAP = "has_gift_wrap"
    const val GIFT_WRAP_MESSAGE = "gift_wrap_message"
    const val GIFT_WRAP_COLOR = "gift_wrap_color"
    const val BEGIN_CHECKOUT = "begin_checkout"
    const val ORDER_SHIPPING_METHOD = "order_shipping_method"
    const val ORDER_SHIPPING_PROVIDER = "order_shipping_provider"
    const val ORDER_PAYMENT_METHOD = "order_payment_method"
    const val ORDER_PAYMENT_LABEL = "order_payment_label"
    const val ORDER_BILLING_COUNTRY = "order_billing_country"
    const val ORDER_DELIVERY_COUNTRY = "order_delivery_country"
    const val ORDER_ADDRESS_SAVED = "order_address_saved"
    const val ORDER_CREDIT_CARD_SAVED = "order_credit_card_saved"
    const val ORDER_STORE_FAVORITE = "order_store_favorite"
    const val ORDER_STORE_NAME = "order_store_name"
    const val ORDER_SAMPLES = "order_samples"
    const val ORDER_SAMPLES_NUMBER = "order_samples_number"
    const val ORDER_ACCOUNT_CREATION = "order_account_creation"
    const val ORDER_REORDER = "order_reorder"
    const val ADDRESS_STEP_VALIDATED = "address_step_validated"
    const val DELIVERY_STEP_VALIDATED = "delivery_step_validated"
    const val PAYMENT_STEP_VALIDATED = "payment_step_validated"
    const val CREDIT_CARD_EXPIRED = "credit_card_expired"
    const val PRODUCT_INITIAL_PRICE = "product_initial_price"
    const val PRODUCT_DISCOUNT = "product_discount"
    const val PRODUCT_INSTOCK = "product_instock"
    const val PRODUCT_RATING = "product_rating"
    const val PRODUCT_NUM_RATING = "product_num_rating"
    const val PRODUCT_PROMOTION = "product_promotion"
    const val PRODUCT_SPECIAL_PROMO = "product_special_promo"
    const val PRODUCT_SPECIAL_PROMO_NAME = "product_special_promo_name"
    const val PRODUCT_PICTURE_NUMBER = "product_picture_number"
    const val PRODUCT_VIDEO = "product_video"
    const val PRODUCT_VIDEO_NUMBER = "product_video_number"
    const val ENGRAVING_VALIDATED_EVENT = "engraving_validated"
    const val ENGRAVING_STARTED_EVENT = "engraving_started"
    const val ADD_TO_CART = "add_to_cart"
    const val REMOVE_FROM_CART = "remove_from_cart"
    const val ADD_TO_CART_PRODUCT_SET_EVENT = "add_to_cart_product_set"
    /**
     * Among the keys with a trailing note, this one's value is one of the listed words, not free
     * text.
     */
    const val PRODUCT_REMOVE_METHOD = "product_remove_method"      // basket / deletion
    const val STORE_SEARCH_TYPE = "store_search_type" // map or list
    const val STORE_SEARCH_METHOD = "store_search_method"
    const val STORE_SEARCH_GEOLOC_ACTIVATED = "store_search_geoloc_activated"
    const val STORE_SEARCH_NUMBERS = "store_search_numbers"
    const val STORE_LIST_NUMBER = "store_list_number"
    const val STORE_ACTION_EVENT = "store_action"
    /**
     * The identifier is singular and has no "S", but the value is "products_cart". A search by
     * value therefore will not find it under PRODUCT_CART spelling.
     */
    const val PRODUCT_CART = "products_cart"
    const val STORE_PRODUCT_DELETED = "store_product_deleted"
    const val STORE_PRODUCT_DELETED_NR = "store_product_deleted_nr"
    const val VIDEO_PLAYED_EVENT = "video_played"
    const val VIDEO_NAME = "video_name"
    const val ANIMATION = "animation"
    const val SWIPE_PRODUCT_PICTURE_EVENT = "swipe_product_picture"
    const val SWIPE_PRODUCT_VIDEO_EVENT = "swipe_product_video"
    const val SELECTED_STORE_EVENT = "selected_store"
    const val SEARCH_STORE_EVENT = "search_store"

    const val SIGN_UP_METHOD = "sign_up_method"
    const val SIGN_UP_ACCOUNT = "sign_up_account"
    const val HOMEPAGE = "homepage"
    const val MY_ACCOUNT = "my_account"
    const val SCAN_PRODUCT = "scan_product"
    const val EXPRESS_CHECKOUT = "express_checkout"
    const val VALNODOR_USER_ID = "valnodor_user_id"

    /**
     * The "unlimited" group mixes event names and very short keys such as "type" and "error",
     * which carry no prefix of their own.
     */
    const val UNLIMITED_MY_OFFER_ACCESS_EVENT = "unlimited_my_offers_access"
    const val UNLIMITED_GIFT_EVENT = "unlimited_gift"
    const val UNLIMITED_MISSION_EVENT = "unlimited_mission"
    /**
     * "type" is generic enough to appear under other event names too. Its meaning comes from the
     * event it is sent with.
     */
    const val UNLIMITED_MISSION_TYPE = "type"
    /**
     * Unlike the snake_case keys, this text contains spaces and a plus sign. It is used as a
     * parameter value, not a key.
     */
    const val ICON_AND_TEXT_MENU = "icon + text"
    /**
     * This holds the same string as ADD_TO_CART, so an event logged through either constant
     * arrives under the identical name and cannot be told apart by name alone.
     */
    const val UNLIMITED_ADD_TO_CART_EVENT = "add_to_cart"
    const val VIEW_SEARCH_RESULTS = "view_search_results"
    /**
     * The event name and its "error" key are separate constants, so the key can be reused with
     * other events.
     */
    const val UNLIMITED_ERROR_EVENT = "unlimited_error"
    const val UNLIMITED_ERROR = "error"

    //ECOM - PDP
    const val PRODUCT_SKU_AVAILABILITY = "product_sku_availability"
    const val PRODUCT_SKU_NAME = "product_sku_name"
    const val PRODUCT_TRAVEL_SIZE_AVAILABILITY = "product_travel_size_availability"

    const val SEARCH_RESULTS_NUMBER = "search_results_number"

    // Login page
    const val LOGIN_EVENT = "login"

    const val MENU_EVENT = "menu"

    const val SWIPE_SERVICE_EVENT = "swipe_service"
    const val SERVICE_NAME = "service_name"
    const val SERVICE_ACTION = "service_action"
    const val SERVICE_NUMBER = "service_number"

    /**
     * This value contains a space, so it is a readable value rather than a snake_case key.
     */
    const val FROM_UNLIMITED = "from unlimited"

    const val PAGE_NAME = "page_name"
    const val SHIPPING = "shipping"
    /**
     * "shipping" and "wishlist" are bare words like "homepage" and "my_account" above, which
     * suggests they name pages or origins rather than parameters.
     */
    const val WISHLIST = "wishlist"

    /**
     * Each enum keeps its sent text in a constructor property. Reading the entry's name instead
     * would give the upper-case identifier, e.g. "DISCOVER" instead of "discover".
     */
    enum class ServiceType(val serviceTypeName: String) {
        DISCOVER("discover"),
        BOOKING("booking")
    }

    /**
     * EMPTY's text is "empty", a plain word, not an empty string.
     */
    enum class SignUpMethod(val signUpMethodName: String) {
        AUTOLOGGED("autologged"),
        PREFILLED("prefilled"),
        EMPTY("empty"),
        SIGNUP("signup")
    }

    /**
     * These two texts are the ones noted on STORE_SEARCH_TYPE above.
     */
    enum class StoreSearchType(val storeSearchTypeName: String) {
        MAP("map"),
        LIST("list")
    }

    /**
     * The "keyword" text is shared with SearchMethodPLP.KEYWORD, so store and product-list
     * searches by keyword send the same value.
     */
    enum class StoreSearchMethod(val storeSearchMethodName: String) {
        GEOLOC("geoloc"),
        KEYWORD("keyword")
    }

    /**
     * The entries describe what a user did from a store entry; the text is read through
     * storeActionTypeName.
     */
    enum class StoreActionType(val storeActionTypeName: String) {
        CALL("call"),
        ITINERARY("itinerary")
    }

    /**
     * Unlike the other enums, the two entries sit on one line. BAR_CODE_SCAN's text keeps its
     * underscores.
     */
    enum class SearchMethodPLP(val searchMethodName: String) {
        KEYWORD("keyword"), BAR_CODE_SCAN("bar_code_scan")
    }

    /**
     * Both texts contain a space, unlike the snake_case values elsewhere in this object.
     */
    enum class ScreenType(val screenTypeName: String) {
        PRODUCT_SCREEN("product screen"),
        EXPRESS_POPIN("express popin")
    }
}
