/*
 * Wraps the vendor that a details row belongs to, with view type 6. The vendor field is public and
 * final, so readers use it directly and it cannot be replaced.
 */
package com.zentatix.lib.consent.models.ui;

import com.zentatix.lib.consent.models.json.privacy.TCVendor;

/**
 * The details row shown under a vendor.
 */
public class TCVendorDropDownViewElement extends TCSettingsViewElement {

    public final TCVendor vendor;

    public TCVendorDropDownViewElement(TCVendor vendor) {
        this.vendor = vendor;
    }

    @Override
    public int getViewType() {
        return 6;
    }
}
