/*
 * Holds one filter value copied from a remote Value, the id of its attribute, and a selection
 * flag. Equality compares attribute ids for price and category refinements, and value strings for
 * all others.
 */
package fr.valnodor.aoc2.data.productslist.filter.local

import fr.valnodor.aoc2.data.productslist.remote.Value

class LocalRefinementValue() {

    var isSelected: Boolean = false

    var label: String? = null

    var hitCount: Int? = null

    var type: String? = null

    var parentAttributeId: String? = null

    var value: String? = null

    /**
     * Copies the remote fields; isSelected stays false.
     */
    constructor(value: Value, attributeId: String?) : this() {
        label = value.label
        hitCount = value.hitCount
        type = value.type
        parentAttributeId = attributeId
        this.value = value.value
    }

    override fun equals(obj: Any?): Boolean {

        if (obj == null || obj !is LocalRefinementValue) {
            return false
        }

        // Price and category refinements match on their attribute only
        if (obj.parentAttributeId == "price" || obj.parentAttributeId == "cgid") {
            return obj.parentAttributeId.equals(this.parentAttributeId, false)
        } else obj.value?.let {
            return it.equals(value, false)
        }
        // Reached when the other value is null, so a null value never compares equal.
        return false
    }
}
