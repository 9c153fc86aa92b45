/*
 * Koin definition that creates RNPromoCodeCoordinatorImpl with no arguments and ignores any
 * definition parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.oldcheckout.promocode.RNPromoCodeCoordinatorImpl
import org.koin.core.definition.Definition

internal val RNPromoCodeCoordinatorDefinition : Definition<RNPromoCodeCoordinatorImpl> = { _ ->
    RNPromoCodeCoordinatorImpl()
}
