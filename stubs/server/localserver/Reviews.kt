// Stand-in for the app's servers: the reviews service (product reviews with their statistics, the
// write-a-review form, review submission and photo upload) in its Conversations API form, and the
// back-in-stock alert registration ("notify me").
package localserver

internal class Reviews(private val app: LocalServer, private val call: Call) {
    private val data = app.data

    /** Resources under the reviews base address: data/reviews.json, data/submitreview.json, data/uploadphoto.json. */
    fun handle(s: List<String>): Any? {
        val settings = data["settings"].obj().values.flatMap { it.obj().values }.map { it.obj() }
        val keys = settings.flatMap { listOfNotNull(it["BV_API_KEY"], it["BV_API_KEY_STG"]) }.map { it.toString() }
        val passkey = call.q("passkey") ?: part("passkey")
        if (passkey !in keys) return errors("ERROR_PARAM_INVALID_API_KEY", "The passkey provided is invalid.")
        return when (s.joinToString("/")) {
            "data/reviews.json" -> reviews()
            "data/submitreview.json" -> if (call.method == "POST" && call.q("Action") == "Submit") submit() else form()
            "data/uploadphoto.json" -> photo()
            else -> throw Fail(404, errors("ERROR_REQUEST_NOT_FOUND", "No resource at ${call.url.encodedPath}"))
        }
    }

    /** Approved reviews of the product named by the "productId:" filter, narrowed by the other filters, sorted and paged. */
    private fun reviews(): Any {
        val filters = call.url.queryParameterValues("filter").filterNotNull()
        val productId = filters.firstOrNull { it.startsWith("productId:") }?.substringAfter(':')
        val all = approved().filter { it["ProductId"] == productId }
        val found = filters.filterNot { it.startsWith("productId:") }.fold(all) { list, f -> list.filter { matches(it, f) } }
        val sorted = call.q("sort")?.split(',')?.reversed()?.fold(found) { list, order ->
            val field = order.substringBefore(':')
            val sorted = list.sortedBy { it[field]?.toString() }
            if (order.endsWith(":desc")) sorted.reversed() else sorted
        } ?: found.sortedByDescending { it["SubmissionTime"].toString() }
        val offset = call.q("offset")?.toIntOrNull() ?: 0
        val limit = call.q("limit")?.toIntOrNull() ?: 10
        val products = productId?.let { id -> mapOf(id to mapOf("Id" to id, "Name" to app.catalogue.find(id)?.first?.name,
            "ReviewStatistics" to stats(all), "FilteredReviewStatistics" to stats(found))) } ?: emptyMap()
        return mapOf("Limit" to limit, "Offset" to offset, "TotalResults" to found.size, "Locale" to call.q("locale"),
            "HasErrors" to false, "Errors" to emptyList<Any>(),
            "Includes" to mapOf("Products" to products, "ProductsOrder" to products.keys.toList()),
            "Results" to sorted.drop(offset).take(limit))
    }

    /** A filter "Field:value" or "Field:op:value" (eq, neq, gt, gte, lt, lte), values separated by commas. */
    private fun matches(review: Map<String, Any?>, filter: String): Boolean {
        val parts = filter.split(':')
        val field = parts[0]
        val op = if (parts.size > 2) parts[1] else "eq"
        val values = parts.last().split(',')
        val actual = review.entries.firstOrNull { it.key.equals(field, true) }?.value
            ?: review["ContextDataValues"].obj().entries.firstOrNull { it.key.equals(field, true) }?.value.obj()["Value"]
        val n = actual.num()
        return when (op) {
            "neq" -> values.none { it.equals(actual.toString(), true) }
            "gt" -> n != null && n > values[0].toDouble()
            "gte" -> n != null && n >= values[0].toDouble()
            "lt" -> n != null && n < values[0].toDouble()
            "lte" -> n != null && n <= values[0].toDouble()
            else -> values.any { v -> v.equals(actual.toString(), true) || (n != null && v.toDoubleOrNull() == n) }
        }
    }

    private fun stats(reviews: List<Map<String, Any?>>): Map<String, Any?> = mapOf(
        "TotalReviewCount" to reviews.size,
        "AverageOverallRating" to reviews.mapNotNull { it["Rating"].num() }.takeIf { it.isNotEmpty() }?.average(),
        "RatingDistribution" to reviews.groupBy { it["Rating"].num()?.toInt() }.map { (r, l) -> mapOf("RatingValue" to r, "Count" to l.size) },
        "RecommendedCount" to reviews.count { it["IsRecommended"] == true },
        "NotRecommendedCount" to reviews.count { it["IsRecommended"] == false })

    /** The submission form of a product for a signed-in user. */
    private fun form(): Any {
        val productId = call.q("productId")
        val product = productId?.let { app.catalogue.find(it) }
            ?: return errors("ERROR_PARAM_INVALID_PRODUCT_ID", "Unknown product $productId.")
        if (call.q("UserId").isNullOrBlank()) return errors("ERROR_PARAM_MISSING_USER_ID", "A user id is required.")
        val fields = formFields.associateWith { mapOf("Id" to it, "Required" to (it in required), "Type" to if (it == "rating") "IntegerInput" else "TextInput") }
        return mapOf("HasErrors" to false, "Errors" to emptyList<Any>(), "FormErrors" to emptyMap<String, Any>(),
            "Data" to mapOf("Fields" to fields, "GroupsOrder" to formFields),
            "Product" to mapOf("Id" to product.first.id, "Name" to product.first.name), "Review" to null, "SubmissionId" to null)
    }

