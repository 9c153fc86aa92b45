/*
 * Serializable search-history entry built either from a product (id, name, product-set flag) or
 * from free text, with its type set by whichever constructor is used.
 */
package fr.valnodor.aoc2.data.suggestionsearch.local

import java.io.Serializable

class SearchHistoryModel : Serializable {
    var id: String? = null
    var text: String? = null
    /**
     * Both constructors assign it, so every instance has it initialized.
     */
    lateinit var type: SuggestionType
    var isProductSet = false

    constructor(productId: String?, productName: String?, isProductSet: Boolean) {
        this.id = productId
        this.text = productName
        this.type = SuggestionType.PRODUCT
        this.isProductSet = isProductSet
    }

    /**
     * Free-search entries keep id null and isProductSet false.
     */
    constructor(relevantResearch: String) {
        this.text = relevantResearch
        this.type = SuggestionType.FREE_SEARCH
    }

    enum class SuggestionType(private var `val`: Int) {
        PRODUCT(0), FREE_SEARCH(1), VOID(-1);

        fun getVal(): Int {
            return `val`
        }

        fun setVal(`val`: Int) {
            this.`val` = `val`
        }

    }

    /**
     * Compares text only, so a product entry and a free search with the same text count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherSearch = other as? SearchHistoryModel
        return otherSearch != null && this.text == otherSearch.text
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + isProductSet.hashCode()
        return result
    }
}
