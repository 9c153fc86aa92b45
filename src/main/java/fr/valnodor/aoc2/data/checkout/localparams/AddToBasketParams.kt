/*
 * Typed list of AddToBasketParamsItem that Gson writes as a plain JSON array.
 */
package fr.valnodor.aoc2.data.checkout.localparams

import java.util.ArrayList

class AddToBasketParams : ArrayList<AddToBasketParamsItem>()