    /** Takes a review with its required fields; it waits for moderation before it is listed. */
    @Suppress("UNCHECKED_CAST")
    private fun submit(): Any {
        val productId = call.q("productId")
        val product = productId?.let { app.catalogue.find(it) }
            ?: return errors("ERROR_PARAM_INVALID_PRODUCT_ID", "Unknown product $productId.")
        val missing = required.filter { f -> call.url.queryParameterNames.none { it.equals(f, true) && !call.q(it).isNullOrBlank() } }
        if (missing.isNotEmpty()) return mapOf("HasErrors" to true, "Errors" to emptyList<Any>(), "SubmissionId" to null,
            "FormErrors" to mapOf("FieldErrors" to missing.associateWith { mapOf("Field" to it, "Code" to "ERROR_FORM_REQUIRED", "Message" to "$it is required.") }))
        fun field(name: String) = call.url.queryParameterNames.firstOrNull { it.equals(name, true) }?.let { call.q(it) }
        val review = linkedMapOf<String, Any?>("Id" to "rv${all().size + 1}", "ProductId" to product.first.id,
            "AuthorId" to call.q("UserId"), "Rating" to field("rating")?.toIntOrNull(), "Title" to field("title"),
            "ReviewText" to field("reviewtext"), "UserNickname" to field("usernickname"),
            "IsRecommended" to field("isrecommended")?.toBoolean(), "SubmissionTime" to java.time.Instant.now().toString(),
            "ModerationStatus" to "SUBMITTED",
            "Photos" to call.url.queryParameterNames.filter { it.startsWith("photourl_") }.sorted().map { mapOf("Sizes" to mapOf("normal" to mapOf("Url" to call.q(it)))) })
        (data as MutableMap<String, Any?>).getOrPut("reviews") { ArrayList<Any?>() }.let { (it as MutableList<Any?>).add(review) }
        return mapOf("HasErrors" to false, "Errors" to emptyList<Any>(), "FormErrors" to emptyMap<String, Any>(),
            "SubmissionId" to "sub-${review["Id"]}", "TypicalHoursToPost" to 72, "Review" to mapOf("Id" to review["Id"]))
    }

    /** Keeps an uploaded review photo and gives its address. */
    private fun photo(): Any {
        if (part("contentType") != "Review" || !call.text.contains("name=\"photo\"")) return errors("ERROR_PARAM_MISSING_PHOTO", "A review photo is required.")
        // The upload is only checked for a "photo" part and a fresh id and address are made from
        // the clock; the photo's bytes are neither read nor stored, whereas the reviews service
        // itself keeps the photo it is sent and serves it at the address it returns.
        val id = "ph${System.nanoTime()}"
        val url = "{{server}}/reviews/photos/$id.jpg"
        return mapOf("HasErrors" to false, "Errors" to emptyList<Any>(), "FormErrors" to emptyMap<String, Any>(),
            "Photo" to mapOf("Id" to id, "SizesOrder" to listOf("normal"), "Sizes" to mapOf("normal" to mapOf("Id" to "normal", "Url" to url))))
    }

    /** Registers a back-in-stock alert of an e-mail for a variant; the same one twice is a conflict. */
    @Suppress("UNCHECKED_CAST")
    fun notifyMe(): Any? {
        val keys = data["remoteConfig"].obj()["hosts"].obj().values.map { it.obj()["apiKey"] }
        if (call.header("x-api-key") !in keys) throw Fail(401, mapOf("message" to "Invalid x-api-key."))
        val sku = call.body["idSku"]?.toString()
        val mail = call.body["mail"]?.toString()
        if (sku == null || app.catalogue.find(sku) == null || mail == null || !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(mail))
            throw Fail(400, mapOf("message" to "A known idSku and a valid mail are required."))
        val alerts = (data as MutableMap<String, Any?>).getOrPut("backInStockAlerts") { ArrayList<Any?>() } as MutableList<Any?>
        if (alerts.objs().any { it["idSku"] == sku && it["mail"].toString().equals(mail, true) })
            throw Fail(409, mapOf("message" to "$mail is already registered for $sku."))
        alerts.add(mapOf("idSku" to sku, "mail" to mail, "locale" to call.body["locale"]))
        return Reply(null, 201)
    }

    private fun all() = data["reviews"].objs()
    private fun approved() = all().filter { it["ModerationStatus"] == "APPROVED" }

    /** A plain field of a multipart body. */
    private fun part(name: String): String? =
        Regex("name=\"$name\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").find(call.text)?.groupValues?.get(1)

    private fun errors(code: String, message: String) =
        mapOf("HasErrors" to true, "Errors" to listOf(mapOf("Code" to code, "Message" to message)), "Results" to emptyList<Any>())

    private companion object {
        val formFields = listOf("rating", "title", "reviewtext", "usernickname", "isrecommended", "agreedtotermsandconditions")
        val required = listOf("rating", "title", "reviewtext", "usernickname")
    }
}
