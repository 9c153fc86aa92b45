/*
 * Empty interface that the details view model implements; it declares no members.
 */
package fr.valnodor.aoc2.ui.promobannerdetail

interface PromoBannerDetailsActivityViewModel{

}
