/*
 * A list of multi-product items, which Gson writes as a plain JSON array.
 */
package fr.valnodor.aoc2.data.checkout.localparams

import java.util.ArrayList

class AddToBasketMultiProductParams : ArrayList<AddToBasketMultiProductItem>()
