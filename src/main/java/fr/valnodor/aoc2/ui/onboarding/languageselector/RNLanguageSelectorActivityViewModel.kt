/*
 * Marker contract for the language selector view model that adds no members.
 */
package fr.valnodor.aoc2.ui.onboarding.languageselector

import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModel

interface RNLanguageSelectorActivityViewModel: RNBaseActivityViewModel
