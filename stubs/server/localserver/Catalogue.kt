// Stand-in for the app's servers: the catalogue (categories, brands, products with variants, prices
// and stock), product search and the stores, rendered in the commerce API's and the catalog API's forms.
package localserver

import java.text.Normalizer
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal class Product(val raw: Map<String, Any?>) {
    val id = raw["id"].toString()
    val name = raw["name"].toString()
    val brand = raw["brand"].toString()
    val categories = raw["categories"].strs()
    val variants = raw["variants"].objs()
    val setProducts = raw["set"].strs()
    val rating = raw["rating"].num()
    val reviews = raw["reviews"].num()?.toInt()
    fun variant(id: String?) = variants.firstOrNull { it["id"] == id }
}

internal class Catalogue(private val data: Map<String, Any?>) {
    val currency = "EUR"
    val products = data["products"].objs().map { Product(it) }
    private val brands = data["brands"].objs().associateBy { it["id"].toString() }

    /** Stock by variant id; orders take from it. */
    val stock: MutableMap<String, Int> = products.flatMap { it.variants }
        .associateTo(HashMap()) { it["id"].toString() to (it["stock"].num()?.toInt() ?: 0) }

    /** Category id to (category, parent id), the top level having parent "root". */
    private val categories = LinkedHashMap<String, Pair<Map<String, Any?>, String>>().also { index ->
        fun walk(list: List<Map<String, Any?>>, parent: String) {
            list.forEach { index[it["id"].toString()] = it to parent; walk(it["categories"].objs(), it["id"].toString()) }
        }
        walk(data["categories"].objs(), "root")
    }

    fun brandName(id: String) = brands[id]?.get("name")?.toString() ?: id

    /** A product by its own id or by one of its variants' ids, with that variant (or null). */
    fun find(id: String): Pair<Product, Map<String, Any?>?>? =
        products.firstOrNull { it.id == id }?.let { it to null }
            ?: products.firstNotNullOfOrNull { p -> p.variant(id)?.let { p to it } }

    fun unitPrice(v: Map<String, Any?>) = v["salesPrice"].num() ?: v["price"].num() ?: 0.0
    fun listPrice(v: Map<String, Any?>) = v["price"].num() ?: 0.0
    fun defaultVariant(p: Product) = p.variants.firstOrNull { (stock[it["id"]] ?: 0) > 0 } ?: p.variants.first()
    fun inStock(p: Product) = p.variants.any { (stock[it["id"]] ?: 0) > 0 }

    /** Ancestors of a category from the top level down, the category included. */
    private fun path(id: String): List<String> {
        val path = ArrayList<String>()
        var current: String? = id
        while (current != null && current != "root") {
            path.add(0, current); current = categories[current]?.second
        }
        return path
    }

    private fun inCategory(p: Product, cgid: String) = p.categories.any { cgid in path(it) }

    fun itemCategory(p: Product): Map<String, Any?> {
        val ids = p.categories.firstOrNull()?.let { path(it) } ?: emptyList()
        return mapOf("breadcrumbID" to ids, "breadcrumbLabel" to ids.map { categories[it]?.first?.get("name") })
    }

    // ---- categories ----

    fun category(id: String, levels: Int): Map<String, Any?> = when (id) {
        "root" -> mapOf(
            "_v" to "18.3", "_type" to "category", "id" to "root", "name" to "Catalogue",
            "categories" to data["categories"].objs().mapIndexed { i, c -> categoryDoc(c, "root", i, levels - 1) }
        )
        "brands" -> mapOf(
            "_v" to "18.3", "_type" to "category", "id" to "brands", "name" to "Marques", "parent_category_id" to "root",
            "categories" to brands.values.sortedBy { it["name"].toString() }.mapIndexed { i, b ->
                mapOf("_type" to "category", "id" to b["id"], "name" to b["name"], "parent_category_id" to "brands",
                    "c_appCategoryOrder" to i + 1, "c_showInMobileMenu" to true, "c_showInMenu" to true, "c_showInCategoryFilter" to true)
            }
        )
        else -> categories[id]?.let { (c, parent) ->
            categoryDoc(c, parent, categories.values.filter { it.second == parent }.indexOfFirst { it.first == c }, levels) + ("_v" to "18.3")
        } ?: throw fault(404, "CategoryNotFoundException", "No category with id '$id'.")
    }

