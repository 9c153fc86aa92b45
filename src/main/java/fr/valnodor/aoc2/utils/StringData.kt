/*
 * Holds either a literal string or a string resource id with optional replacement values and
 * plural data, and resolves it to text through RestringUtils. The secondary constructors set the
 * unused fields to their unset markers: stringRes 0, pluralCount -1, and null for the rest.
 */
package fr.valnodor.aoc2.utils

import android.content.Context

class StringData(
    var string: String?,
    var stringRes : Int = 0,
    var replaceValues: Map<String, String>? = null,
    var pluralKey: PluralEnum? = null,
    var pluralCount: Int = -1
){

    constructor(string: String?):
            this(
        string = string,
        stringRes = 0,
        replaceValues = null,
        pluralKey = null,
        pluralCount = -1)

    constructor(stringRes: Int):
     this(string = null,
        stringRes = stringRes,
        replaceValues = null,
        pluralKey = null,
        pluralCount = -1
    )

    constructor(stringRes: Int, replaceValues: Map<String, String>?):
            this(
        string = null,
        stringRes = stringRes,
        replaceValues = replaceValues,
        pluralKey = null,
        pluralCount = -1
    )
    constructor(stringRes: Int, replaceValues: Map<String, String>?, pluralKey: PluralEnum?):
            this(
        string = null,
        stringRes = stringRes,
        replaceValues = replaceValues,
        pluralKey = pluralKey,
        pluralCount = -1
    )
    constructor(stringRes: Int, replaceValues: Map<String, String>?, pluralCount: Int):
            this(
        string = null,
        stringRes = stringRes,
        replaceValues = replaceValues,
        pluralKey = null,
        pluralCount = pluralCount
    )


    /**
     * A null result from RestringUtils becomes an empty string.
     */
    fun toString(context: Context): String {
        return RestringUtils.getStringFromRestringData(context, this).orEmpty()
    }

    /**
     * True only when a resource id is set and no literal string is present. An instance built with
     * both is therefore treated as literal.
     */
    fun isRestringData(): Boolean{
        return this.stringRes != 0 && this.string == null
    }

}
