package com.zentatix.lib.consent;

/**
 * First layer of the privacy center. The app shows its own cookie banner in its place.
 */
public class TCPopUpFragment extends TCManageConfigurationFragment {
}
