package fr.valnodor.aoc2.utils.tracking.analytics

import fr.valnodor.aoc2.data.basket.AnalyticsBasketEventsInfo
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.utils.CurrencyUtils
import org.apache.commons.lang3.StringUtils

object AnalyticsUtils {

    /**
     * le fullpath de la catégorie
     * @param localBasketItem
     * @param localProductMainDetails
     * @return le fullpath de la catégorie en minuscule ou une chaîne vide si la catégorie est indisponible
     */
    fun getProductCategory(localBasketItem: LocalBasketItem? = null, localProductMainDetails: LocalProductMainDetails? = null): String {
        // The basket item wins even if its trail is blank; only a null trail falls through to the
        // main details. Example: basket trail "" gives "", not the main details' trail.
        return (localBasketItem?.variantBreadCrumbsTrail?.lowercase()
            ?: localProductMainDetails?.variantBreadCrumbsTrail?.lowercase())
            ?: ""
    }

    /**
     * le fullpath de la catégorie ou la catégorie primaire de la fiche
     * @param localProductMainDetails
     * @param localProductSecondaryDetails
     * @return le fullpath de la catégorie en minuscule sinon la catégorie primaire de la fiche, ou une chaîne vide
     */
    fun getProductCategory(
        localProductMainDetails: LocalProductMainDetails? = null,
        localProductSecondaryDetails: LocalProductSecondaryDetails? = null
    ): String {
        // Unlike the overload above, an empty trail counts as missing here and falls back to the
        // primary category. That category is returned without lowercasing.
        val variantBreadCrumbsTrail: String = if (StringUtils.isNotEmpty(localProductMainDetails?.variantBreadCrumbsTrail)) {
            localProductMainDetails!!.variantBreadCrumbsTrail!!.lowercase()
        } else if (StringUtils.isNotEmpty(localProductSecondaryDetails?.productSetPrimaryCategory)) {
            localProductSecondaryDetails!!.productSetPrimaryCategory!!
        } else {
            ""
        }
        return variantBreadCrumbsTrail
    }

    /**
     * La devise de l'article
     * @param localBasketItem
     * @param localProductMainDetails
     * @return la devise de l'article ou une chaîne vide si la devise est indisponible
     */
    fun getProductCurrency(localBasketItem: LocalBasketItem? = null, localProductMainDetails: LocalProductMainDetails? = null): String {
        // The raw currency value is returned as stored, with no conversion to a code; use
        // getProductCurrencySymbol for the ISO code.
        return (localBasketItem?.currency
            ?: localProductMainDetails?.currency)
            ?: ""
    }

    /**
     * le code ISO de la devise de l'article
     * @param localBasketItem
     * @param localProductMainDetails
     * @return le code ISO de la devise de l'article ou une chaîne vide si la devise ou son code est indisponible
     */
    fun getProductCurrencySymbol(localBasketItem: LocalBasketItem? = null, localProductMainDetails: LocalProductMainDetails? = null): String {
        // The basket currency is tried first; if the lookup finds no code for it, the result is ""
        // and the main details' currency is not tried.
        return CurrencyUtils.getCurrencyCodeFromSymbol(localBasketItem?.currency ?: localProductMainDetails?.currency) ?: ""
    }

    /**
     * l'identifiant de l'article
     * @param localBasketItem
     * @param localProductMainDetails
     * @return l'identifiant de l'article ou null si l'identifiant est indisponible
     */
    fun getProductId(localBasketItem: LocalBasketItem? = null, localProductMainDetails: LocalProductMainDetails? = null): String? {
        // Only the basket id is lowercased; the main details' productId is returned with its case
        // unchanged, so the same product can yield ids that differ in case.
        return localBasketItem?.pId?.lowercase()
            ?: localProductMainDetails?.productId
    }

    /**
     * La quantité de l'article
     * @param analyticsBasketEventsInfo
     * @return la quantité de l'article sinon la quantité de l'événement
     */
    fun getQuantity(analyticsBasketEventsInfo: AnalyticsBasketEventsInfo): Int {
        // The basket item's quantity replaces the event's quantity whenever the item is present.
        val quantity = analyticsBasketEventsInfo.localBasketItem?.quantity ?: analyticsBasketEventsInfo.quantity
        return quantity
    }

    /**
     * Le nom du produit (l'article, la fiche)
     * @param localBasketItem
     * @param localProductMainDetails
     * @return le nom de l'article ou une chaîne vide si le nom est indisponible
     */
    fun getProductName(localBasketItem: LocalBasketItem?, localProductMainDetails: LocalProductMainDetails?): String {
        // Here the lowercasing is reversed: the basket name keeps its case and only the main
        // details' name is lowercased.
        return localBasketItem?.name
            ?: localProductMainDetails?.name?.lowercase()
            ?: ""
    }

    /**
     * Le prix unitaire final du produit (game, set)
     * @param localProductSecondaryDetails
     * @return le prix unitaire du produit (game, set) ou null
     */
    fun getPrice(localProductSecondaryDetails: LocalProductSecondaryDetails?): String? {
        // For a set, the sales price is preferred and the total price is the fallback; an empty
        // sales price is kept and then becomes null below.
        val price = if (localProductSecondaryDetails?.isProductSet == true) {
            localProductSecondaryDetails.productSetSalesPrice ?: localProductSecondaryDetails.productSetTotalPrice
        } else {
            localProductSecondaryDetails?.finalPriceValue?.toString()
        }
        // Empty or null prices give null rather than "", so callers can omit the field.
        return if (price.isNullOrEmpty()) null else cleanPriceValue(price)
    }

    /**
     * Clean the input price value: removes the € symbol, replaces ',' with '.' and trims it
     * @param price
     * @return the cleaned price or null
     */
    fun cleanPriceValue(price: String?): String? {
        // Example: " 12,50 € " becomes "12.50". Only the euro sign is stripped; other currency
        // symbols stay in the result.
        return price?.replace("€", "")?.replace(",", ".")?.trim()
    }
}
