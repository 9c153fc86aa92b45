package fr.valnodor.aoc2.ui.clickandcollect

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

/**
 * Coordinator of the click and collect store choice.
 */
class ClickAndCollectCoordinatorImpl : AppCoordinatorImpl()