    private fun categoryDoc(c: Map<String, Any?>, parent: String, index: Int, levels: Int): Map<String, Any?> {
        val children = c["categories"].objs()
        return mapOf(
            "_type" to "category", "id" to c["id"], "name" to c["name"], "parent_category_id" to parent,
            "c_appCategoryOrder" to index + 1, "c_showInMobileMenu" to true, "c_showInMenu" to true, "c_showInCategoryFilter" to true,
            "c_hasNoProduct" to products.none { inCategory(it, c["id"].toString()) },
            "categories" to if (levels > 0 && children.isNotEmpty())
                children.mapIndexed { i, s -> categoryDoc(s, c["id"].toString(), i, levels - 1) } else null
        )
    }

    // ---- products ----

    private fun flags(p: Product) = p.raw["flags"].objs().mapIndexed { i, f ->
        mapOf("name" to f["text"], "text1" to f["text"], "textaoc" to f["text"], "type" to f["type"], "priority" to "${i + 1}")
    }

    fun deliveryData(variantId: String, storeId: String?): Map<String, Any?> {
        val web = stock[variantId] ?: 0
        val stores = data["stores"].objs()
        val inStores = stores.filter { (it["stock"].obj()[variantId].num() ?: 0.0) > 0 }
        val current = storeId?.let { id -> stores.firstOrNull { it["id"] == id } }?.let { s ->
            val quantity = s["stock"].obj()[variantId].num()?.toInt() ?: 0
            mapOf(
                "status" to when { quantity > 0 -> "instock"; inStores.isNotEmpty() -> "onotherstock"; else -> "outofstock" },
                "quantity" to quantity, "selectedStoreId" to s["id"], "selectedStoreName" to s["name"]
            )
        }
        return mapOf(
            "warehouseStock" to mapOf("status" to if (web > 0) "instock" else "outofstock"),
            "allStoresStock" to inStores.isNotEmpty(), "isWebExclusive" to false, "currentStoreStock" to current
        )
    }

    private fun inventory(variantId: String) = (stock[variantId] ?: 0).let {
        mapOf("_type" to "inventory", "id" to "inventory_web", "ats" to it, "stock_level" to it, "orderable" to (it > 0),
            "backorderable" to false, "preorderable" to false)
    }

