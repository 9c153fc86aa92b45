package com.zentatix.lib.consent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentatix.lib.consent.models.json.privacy.PrivacyJson;

/**
 * Base of the privacy center pages. The switch button of a page calls its pop listener, which
 * moves to the other page.
 */
public abstract class TCManageConfigurationFragment extends Fragment {

    PrivacyJson mPrivacyJson;
    Activity parentActivity;
    private View.OnClickListener popListener;

    /**
     * The pop listener is looked up at click time, so one set after the button was wired still
     * applies; with none, the click does nothing.
     */
    final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (popListener != null) {
                popListener.onClick(view);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or the cast throws.
        parentActivity = (Activity) context;
    }

    void setPopListener(View.OnClickListener popListener) {
        this.popListener = popListener;
    }
}
