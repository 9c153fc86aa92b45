/*
 * Shows the privacy center's vendor list: a recycler of vendors, optionally filtered by one
 * category, up to three action buttons (save, accept all, refuse all) and a switch button back to
 * purposes. onCreate takes the UI manager from the hosting TCPrivacyCenter activity and registers
 * the fragment on it. onViewCreated then places the action buttons by the configured order, sets
 * labels, adapter and click handlers, and applies colours last. Each action button passes the
 * choice to the UI manager and then finishes the parent activity. The filter category is read only
 * when the adapter is built, so it must be set before the view is created.
 */
package com.zentatix.lib.consent;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.lib.consent.models.json.iab.TCCategory;
import com.zentatix.lib.consent.models.json.privacy.Customisation;
import com.zentatix.lib.consent.models.json.privacy.Generic;

import java.util.Arrays;
import java.util.List;

/**
 * Fragment to list the Vendors
 */
public class TCVendorsFragment extends TCManageConfigurationFragment {


    /**
     * Returns to the purposes list through the inherited clickListener, and is always present,
     * unlike the three action buttons below.
     */
    private Button mSwitchButton;
    /**
     * Each action button stays null when the configured order leaves it out, so every later use
     * checks for null first.
     */
    private Button refuseAllButton;
    private Button acceptAllButton;

    private Button saveButton;

    /**
     * Bar holding the action buttons; it gets the top-stroke divider as background when
     * customisation exists.
     */
    private ConstraintLayout buttons_view;
    private Customisation customisation;

    RecyclerView mVendorsRecycler;
    private TCVendorsViewsListAdapter mRecyclerAdapter;
    private TCPrivacyUIManager mUIManager;
    private TCCategory filterCategory;


    public TCVendorsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the hosting activity to be a TCPrivacyCenter; the fragment is also
        // stored on the manager as its vendors fragment.
        mUIManager =((TCPrivacyCenter) getActivity()).getUiManager();
        mPrivacyJson=mUIManager.getPrivacyJson();
        mUIManager.mManageVendorsFragment=this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.tc_pc_manage_vendors_fragment_layout, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //recycler
        mVendorsRecycler = getView().findViewById(R.id.vendors_recycler);
        mSwitchButton = getView().findViewById(R.id.vendors_purposes_button);
        buttons_view = getView().findViewById(R.id.buttons_layout);

        // Must run before constructViews, which reads the button fields assigned here.
        bindButtonsOrder();