    /** The commerce API's product document of a product, or of one variant when [variantId] is given. */
    fun productDoc(p: Product, variantId: String?, storeId: String? = null): Map<String, Any?> {
        val v = p.variant(variantId) ?: defaultVariant(p)
        val unitPrices = p.variants.map { unitPrice(it) }
        val isVariant = variantId != null && variantId != p.id
        val attribute = p.raw["attribute"]?.toString() ?: "size"
        val doc = linkedMapOf<String, Any?>(
            "_v" to "18.3", "_type" to "product", "id" to if (isVariant) v["id"] else p.id, "name" to p.name,
            "brand" to brandName(p.brand), "c_brand" to mapOf("id" to p.brand, "name" to brandName(p.brand)),
            "currency" to currency, "price" to if (isVariant) unitPrice(v) else unitPrices.min(),
            "price_max" to unitPrices.max(), "c_price" to listPrice(v), "c_salesPrice" to unitPrice(v),
            "c_minPrice" to unitPrices.min(), "c_maxPrice" to unitPrices.max(),
            "c_actualDiscount" to discount(v), "c_default_variant_id" to v["id"], "c_default_variant_name" to v["label"],
            "c_default_variation_attribute_name" to v["label"], "c_variationTemplate" to p.raw["template"],
            "c_variation" to v["label"], "c_engrave" to (p.raw["engrave"] == true),
            "long_description" to p.raw["description"], "c_productDetails" to p.raw["description"], "c_ingredients" to p.raw["ingredients"], "c_composition" to p.raw["ingredients"],
            "c_usage" to p.raw["usage"], "c_bvAverageRating" to p.rating, "c_bvReviewCount" to p.reviews,
            "c_productFlags" to flags(p), "c_item_category" to itemCategory(p), "primary_category_id" to p.categories.firstOrNull(),
            "image_groups" to imageGroups(p), "c_default_variant_image_groups" to imageGroups(p),
            "c_isProductSet" to p.setProducts.isNotEmpty(), "c_variantsCount" to p.variants.size,
            "inventory" to inventory(v["id"].toString()), "c_inStock" to ((stock[v["id"]] ?: 0) > 0),
            "c_default_variant_inventory" to inventory(v["id"].toString()),
            "c_deliveryAvailabilityData" to deliveryData(v["id"].toString(), storeId),
            "min_order_quantity" to 1, "step_quantity" to 1, "c_limitSkuNumber" to 10,
            "type" to mapOf("_type" to "product_type", "master" to (!isVariant && p.setProducts.isEmpty()),
                "variant" to isVariant, "set" to p.setProducts.isNotEmpty()),
            "variants" to p.variants.map {
                mapOf("_type" to "variant", "product_id" to it["id"], "price" to unitPrice(it),
                    "orderable" to ((stock[it["id"]] ?: 0) > 0), "variation_values" to mapOf("displayName" to it["label"]))
            },
            "variation_attributes" to listOf(mapOf("_type" to "variation_attribute", "id" to "displayName", "name" to attribute,
                "values" to p.variants.map { mapOf("name" to it["label"], "value" to it["label"], "orderable" to ((stock[it["id"]] ?: 0) > 0)) })),
            "c_variantsInfo" to p.variants.map {
                mapOf("product_id" to it["id"], "c_price" to listPrice(it), "c_salesPrice" to unitPrice(it),
                    "c_minPrice" to unitPrice(it), "c_maxPrice" to unitPrice(it), "c_variation" to it["label"],
                    "swatchImage" to "{{server}}/images/${it["id"]}.png".takeIf { attribute == "color" })
            },
            "c_product_promotions" to data["promotions"].objs().filter { p.id in it["products"].strs() }.map {
                mapOf("ID" to it["id"], "promotionClass" to "PRODUCT", "promotionTitle" to it["title"],
                    "promotionDescription" to it["description"], "promotionLegals" to it["legals"], "showBannerPDP" to true)
            }
        )
        doc["recommendations"] = products.filter { it != p && it.categories.any { c -> c in p.categories } }.take(4).map {
            mapOf("_type" to "recommendation", "recommended_item_id" to it.id,
                "recommendation_type" to mapOf("_type" to "recommendation_type", "value" to 1, "display_value" to "cross-sell"))
        }
        if (isVariant) doc["master"] = mapOf("_type" to "master", "master_id" to p.id, "price" to unitPrices.min(),
            "orderable" to inStock(p))
        if (p.setProducts.isNotEmpty()) {
            val members = p.setProducts.mapNotNull { find(it)?.first }
            doc["set_products"] = members.map { productDoc(it, null) + ("c_brand" to brandName(it.brand)) }
            doc["c_productsetcount"] = members.size
            doc["c_totalPrice"] = money(members.sumOf { unitPrice(defaultVariant(it)) })
        }
        return doc
    }

    /** The product's picture, in the commerce API's image group form. */
    fun imageGroups(p: Product) = listOf(mapOf("_type" to "image_group", "view_type" to "hi-res", "images" to listOf(
        mapOf("_type" to "image", "alt" to p.name, "title" to p.name, "link" to "{{server}}/images/${p.id}.png",
            "dis_base_link" to "{{server}}/images/${p.id}.png"))))

    fun discount(v: Map<String, Any?>): Double? = v["salesPrice"].num()?.let { Math.round((1 - it / listPrice(v)) * 100).toDouble() }

    /** Documents of several products: "(id1,id2)". */
    fun productsDoc(ids: String) = ids.trim('(', ')').split(',').mapNotNull { find(it.trim()) }.map { (p, v) -> productDoc(p, v?.get("id")?.toString()) }
        .let { mapOf("_v" to "18.3", "_type" to "product_result", "count" to it.size, "total" to it.size, "data" to it) }

    // ---- search ----

    private fun fold(s: String) = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()

