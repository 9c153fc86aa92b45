/*
 * Declares the inspiration screen's view-model type as a web-view activity view model that adds no
 * members.
 */
package fr.valnodor.aoc2.ui.inspiration.main;

import fr.valnodor.aoc2.ui.base.activity.BaseWebViewActivityViewModel;

public interface InspirationActivityViewModel extends BaseWebViewActivityViewModel {
}