        // The back action pops back to the purposes fragment through the activity.
        setPopListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TCPrivacyCenter) getActivity()).popPurposesFragment();
            }
        });



        constructViews();

    }

    private void bindButtonsOrder(){



        // The three slots are left, centre and right, and a name's index in the configured list
        // picks its slot.
        Button button1 = getView().findViewById(R.id.tc_left_button);
        Button button2 = getView().findViewById(R.id.tc_center_button);
        Button button3 = getView().findViewById(R.id.tc_right_button);

        // Without a configured second-layer order, the default layout of the else branch below is
        // used.
        if(mUIManager.getPrivacyJson().getComponents()!=null &&
                mUIManager.getPrivacyJson().getComponents().getSecondLayerButton()!=null
                ){
            List<String> buttonsOrder = mUIManager.getPrivacyJson().getComponents().getSecondLayerButton() ;
            List<Button> buttonsViews = Arrays.asList(button1, button2, button3);

            int acceptAllIdx = buttonsOrder.indexOf("AcceptAll");
            int refuseAllIdx = buttonsOrder.indexOf("RefuseAll");
            int saveIdx = buttonsOrder.indexOf("Save");

            // Save decides the path: if it is listed, only the listed names get buttons; if not,
            // the whole list is ignored and all three buttons use the default layout.
            if(saveIdx>-1){
                saveButton = buttonsViews.get(saveIdx);
                saveButton.setVisibility(View.VISIBLE);
            }else{
                saveButton = button1;
                saveButton.setVisibility(View.VISIBLE);
                acceptAllButton = button2;
                acceptAllButton.setVisibility(View.VISIBLE);
                refuseAllButton = button3;
                refuseAllButton.setVisibility(View.VISIBLE);
                return;
            }
            // For example, ["RefuseAll","Save"] puts refuse all on the left and save in the
            // centre, leaves accept all null, and this code never makes the right slot visible.
            if(acceptAllIdx>-1){
                acceptAllButton = buttonsViews.get(acceptAllIdx);
                acceptAllButton.setVisibility(View.VISIBLE);
            }
            if(refuseAllIdx>-1){
                refuseAllButton = buttonsViews.get(refuseAllIdx);
                refuseAllButton.setVisibility(View.VISIBLE);
            }

        }else{
            // Default layout: save left, accept all centre, refuse all right, all visible.
            saveButton = button1;
            saveButton.setVisibility(View.VISIBLE);
            acceptAllButton = button2;
            acceptAllButton.setVisibility(View.VISIBLE);
            refuseAllButton = button3;
            refuseAllButton.setVisibility(View.VISIBLE);
        }
    }

    private void constructViews() {

        // Kept in a field for bindCustomisation, which runs at the end of this method.
        customisation= mUIManager.getPrivacyJson().getCustomisation();

        mSwitchButton.setOnClickListener(clickListener);

        // Labels come from the generic texts; a button left unassigned by bindButtonsOrder is
        // skipped.
        Generic generic = mUIManager.getPrivacyJson().getTexts().getGeneric();

        //set buttons labels
        if(refuseAllButton!=null)
            refuseAllButton.setText(generic.getRefuseAllButton());
        if(acceptAllButton!=null)
            acceptAllButton.setText(generic.getAcceptAllButton());
        if(saveButton!=null)
            saveButton.setText(generic.getSaveButton());

        mSwitchButton.setText(generic.getPurposeButton());

        mVendorsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        //send references to adapters to update UI accordingly

        mUIManager.setVendorsRecycler(mVendorsRecycler);


        // filterCategory is passed in at this moment, so a later setFilterCategory call does not
        // change this adapter.
        mRecyclerAdapter = new TCVendorsViewsListAdapter(getActivity(), filterCategory, mUIManager);
        mVendorsRecycler.setAdapter(mRecyclerAdapter);

        // Every action handler records the choice with the UI manager first and then finishes the
        // parent activity, which closes the privacy center.
        if(saveButton!=null)
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUIManager.onSaveClick();
                    parentActivity.finish();
                }
            });
        if(refuseAllButton!=null)
            refuseAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refuse all and accept all both pass PrivacyCenter as the consent source;
                    // save passes none.
                    mUIManager.onRefuseAll(ETCConsentSource.PrivacyCenter);
                    parentActivity.finish();
                }
            });

        if(acceptAllButton!=null)
            acceptAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUIManager.onAcceptAll(ETCConsentSource.PrivacyCenter);
                    parentActivity.finish();
                }
            });


        // Runs last so that colours apply to buttons that are already assigned and labelled.
        bindCustomisation();

    }

    private void bindCustomisation() {



        int customColor;
        if(customisation!=null){
            ConstraintLayout label_layout= getView().findViewById(R.id.manage_vendor_layout_container);
            // mutate() gives this drawable its own state, so setColor below does not change other
            // drawables loaded from the same resource.
            GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.tc_stroke_top_only);
            drawable = (GradientDrawable) drawable.mutate();
            if(customisation.getContent()!=null &&
                    customisation.getContent().getBackgroundcolor() !=null){

                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so configured colours must be valid colour strings.
                label_layout.setBackgroundColor(Color.parseColor(customisation.getContent().getBackgroundcolor())) ;

                //top divider background
                drawable.setColor(Color.parseColor(customisation.getContent().getBackgroundcolor()));
            }

            // Font and background colours also apply to the switch button, which is not
            // null-checked because onViewCreated always assigns it.
            if(customisation.getButton()!=null){

                //set buttons font color
                if(customisation.getButton().getFontcolor()!=null){
                    customColor = Color.parseColor(customisation.getButton().getFontcolor());

                    if(acceptAllButton!=null) acceptAllButton.setTextColor(customColor);
                    if(refuseAllButton!=null) refuseAllButton.setTextColor(customColor);
                    if(saveButton!=null)      saveButton.setTextColor(customColor);
                    mSwitchButton.setTextColor(customColor);
                }



                //set buttons background
                if(customisation.getButton().getBackgroundcolor()!=null){
                    customColor = Color.parseColor(customisation.getButton().getBackgroundcolor());

                    if(acceptAllButton!=null) acceptAllButton.setBackgroundColor(customColor);
                    if(refuseAllButton!=null) refuseAllButton.setBackgroundColor(customColor);
                    if(saveButton!=null)      saveButton.setBackgroundColor(customColor);
                    mSwitchButton.setBackgroundColor(customColor);
                }

            }
            // Applied whenever customisation exists, even without a content colour; the divider
            // then keeps the colour defined in its resource.
            buttons_view.setBackground(drawable);
        }else{
            // Without customisation only backgrounds change, to the system accent colour; text
            // colours stay as in the layout.
            int defaultColor = mUIManager.getSystemColorAccent(getContext());
            mSwitchButton.setBackgroundColor(defaultColor);
            if(refuseAllButton!=null) refuseAllButton.setBackgroundColor(defaultColor);
            if(acceptAllButton!=null) acceptAllButton.setBackgroundColor(defaultColor);
            if(saveButton!=null)      saveButton.setBackgroundColor(defaultColor);
        }



    }



    public TCCategory getFilterCategory() {
        return filterCategory;
    }

    /**
     * Must be called before the view is created for the filter to reach the adapter.
     */
    public void setFilterCategory(TCCategory filterCategory) {
        this.filterCategory = filterCategory;
    }



}
