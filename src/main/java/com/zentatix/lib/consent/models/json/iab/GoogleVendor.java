package com.zentatix.lib.consent.models.json.iab;

import com.zentatix.lib.consent.models.json.privacy.TCVendor;

import java.util.List;

/**
 * A Google ad technology provider of the google-atp-list file.
 */
public class GoogleVendor extends TCVendor {

    private List<String> domains;

    public List<String> getDomains() {
        return domains;
    }

    @Override
    public int getViewType() {
        // Google providers report view type 4, apart from the 0 to 2 used in the purposes list.
        return 4;
    }
}