    private fun matches(p: Product, q: String): Boolean {
        val text = fold(listOf(p.name, brandName(p.brand), p.raw["description"] ?: "", p.variants.joinToString(" ") { it["ean"]?.toString().orEmpty() },
            p.categories.flatMap { path(it) }.joinToString(" ") { categories[it]?.first?.get("name").toString() }).joinToString(" "))
        return fold(q).split(Regex("\\s+")).filter { it.isNotEmpty() }.all { it in text }
    }

    /** Products matching a query term and refinements (cgid, c_brand, price, orderable_only). */
    fun select(q: String?, refine: Map<String, String>): List<Product> = products.filter { p ->
        p.raw["searchable"] != false && (q.isNullOrBlank() || matches(p, q)) &&
            (refine["cgid"].isNullOrEmpty() || inCategory(p, refine["cgid"]!!)) &&
            (refine["c_brand"].isNullOrEmpty() || p.brand in refine["c_brand"]!!.split('|')) &&
            (refine["orderable_only"] != "true" || inStock(p)) &&
            (refine["price"]?.let { range ->
                val (min, max) = range.trim('(', ')').split("..").map { it.toDoubleOrNull() }
                    .let { (it.getOrNull(0) ?: 0.0) to (it.getOrNull(1) ?: Double.MAX_VALUE) }
                p.variants.any { unitPrice(it) in min..max }
            } ?: true)
    }

    /** Categories whose name contains the term, with their parent's name. */
    fun categoriesMatching(q: String): List<Map<String, Any?>> = if (q.isBlank()) emptyList() else categories.values
        .filter { (c, _) -> fold(q) in fold(c["name"].toString()) }
        .map { (c, parent) -> mapOf("id" to c["id"], "name" to c["name"], "parent_name" to (categories[parent]?.first ?: category(parent, 0))["name"]) }

    fun sort(list: List<Product>, sort: String?): List<Product> = when (sort) {
        "price-low-to-high" -> list.sortedBy { p -> p.variants.minOf { unitPrice(it) } }
        "price-high-to-low" -> list.sortedByDescending { p -> p.variants.minOf { unitPrice(it) } }
        "product-name-ascending" -> list.sortedBy { fold(it.name) }
        "top-rated" -> list.sortedByDescending { it.rating ?: 0.0 }
        else -> list
    }

    fun search(call: Call): Map<String, Any?> {
        val refine = call.refinements
        val q = call.q("q")
        val found = sort(select(q, refine), call.q("sort"))
        val start = call.q("start")?.toIntOrNull() ?: 0
        val count = call.q("count")?.toIntOrNull() ?: 25
        val page = found.drop(start).take(count)
        val cgid = refine["cgid"].orEmpty()
        val subCategories = if (cgid.isEmpty()) data["categories"].objs() else categories[cgid]?.first?.get("categories").objs()
        val refinements = listOf(
            refinement("cgid", "Catégorie", subCategories.map { c ->
                Triple(c["id"].toString(), c["name"].toString(), found.count { inCategory(it, c["id"].toString()) })
            }),
            refinement("c_brand", "Marque", brands.values.map { b ->
                Triple(b["id"].toString(), b["name"].toString(), found.count { it.brand == b["id"] })
            }),
            found.flatMap { p -> p.variants.map { unitPrice(it) } }.takeIf { it.isNotEmpty() }?.let { prices ->
                mapOf("_type" to "product_search_refinement", "attribute_id" to "price", "label" to "Prix", "values" to listOf(
                    mapOf("_type" to "product_search_refinement_value", "hit_count" to found.size,
                        "label" to "${prices.min().toInt()} - ${Math.ceil(prices.max()).toInt()}",
                        "value" to "(${prices.min().toInt()}..${Math.ceil(prices.max()).toInt()})")))
            }
        ).filterNotNull()
        val selectedSort = call.q("sort") ?: data["sorting"].objs().first()["id"]
        // Every reply here gives a fixed "_v", whatever version the request path names, while the
        // commerce API reports the version that was actually called.
        return mapOf(
            "_v" to "18.3", "_type" to "product_search_result", "query" to (q ?: ""), "start" to start, "count" to page.size,
            "total" to found.size,
            "next" to if (start + count < found.size) call.url.newBuilder().setQueryParameter("start", "${start + count}").build().toString() else null,
            "hits" to page.map { hit(it) }, "refinements" to refinements,
            "sorting_options" to data["sorting"].objs().map { it + ("_type" to "product_search_sorting_option") },
            "selected_sorting_option" to selectedSort
        )
    }

