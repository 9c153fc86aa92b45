/*
 * Adds no members to the base React Native view model contract.
 */
package fr.valnodor.aoc2.ui.onboarding.localeselector

import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModel

interface RNLocaleSelectorActivityViewModel : RNBaseActivityViewModel
