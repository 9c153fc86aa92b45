// Stand-in for the app's servers: the remote-config document, the settings downloads
// (application config, locale config, wordings), the home cards, the address check (DQE phone,
// postal code and e-mail), the in-store sales history and the site's pages (terms of sale).
package localserver

internal class Content(private val app: LocalServer) {
    private val data = app.data

    /** The remote-config document; "{{server}}" becomes this server's address on the way out. */
    fun remoteConfig(): Any? = data["remoteConfig"]

    /**
     * A settings resource such as "FR-CONFIG-01", "FR_fr-LOCALE-01" or "fr-WORDING-01": one entry per
     * language, each with its keys.
     */
    fun settings(resource: String): Any {
        val languages = data["settings"].obj()[resource]?.obj()
            ?: throw Fail(404, mapOf("Return" to mapOf("Code" to "404", "Label" to "Unknown version $resource")))
        return mapOf(
            "Data" to languages.map { (language, keys) ->
                mapOf(
                    "Application" to "218",
                    "Version" to "$language-${resource.substringBefore('-')}",
                    "Header" to mapOf("LastUpdate" to mapOf("date" to "2024-01-01T00:00:00Z")),
                    "Keys" to keys.obj().map { (k, v) -> mapOf("Key" to k, "Value" to v, "Description" to "") }
                )
            },
            "Return" to mapOf("Code" to "0", "Label" to "OK")
        )
    }

    /** Home cards for the requested location. */
    fun cards(call: Call): Any {
        val location = call.q("location")
        val cards = data["cards"].objs().filter { location == null || it["location"] == null || it["location"] == location }
        return mapOf("id" to "aoc", "type" to "widget", "children" to cards.map { it - "location" })
    }

    /** Address check: phone numbers ("TEL"), postal codes ("CP") and e-mail addresses ("DQEEMAILLOOKUP", "00" when well formed). */
    fun addressCheck(service: String, call: Call): Any = when (service) {
        "TEL" -> {
            val tel = call.q("Tel").orEmpty().replace(Regex("[\\s.-]"), "")
            val national = tel.replace(Regex("^(\\+33|0033)"), "0")
            val valid = Regex("0[1-9][0-9]{8}").matches(national)
            mapOf("1" to mapOf("Tel" to national, "TelOrigine" to call.q("Tel"), "IdError" to if (valid) 1 else 0,
                "Type" to if (valid && national[1] in "67") "MOBILE" else if (valid) "FIXE" else null))
        }
        "CP" -> data["localities"].objs().filter { it["postalCode"].toString().startsWith(call.q("CodePostal").orEmpty()) }
            .mapIndexed { i, l -> "${i + 1}" to mapOf("CodePostal" to l["postalCode"], "Localite" to l["city"], "IDLocalite" to l["id"],
                "Pays" to (call.q("Pays") ?: "FRA")) }.toMap()
        "DQEEMAILLOOKUP" -> {
            val email = call.q("Email").orEmpty().trim()
            mapOf("1" to mapOf("eMail" to email, "eMailOrigine" to call.q("Email"), "Redressement" to 0,
                "IdError" to if (Regex("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}").matches(email)) "00" else "01"))
        }
        else -> throw Fail(404, mapOf("message" to "No address service $service"))
    }

    /** In-store sales of the customer holding a loyalty card number. */
    fun inStoreSales(call: Call): Any = mapOf(
        "Data" to (data["customers"].objs().firstOrNull { it["c_valnodorCardNumber"] == call.q("customercode") }?.get("instoreSales").objs()),
        "Return" to mapOf("Code" to "0", "Label" to "OK")
    )

    /**
     * Relay point search: the points of the market's country and of the asked types whose postal code shares the
     * department of the postal code in "address" (or whose city is named in it), nearest postal code first;
     * with "id" and "type", that one point.
     */
    fun relayPoints(call: Call): Any {
        val q = call.body
        val address = q["address"]?.toString().orEmpty()
        val zip = Regex("\\b\\d{5}\\b").find(address)?.value
        val types = q["types"].strs()
        val points = data["relayPoints"].objs().filter { p ->
            p["countryCode"] == q["country"] && (q["id"]?.let { p["id"] == it && p["type"] == q["type"] }
                ?: ((types.isEmpty() || p["type"] in types) && (zip?.let { p["zipCode"].toString().take(2) == it.take(2) }
                    ?: address.contains(p["city"].toString(), ignoreCase = true))))
        }.sortedBy { p -> zip?.let { Math.abs(p["zipCode"].toString().toInt() - it.toInt()) } ?: 0 }
        return mapOf("pickups" to points)
    }

    /** A page of the shop's site, such as the terms of sale ("cgv"), with its title and text. */
    fun page(name: String): Page = data["pages"].obj()[name].obj()
        .let { Page("<html><body><h1>${it["title"]}</h1><p>${it["text"]}</p></body></html>") }

    fun trigger(name: String): Any = data["cardTriggers"].obj()[name]
        ?: throw Fail(404, mapOf("message" to "No card $name"))
}
