/*
 * Shows the purposes page of the privacy center: a list of header, label and consent-category rows
 * with switches. The page also has a button that opens the vendors page, plus save, accept-all and
 * refuse-all buttons that end the activity. It reads the privacy texts and rows from the
 * TCPrivacyUIManager that TCPrivacyCenter owns, so it must be hosted by that activity. Switch taps
 * are handed to the manager, and refreshConsentViews rebinds every row from the elements' current
 * state.
 */
package com.zentatix.lib.consent;

import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.lib.consent.models.json.privacy.Generic;
import com.zentatix.lib.consent.models.ui.TCConsentElement;
import com.zentatix.lib.consent.models.ui.TCHeaderElement;
import com.zentatix.lib.consent.models.ui.TCSettingsViewElement;
import com.zentatix.lib.consent.models.ui.TCSimpleLabelElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to list the purposes (consent categories) with their switches.
 */
public class TCPurposesFragment extends TCManageConfigurationFragment {

    private TCPrivacyUIManager mUIManager;
    private PurposesAdapter mRecyclerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws unless the host is TCPrivacyCenter, and the manager must already exist,
        // which TCPrivacyCenter ensures by creating it before super.onCreate.
        mUIManager = ((TCPrivacyCenter) getActivity()).getUiManager();
        mPrivacyJson = mUIManager.getPrivacyJson();
        // Registers this page with the manager, which keeps a reference to it.
        mUIManager.mManagePurposesFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tc_pc_manage_vendors_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Generic generic = mPrivacyJson.getTexts().getGeneric();
        RecyclerView recycler = view.findViewById(R.id.vendors_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows come from the manager once, when the view is created; later changes only rebind
        // these same rows.
        mRecyclerAdapter = new PurposesAdapter(mUIManager.getConsentCategoriesViewsElements());
        recycler.setAdapter(mRecyclerAdapter);

        Button switchButton = view.findViewById(R.id.vendors_purposes_button);
        switchButton.setText(generic.getVendorButton());
        switchButton.setOnClickListener(clickListener);
        // A null category opens the vendors page unfiltered; the click reaches this lambda through
        // clickListener.
        setPopListener(v -> ((TCPrivacyCenter) getActivity()).showVendorsFragment(null));

        Button saveButton = view.findViewById(R.id.tc_left_button);
        saveButton.setText(generic.getSaveButton());
        // Each of the three buttons stores the choice through the manager and then finishes the
        // activity, so the user leaves the privacy center at once.
        saveButton.setOnClickListener(v -> {
            mUIManager.onSaveClick();
            parentActivity.finish();
        });
        Button acceptAllButton = view.findViewById(R.id.tc_center_button);
        acceptAllButton.setText(generic.getAcceptAllButton());
        acceptAllButton.setOnClickListener(v -> {
            mUIManager.onAcceptAll(ETCConsentSource.PrivacyCenter);
            parentActivity.finish();
        });
        Button refuseAllButton = view.findViewById(R.id.tc_right_button);
        refuseAllButton.setText(generic.getRefuseAllButton());
        refuseAllButton.setOnClickListener(v -> {
            mUIManager.onRefuseAll(ETCConsentSource.PrivacyCenter);
            parentActivity.finish();
        });
    }

    /**
     * A change of one category can switch its parent or subcategories too.
     */
    void refreshConsentViews() {
        // The adapter exists only after onViewCreated, so an earlier call does nothing.
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    private class PurposesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<TCSettingsViewElement> elements = new ArrayList<>();

        /**
         * Subcategories are listed right under their category.
         */
        PurposesAdapter(List<TCSettingsViewElement> categoryElements) {
            // Only one level is expanded. For example, category A with subcategories a1 and a2,
            // followed by category B, gives the rows A, a1, a2, B; subelements of a1 are not
            // added.
            for (TCSettingsViewElement element : categoryElements) {
                elements.add(element);
                if (element instanceof TCConsentElement) {
                    elements.addAll(((TCConsentElement) element).getSubElements());
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            return elements.get(position).getViewType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // View types 0 and 1 map to the header and simple label layouts. Any other value gets
            // the consent element layout, which onBindViewHolder fills for every element that is
            // neither a header nor a label.
            int layout = viewType == 0 ? R.layout.tc_pc_header_view
                    : viewType == 1 ? R.layout.tc_pc_simple_label_view
                    : R.layout.tc_pc_consent_element_view;
            // An empty anonymous holder, since each bind looks the row's views up in itemView.
            return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TCSettingsViewElement element = elements.get(position);
            View itemView = holder.itemView;
            if (element instanceof TCHeaderElement) {
                TextView name = itemView.findViewById(R.id.category_name_tv);
                name.setText(Html.fromHtml("<b>" + ((TCHeaderElement) element).getName() + "</b>"));
            } else if (element instanceof TCSimpleLabelElement) {
                TCSimpleLabelElement label = (TCSimpleLabelElement) element;
                TextView text = itemView.findViewById(R.id.simple_label_text);
                // Style 1 renders the text in bold. Other styles set the link mask first, because
                // linking is applied when the text is set, and reset it to 0 so a recycled row
                // does not keep web links.
                if (label.getViewStyle() == 1) {
                    text.setText(Html.fromHtml("<b>" + label.getText() + "</b>"));
                } else {
                    text.setAutoLinkMask(label.getViewStyle() == 2 ? Linkify.WEB_URLS : 0);
                    text.setText(label.getText());
                }
            } else {
                bindConsentElement(itemView, (TCConsentElement) element);
            }
        }

        private void bindConsentElement(View itemView, final TCConsentElement element) {
            Generic generic = mPrivacyJson.getTexts().getGeneric();
            ((TextView) itemView.findViewById(R.id.header_tv)).setText(element.getCategory().getName());
            TextView description = itemView.findViewById(R.id.consent_view_description);
            description.setText(element.getCategory().getDescription());
            ((TextView) itemView.findViewById(R.id.consent_switch_label_tv)).setText(
                    element.isMandatoryConsented() ? generic.getMandatoryDef() : generic.getConsentDef());
            SwitchCompat consentSwitch = itemView.findViewById(R.id.consent_interests_switch);
            // The old listener is removed before setChecked so that rebinding a recycled row does
            // not report a change for the previous element.
            consentSwitch.setOnCheckedChangeListener(null);
            // Mandatory categories show as checked and disabled, so they cannot be turned off from
            // the list.
            consentSwitch.setChecked(element.isExplicitlyConsented() || element.isMandatoryConsented());
            consentSwitch.setEnabled(!element.isMandatoryConsented());
            consentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only presses by the user count; programmatic setChecked calls during binding are
                // ignored.
                if (buttonView.isPressed()) {
                    mUIManager.setConsentAndRecheckRelatedCategoryState(isChecked, element);
                }
            });
            TextView vendorsLink = itemView.findViewById(R.id.legales_button);
            vendorsLink.setText(generic.getRelatedVendorsButton());
            // Opens the vendors page filtered to this row's category.
            vendorsLink.setOnClickListener(v -> ((TCPrivacyCenter) getActivity()).showVendorsFragment(element.getCategory()));
        }

        @Override
        public int getItemCount() {
            return elements.size();
        }
    }
}
