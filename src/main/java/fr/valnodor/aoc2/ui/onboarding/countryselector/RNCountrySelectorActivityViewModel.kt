/*
 * Marker contract for the country selector view model that adds no members.
 */
package fr.valnodor.aoc2.ui.onboarding.countryselector

import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModel

interface RNCountrySelectorActivityViewModel: RNBaseActivityViewModel
