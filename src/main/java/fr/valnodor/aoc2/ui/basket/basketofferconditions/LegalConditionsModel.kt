/*
 * Holds a title and optional conditions text read from JSON; the activity renders the text as
 * HTML.
 */
package fr.valnodor.aoc2.ui.basket.basketofferconditions

import fr.valnodor.aoc2.utils.StringData

class LegalConditionsModel (var title: StringData, var conditionsText: String?)