    private fun refinement(id: String, label: String, values: List<Triple<String, String, Int>>) =
        values.filter { it.third > 0 }.takeIf { it.isNotEmpty() }?.let { list ->
            mapOf("_type" to "product_search_refinement", "attribute_id" to id, "label" to label, "values" to list.map {
                mapOf("_type" to "product_search_refinement_value", "value" to it.first, "label" to it.second, "hit_count" to it.third)
            })
        }

    private fun hit(p: Product): Map<String, Any?> {
        val v = defaultVariant(p)
        val set = p.setProducts.isNotEmpty()
        return mapOf(
            "_type" to "product_search_hit", "hit_type" to if (set) "set" else "master", "product_id" to p.id,
            "product_name" to p.name, "currency" to currency, "price" to p.variants.minOf { unitPrice(it) },
            "orderable" to inStock(p), "c_brand" to mapOf("id" to p.brand, "name" to brandName(p.brand)),
            "c_price" to listPrice(v), "c_salesPrice" to unitPrice(v), "c_minPrice" to p.variants.minOf { unitPrice(it) },
            "c_actualDiscount" to discount(v), "c_variantsCount" to p.variants.size, "c_default_variant_id" to v["id"],
            "c_variationTemplate" to p.raw["template"], "c_variation" to v["label"], "c_isProductSet" to set,
            "c_productsetcount" to if (set) p.setProducts.size else null, "c_engrave" to (p.raw["engrave"] == true),
            "product_type" to mapOf("_type" to "product_type", "set" to set), "c_productFlags" to flags(p),
            "c_bvAverageRating" to p.rating, "c_bvReviewCount" to p.reviews, "c_item_category" to itemCategory(p),
            "c_deliveryAvailabilityData" to deliveryData(v["id"].toString(), null), "c_image_groups" to imageGroups(p)
        )
    }

    /** The catalog API's product list: "filters=cgid:(id)", limit, offset. */
    fun catalogProducts(call: Call): Map<String, Any?> {
        val filters = call.q("filters").orEmpty().split(';', ',').filter { ':' in it }
            .associate { it.substringBefore(':') to it.substringAfter(':').trim('(', ')') }
        val found = sort(select(call.q("q"), mapOf("cgid" to filters["cgid"].orEmpty())), call.q("sort"))
        val offset = call.q("offset")?.toIntOrNull() ?: 0
        val limit = call.q("limit")?.toIntOrNull() ?: 20
        return mapOf(
            "count" to found.size, "offset" to offset, "limit" to limit, "filters" to emptyList<Any>(),
            "sorting" to data["sorting"].objs(),
            "products" to found.drop(offset).take(limit).map { p ->
                val v = defaultVariant(p)
                mapOf("id" to p.id, "name" to p.name, "brand" to mapOf("id" to p.brand, "name" to brandName(p.brand)),
                    "currency" to currency, "price" to listPrice(v), "salesPrice" to unitPrice(v),
                    "minPrice" to p.variants.minOf { unitPrice(it) }, "defaultVariantId" to v["id"],
                    "variantsCount" to p.variants.size, "rating" to p.rating, "reviewsCount" to p.reviews,
                    "isEngravable" to (p.raw["engrave"] == true), "isProductSet" to p.setProducts.isNotEmpty(),
                    "variationTemplate" to p.raw["template"], "type" to if (p.setProducts.isNotEmpty()) "set" else "master")
            }
        )
    }

    // ---- stores ----

    fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math.toRadians(1.0)
        val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
        return 2 * 6371 * asin(sqrt(a))
    }

    fun storeDoc(s: Map<String, Any?>, distance: Double? = null, products: List<String> = emptyList()): Map<String, Any?> {
        val hours = s["hours"].obj().mapValues { (_, time) ->
            val (open, close) = time.toString().split('-').map { t -> t.split(':').map { it.toInt() } }
            mapOf("Time" to time, "OpeningHours" to mapOf(
                "startTime1" to mapOf("hour" to open[0], "minutes" to open[1]),
                "endTime2" to mapOf("hour" to close[0], "minutes" to close[1])))
        }
        return mapOf(
            "_type" to "store", "id" to s["id"], "name" to s["name"], "address1" to s["address1"], "city" to s["city"],
            "postal_code" to s["postal_code"], "country_code" to s["country_code"], "latitude" to s["latitude"],
            "longitude" to s["longitude"], "phone" to s["phone"], "email" to s["email"],
            "distance" to distance?.let { money(it) }, "distance_unit" to distance?.let { "km" },
            "store_locator_enabled" to true, "pos_enabled" to true, "c_store-type" to "store",
            "c_weeklyOpeningHours" to hours, "c_storeServices" to s["services"], "c_enableClickCollect" to s["clickAndCollect"],
            "c_enableStockVisibility" to true, "c_countryCodeValue" to s["country_code"],
            "c_storeAvailableInventory" to if (products.isEmpty()) null
            else products.associateWith { s["stock"].obj()[it].num()?.toInt() ?: 0 },
            "c_deliveryAvailability" to if (products.isEmpty()) null
            else products.all { (s["stock"].obj()[it].num() ?: 0.0) > 0 }
        )
    }

    fun store(id: String) = data["stores"].objs().firstOrNull { it["id"] == id }
        ?: throw fault(404, "StoreNotFoundException", "No store with id '$id'.")

    /** Stores near a point (or all), nearest first, optionally only click & collect ones. */
    fun stores(call: Call, clickAndCollectOnly: Boolean = false): Map<String, Any?> {
        val lat = call.q("latitude")?.toDoubleOrNull()
        val lng = call.q("longitude")?.toDoubleOrNull()
        val max = call.q("max_distance")?.toDoubleOrNull()
        val clickCollect = clickAndCollectOnly || call.q("clickcollect") == "true"
        val products = call.q("productlist")?.split(',')?.filter { it.isNotBlank() } ?: emptyList()
        val found = data["stores"].objs()
            .filter { !clickCollect || it["clickAndCollect"] == true }
            .filter { call.q("country_code") == null || it["country_code"] == call.q("country_code") }
            .map { s -> s to if (lat != null && lng != null) distanceKm(lat, lng, s["latitude"].num()!!, s["longitude"].num()!!) else null }
            .filter { (_, d) -> max == null || d == null || d <= max }
            .sortedBy { it.second ?: 0.0 }
        val start = call.q("start")?.toIntOrNull() ?: call.q("offset")?.toIntOrNull() ?: 0
        val count = call.q("count")?.toIntOrNull() ?: call.q("limit")?.toIntOrNull() ?: 20
        val page = found.drop(start).take(count)
        return mapOf(
            "_v" to "18.3", "_type" to "store_result", "count" to page.size, "start" to start, "total" to found.size,
            "data" to page.map { (s, d) -> storeDoc(s, d, products) },
            "next" to if (start + count < found.size) call.url.newBuilder().setQueryParameter("start", "${start + count}").build().toString() else null
        )
    }

    /** A store with the details of the services it offers. */
    fun storeWithServices(s: Map<String, Any?>, products: List<String>) = storeDoc(s, products = products) + ("c_serviceDetails" to s["services"].strs().mapNotNull { id ->
        data["storeServices"].objs().firstOrNull { it["id"] == id }
    }.map { mapOf("serviceId" to it["id"], "name" to it["name"], "c_contentTitle" to it["name"], "bookable" to (it["bookingUrl"] != null), "bookingServicesUrl" to it["bookingUrl"]) })

    fun storeServices() = mapOf(
        "_v" to "18.3", "_type" to "content_folder", "id" to "store-services", "name" to "Services",
        "folders" to data["storeServices"].objs().map {
            mapOf("_type" to "content_folder", "id" to it["id"], "name" to it["name"], "parent_folder_id" to "store-services",
                "c_serviceDetails" to mapOf("c_contentTitle" to it["name"], "c_description" to it["description"]))
        }
    )
}
