/*
 * Hosts the privacy center in android.R.id.content: the purposes list first, then a vendors list
 * pushed over it on the back stack. A single TCPrivacyUIManager per activity instance is shared
 * with the pages through getUiManager.
 */
package com.zentatix.lib.consent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zentatix.lib.consent.models.json.iab.TCCategory;

/**
 * Privacy center screen: the purposes page, and the vendors page on top of it. The extra
 * "TC_Custom_Title" gives the screen title.
 */
public class TCPrivacyCenter extends AppCompatActivity {

    public static final String CUSTOM_TITLE_EXTRA = "TC_Custom_Title";

    private TCPrivacyUIManager uiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because restored fragments are recreated inside it and
        // read getUiManager from their own onCreate.
        uiManager = new TCPrivacyUIManager(getApplicationContext());
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(CUSTOM_TITLE_EXTRA);
        if (title != null) {
            setTitle(title);
        }
        // Skipped on recreation, where the fragment manager restores the current page itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TCPurposesFragment())
                    .commit();
        }
    }

    TCPrivacyUIManager getUiManager() {
        return uiManager;
    }

    /**
     * A null category lists every vendor.
     */
    void showVendorsFragment(TCCategory category) {
        TCVendorsFragment vendorsFragment = new TCVendorsFragment();
        vendorsFragment.setFilterCategory(category);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, vendorsFragment)
                .addToBackStack(null)
                .commit();
    }

    void popPurposesFragment() {
        getSupportFragmentManager().popBackStack();
    }
}
