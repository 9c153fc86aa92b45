/*
 * Receives reward card events, a selection and a conditions tap, each carrying the CustomerOffer
 * involved.
 */
package fr.valnodor.aoc2.ui.myoffers.main

import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffer

interface OnCapsuleClickListener {
    fun onRewardRadioButtonClicked(reward: CustomerOffer)
    fun onRewardConditionsClicked(reward: CustomerOffer)
}
