package fr.valnodor.aoc2.data.order

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.network.order.OrderServiceCall
import fr.valnodor.aoc2.data.order.remote.Order
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder

/**
 * Orders of the Commerce API checkout: placing the basket's order and paying it.
 */
class OrderRepository(
    orderServiceCall: OrderServiceCall,
    private val aoc2SharedPreferences: Aoc2SharedPreferences,
    private val temporaryCreditCardsHolder: TemporaryCreditCardsHolder
) : BaseSimpleRepository<OrderServiceCall, Order>(orderServiceCall)
