package fr.valnodor.aoc2.ui.deeplink

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel

/**
 * Interface that defines the ViewModel for [DeepLinkActivity].
 */
interface DeepLinkActivityViewModel : BaseActivityViewModel
