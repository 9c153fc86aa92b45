/*
 * Holds the event names and property keys used for analytics as compile-time string constants,
 * grouped loosely by topic such as orders, pages, search, shipping, cart, user and product. Values
 * written with dots, like page.display or cart.payment, sit beside underscore keys, like
 * cart_quantity or user_id. Two nested enums keep display labels for screen types and search
 * methods in a string property, so callers do not need the constant names.
 */
package fr.valnodor.aoc2.utils

/**
 * Every member is const val, so each caller gets the string inlined at compile time, and a changed
 * value only reaches code that is recompiled.
 */
object PianoEventsConstants {

	const val ORDER_SAMPLES = "order_samples"
	const val ORDER_SAMPLES_QUANTITY = "order_samples_quantity"

	const val PAGE_DISPLAY = "page.display"
	const val PRODCUT_PAGE_DISPLAY = "product.page_display"

	const val APP_COUNTRY = "app_country"

	const val START_CHECKOUT = "start.checkout"

	const val ISE_PAGE = "ise_page"
	const val ISE_SEARCH_TYPE = "ise_search_type"
	const val ISE_KEYWORD = "ise_keyword"
	const val STORE_ID = "store_id"

	const val SHIPPING_PROVIDER = "shipping_provider"
	const val SHIPPING_DELIVERY = "shipping_delivery"

	const val SHIPPING_COSTTAXINCLUDED = "product_costtaxinculded"

	const val PAYMENT_MODE_LABEL = "payment_mode_label"

	const val PRODUCT_PURCHASED = "product.purchased"
	const val INTERNAL_SEARCH_RESULT_DISPLAY = "internal_search_result.display"
	const val CART_AWAITING_PAYMENT = "cart.awaiting.payment"
	const val CART_DISPLAY = "cart.display"
	const val PRODCUT_ADD_TO_CART = "product.add_to_cart"
	const val CART_DELIVERY = "cart.delivery"
	const val CART_PAYMENT = "cart.payment"
	const val TRANSACTION_CONFIRMATION = "transaction.confirmation"

	const val PRODUCT = "product"
	const val CLICK_ACTION = "click.action"

	const val PAGE_CHAPTER2 = "page_chapter2"
	const val USER_LOGGED = "user_logged"
	const val USER_TYPE = "user_type"
	const val USER_PURCHASE_FREQUENCY = "user_purchase_frequency"
	const val USER_NEW_CUSTOMER = "user_new_customer"
	const val USER_ONGOING_ORDER = "user_ongoing_order"
	const val CART_TURNOVERTAXINCLUDED = "cart_turnovertaxincluded"
	const val CART_QUANTITY = "cart_quantity"
	const val CART_CURRENCY = "cart_currency"
	const val PAYMENT_MODE = "payment_mode"
	const val TRANSACTION_ID = "transaction_id"

	const val PRODUCT_CURRENCY = "product_currency"
	const val PRODUCT_PRICETAXINCLUDED = "product_pricetaxinculded"
	const val PRODUCT_QUANTITY = "product_quantity"


	const val PAGE_TITLE = "page_title"
	const val PRODUCT_BRAND = "product_brand"
	const val PRODUCT_CATEGORY1 = "product_category1"

	const val TRANSACTION_PROMO = "transaction_promo"
	const val ORDER_DELIVERY_CITY = "order_delivery_city"

	const val EVENT_CATEGORY = "eventcategory"
	const val EVENT_ACTION = "eventaction"
	const val EVENT_LABEL = "eventlabel"

	const val PAGE_CHAPTER1 = "page_chapter1"

	const val PAGE_CHAPTER3 = "page_chapter3"

	const val PAGE_CHAPTER5 = "page_chapter5"

	const val USER_LOYALTY_CATEGORY = "user_loyalty_category"

	const val CART_ID = "cart_id"


	/**
	 * CLICK is the bare word click, distinct from CLICK_ACTION above, which holds click.action.
	 */
	const val CLICK = "click"

	const val LIST_NAME = "list_name"

	const val USER_STORE = "user_store"

	const val PRODUCT_ID = "product_id"
	const val PRODUCT_VARIANT = "product_variant"

	const val PRODUCT_STOCK = "product_stock"

	const val TRANSACTION_PROMOCODE = "transaction_promocode"

	const val PRODUCT_PROMOCODE = "product_promocode"

	const val USER_ID = "user_id"

	const val USER_CARD_OWNER = "user_card_owner"
	const val USER_APP_COUNTRY = "user_app_country"

	/**
	 * Enums
	 */
	enum class ScreenType(val screenTypeName: String) {
		/**
		 * PRODUCT_SCREEN is the only screen type, and its label contains a space, product screen,
		 * unlike the underscore keys above.
		 */
		PRODUCT_SCREEN("product screen")
	}

	/**
	 * Each constant keeps its label in SearchMethodName, so BAR_CODE_SCAN gives bar_code_scan and
	 * callers read that property rather than the constant's name.
	 */
	enum class SearchMethodPLP(val SearchMethodName: String) {
		KEYWORD("keyword"),
		BAR_CODE_SCAN("bar_code_scan")
	}
}
