/*
 * Drives a RecyclerView that lists the vendors of one consent category, along with headers, plain
 * labels and expandable detail rows. The constructor registers the adapter with the shared
 * TCPrivacyUIManager and gets the row models from it. getItemViewType maps each model class to a
 * view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the model
 * to that holder's bindItem. Each holder applies the optional Customisation colors once when it is
 * created, and fills its texts from the manager's privacy JSON on every bind. Tapping a vendor's
 * details link flips its shown flag and asks the manager to show or hide drop-down rows at that
 * vendor's list position.
 */
package com.zentatix.lib.consent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.lib.consent.models.json.iab.GoogleVendor;
import com.zentatix.lib.consent.models.json.iab.IABDataCategory;
import com.zentatix.lib.consent.models.json.iab.IABFeature;
import com.zentatix.lib.consent.models.json.iab.IABPurpose;
import com.zentatix.lib.consent.models.json.iab.IABSpecialFeature;
import com.zentatix.lib.consent.models.json.iab.IABSpecialPurpose;
import com.zentatix.lib.consent.models.json.iab.IABVendor;
import com.zentatix.lib.consent.models.json.iab.TCCategory;
import com.zentatix.lib.consent.models.json.privacy.Customisation;
import com.zentatix.lib.consent.models.json.privacy.Generic;
import com.zentatix.lib.consent.models.json.privacy.TCCustomCategory;
import com.zentatix.lib.consent.models.json.privacy.TCCustomVendor;
import com.zentatix.lib.consent.models.json.privacy.TCVendor;
import com.zentatix.lib.consent.models.json.privacy.Vendors;
import com.zentatix.lib.consent.models.ui.TCHeaderElement;
import com.zentatix.lib.consent.models.ui.TCSettingsViewElement;
import com.zentatix.lib.consent.models.ui.TCSimpleLabelElement;
import com.zentatix.lib.consent.models.ui.TCVendorDisclosuresViewElement;
import com.zentatix.lib.consent.models.ui.TCVendorDropDownViewElement;

import java.util.List;

/**
 * This adapter class is handling the rendering of the list containing the vendors header details view, vendor details view etc.
 */
class TCVendorsViewsListAdapter extends RecyclerView.Adapter<TCVendorsViewsListAdapter.TCViewHolder>{

	/**
	 * View type ids returned by getItemViewType. IAB, custom and Google vendors get distinct ids,
	 * but onCreateViewHolder sends all three to the same consent row layout through its final else
	 * branch.
	 */
	private static final int IAB_VENDOR_TYPE = 0;
	private static final int CUSTOM_VENDOR_TYPE = 1;
	private static final int GOOGLE_VENDOR_TYPE = 2;
	private static final int SIMPLE_LABEL_TYPE = 3;
	private static final int HEADER_LABEL_TYPE = 4;
	public static final int VENDOR_DROP_DOWN_VIEW_TYPE = 5;
	public static final int VENDOR_DICLOSURES_DROP_TYPE = 6;

	private final LayoutInflater mInflater;
	/**
	 * Read once in the constructor and may be null; every holder checks it for null before
	 * applying any color.
	 */
	private Customisation customisation;
	/**
	 * System accent color, used as the details link color unless a link color from customisation
	 * overrides it.
	 */
	private final int color;
	private final TCPrivacyUIManager uiManager;

	/**
	 * Rows in display order, produced by the manager for the category. Drop-down positions come
	 * from indexOf on this list, which finds the first occurrence of a vendor, or -1 if the vendor
	 * is absent.
	 */
	List<TCSettingsViewElement> elements;

	TCVendorsViewsListAdapter(Context context, TCCategory category, TCPrivacyUIManager uiManager){
		mInflater = LayoutInflater.from(context);
		this.uiManager = uiManager;
		uiManager.registerAdapter(this);
		customisation = uiManager.getPrivacyJson().getCustomisation();
		elements = uiManager.generateVendorsViewElements(category);
		color = uiManager.getSystemColorAccent(context);
	}

	@Override
	public TCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// Vendor models (IAB, custom, Google) and any other type not listed here fall into the
		// else branch and get the consent row.
		if(viewType == SIMPLE_LABEL_TYPE){
			view = mInflater.inflate(R.layout.tc_pc_simple_label_view, parent, false);
			return new SimpleLabelViewHolder(view);
		}else if(viewType == VENDOR_DROP_DOWN_VIEW_TYPE){
			view = mInflater.inflate(R.layout.tc_pc_vendor_drop_down_layout, parent, false);
			return new VendorDropDownViewHolder(view);
		}else if(viewType == VENDOR_DICLOSURES_DROP_TYPE){
			view = mInflater.inflate(R.layout.tc_pc_vendor_disclosures_layout, parent, false);
			return new DomainsDropDownViewHolder(view);
		}else if(viewType == HEADER_LABEL_TYPE){
			view = mInflater.inflate(R.layout.tc_pc_header_view, parent, false);
			return new HeaderLabelViewHolder(view);
		}else {
			view = mInflater.inflate(R.layout.tc_pc_consent_element_view, parent, false);
			return new VendorConsentViewHolder(view);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The order of the instanceof checks decides the type when a model matches more than one
		// class. Anything that matches none is treated as a header, and HeaderLabelViewHolder then
		// casts it to TCHeaderElement.
		if(elements.get(position) instanceof IABVendor){
			return IAB_VENDOR_TYPE;
		}else if(elements.get(position) instanceof TCCustomVendor){
			return CUSTOM_VENDOR_TYPE;
		}else if(elements.get(position) instanceof GoogleVendor){
			return GOOGLE_VENDOR_TYPE;
		}else if(elements.get(position) instanceof TCSimpleLabelElement){
			return SIMPLE_LABEL_TYPE;
		}else if(elements.get(position) instanceof TCVendorDropDownViewElement){
			return VENDOR_DROP_DOWN_VIEW_TYPE;
		}else if(elements.get(position) instanceof TCVendorDisclosuresViewElement){
			return VENDOR_DICLOSURES_DROP_TYPE;
		}
		return HEADER_LABEL_TYPE;
	}

	@Override
	public void onBindViewHolder(TCViewHolder holder, int position) {
		// Each holder casts the element to the model class its view type was chosen for, so
		// getItemViewType and onCreateViewHolder must stay in step.
		holder.bindItem(elements.get(position));
	}

	@Override
	public int getItemCount() {
		return elements.size();
	}


	/**
	 * Row for a single vendor: its name, a consent switch bound to the vendor's consent state, and
	 * an underlined link that expands or collapses its details.
	 */
	class VendorConsentViewHolder extends TCViewHolder{

		private TCVendor vendor;

		// Vendor name
		private TextView titleTv = itemView.findViewById(R.id.header_tv);
		// Consent or Legitimate
		private final TextView consentLabelTv = itemView.findViewById(R.id.consent_switch_label_tv);
		// consent switch
		private final SwitchCompat consentSwitch = itemView.findViewById(R.id.consent_interests_switch);
		// Link for legal disclosures
		private final TextView detailsTv = itemView.findViewById(R.id.legales_button);

		VendorConsentViewHolder(View view) {
			super(view);
			detailsTv.setTextColor(color);
			// The description area of the shared consent layout is not used for vendor rows.
			itemView.findViewById(R.id.consent_view_description).setVisibility(View.GONE);
			bindCustomisation();
		}

		//appel changement customisation
		private void bindCustomisation() {
			if(customisation!=null) {
				ConstraintLayout layout1 = itemView.findViewById(R.id.consent_view_layout_container);
				ConstraintLayout layout2 = itemView.findViewById(R.id.items_container);
				GradientDrawable gd1 = (GradientDrawable) layout2.getBackground();
				// mutate gives this row its own drawable state, so changing the stroke or color
				// does not alter other views inflated from the same background resource.
				gd1.mutate();
				GradientDrawable gd2 = (GradientDrawable) layout1.getBackground();
				gd2.mutate();

				if(customisation.getContent()!=null) {
					if (customisation.getContent().getBordercolor() != null) {
						int borderColor = Color.parseColor(customisation.getContent().getBordercolor());
						// Stroke width is 3 pixels.
						gd1.setStroke(3, borderColor);
						gd1.invalidateSelf();
					}
					if (customisation.getContent().getFontcolor() != null) {
						int fontColor = Color.parseColor(customisation.getContent().getFontcolor());
						titleTv.setTextColor(fontColor);
						consentLabelTv.setTextColor(fontColor);
					}
					if (customisation.getContent().getBackgroundcolor() != null) {
						int backColor = Color.parseColor(customisation.getContent().getBackgroundcolor());
						gd2.setColor(backColor);
						gd2.invalidateSelf();
					}
				}
				if((customisation.getButton()!=null)&&(customisation.getButton().getLinkcolor()!=null)){
					int linkColor = Color.parseColor(customisation.getButton().getLinkcolor());
					detailsTv.setTextColor(linkColor);
					detailsTv.setLinkTextColor(linkColor);
				}
			}
		}

		@Override
		void bindItem(TCSettingsViewElement element) {
			vendor = (TCVendor) element;
			// On a recycled holder, setChecked runs while the listener from the previous binding
			// is still attached.
			consentSwitch.setChecked(vendor.isConsentSwitchChecked());
			consentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                	// isPressed is true only while the user is touching the switch. Programmatic
                	// setChecked calls during binding therefore never write consent to the
                	// manager.
                	if(consentSwitch.isPressed()) {
                		uiManager.setVendorConsentState(isChecked, vendor);
					}
                }
            });
			buildLegalButton(vendor);
			titleTv.setText(vendor.getName());
			consentLabelTv.setText(uiManager.getPrivacyJson().getTexts().getGeneric().getConsentDef());
		}

		private void buildLegalButton(final TCVendor vendor){
			detailsTv.setVisibility(View.VISIBLE);
			// The vendor-specific drop-down button text is used when present; the generic detail
			// button text is used only when it is null.
			String str = uiManager.getPrivacyJson().getTexts().getVendors().getDropDownButton() != null ? uiManager.getPrivacyJson().getTexts().getVendors().getDropDownButton() : uiManager.getPrivacyJson().getTexts().getGeneric().getDetailButton();
			SpannableString content = new SpannableString(str);
			// Underlines the whole label so it reads as a link.
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			detailsTv.setText(content);

			detailsTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The shown flag is stored on the vendor model rather than the holder, so the
					// expanded state survives recycling. The index found here is the position at
					// which the manager shows or hides this vendor's drop-down.
					vendor.setDetailsShown(!vendor.isDetailsShown());
					if (vendor.isDetailsShown()) {
						int position = elements.indexOf(vendor);
						uiManager.showDropDown(vendor, position);
					} else {
						int position = elements.indexOf(vendor);
						uiManager.hideDropDown(vendor, position);
					}
				}
			});
		}
	}

	/**
	 * Drop-down row with a vendor's formatted disclosures, under a header taken from the vendors
	 * domains text.
	 */
	private class DomainsDropDownViewHolder extends TCViewHolder{

		private final TextView tv;
		private final TextView header;

		DomainsDropDownViewHolder(View view) {
			super(view);
			tv = itemView.findViewById(R.id.disclosures_label_text);
			header = itemView.findViewById(R.id.disclosures_header_text);
			bindCustomisation(customisation);
		}

		@Override
		void bindItem(TCSettingsViewElement element) {
			TCVendorDisclosuresViewElement el = (TCVendorDisclosuresViewElement) element;
			setHeaderText();
			tv.setText(el.getVendor().getDisclosures().getDisclosuresFormatted());
		}

		/**
		 * If any step of the texts chain is null, the header keeps the layout's text or the text
		 * from an earlier bind.
		 */
		private void setHeaderText(){
			if((uiManager.getPrivacyJson().getTexts()!=null) &&(uiManager.getPrivacyJson().getTexts().getVendors()!=null) && (uiManager.getPrivacyJson().getTexts().getVendors().getDomainsDef() != null)){
				String header_str= uiManager.getPrivacyJson().getTexts().getVendors().getDomainsDef();
				header.setText(header_str);
			}
		}

		private void bindCustomisation(Customisation customisation) {
				// Unlike the other holders, this one fetches and mutates the background even when
				// customisation is null. The item background must be a GradientDrawable, or the
				// cast throws.
				GradientDrawable gd = (GradientDrawable) itemView.getBackground();
				gd.mutate();
			if(customisation!=null) {
				if (customisation.getContent() != null) {
					if (customisation.getContent().getBackgroundcolor() != null) {
						int backColor = Color.parseColor(customisation.getContent().getBackgroundcolor());
						gd.setColor(backColor);
						gd.invalidateSelf();
					}
					if (customisation.getContent().getFontcolor() != null) {
						int fontColor = Color.parseColor(customisation.getContent().getFontcolor());
						tv.setTextColor(fontColor);
						header.setTextColor(fontColor);

					}
					if (customisation.getContent().getBordercolor() != null) {
						int borderColor = Color.parseColor(customisation.getContent().getBordercolor());
						gd.setStroke(3, borderColor);
						gd.invalidateSelf();
					}
				}
			}
		}
	}

	/**
	 * Expanded details of one vendor. It shows a policy link, an optional legitimate-interest
	 * claim link, and a text block listing purposes, features, data categories and device storage,
	 * or domains for Google vendors.
	 */
	private class VendorDropDownViewHolder extends TCViewHolder{

		private final TextView vendorPurposesTv;
		private final TextView policyLinkTv;
		private final TextView legIntClaim_tv;
		private final TextView policyLinkLabel;
		private final TextView legIntClaimLabel;
		private TCVendor vendor;

		public VendorDropDownViewHolder(View v){
			super(v);

			vendorPurposesTv = v.findViewById(R.id.vendor_purposes_tv);
			policyLinkTv = v.findViewById(R.id.vendor_link_tv);
			legIntClaim_tv = v.findViewById(R.id.vendor_legIntClaim_tv);
			policyLinkLabel = v.findViewById(R.id.vendor_link_label);
			legIntClaimLabel = v.findViewById(R.id.vendor_legIntClaim_label);
			bindCustomisation();
		}

		@Override
		void bindItem(TCSettingsViewElement element) {

			TCVendorDropDownViewElement el = (TCVendorDropDownViewElement) element;
			this.vendor = el.vendor;
			String tempTxt =  uiManager.getPrivacyJson().getTexts().getVendors().getPrivacyPolicyText();
			// Labels are wrapped in <b> and parsed by Html.fromHtml, so any HTML inside the texts
			// is interpreted as well.
			policyLinkLabel.setText(Html.fromHtml("<b>" + tempTxt + "</b>"));

			tempTxt =  uiManager.getPrivacyJson().getTexts().getVendors().getLegIntClaimTitle();
			legIntClaimLabel.setText(Html.fromHtml("<b>" + tempTxt + "</b>"));

			policyLinkTv.setText(evaluateUrl());

			tempTxt = evaluateLegIntClaim();
			// The claim label and link are hidden together when no claim URL resolves, which
			// includes vendors with no URL list.
			if((tempTxt!=null)&&(!tempTxt.isEmpty())){
				legIntClaim_tv.setVisibility(View.VISIBLE);
				legIntClaim_tv.setText(tempTxt);
				legIntClaimLabel.setVisibility(View.VISIBLE);
			}else {
				legIntClaim_tv.setVisibility(View.GONE);
				legIntClaimLabel.setVisibility(View.GONE);
			}
			appendVendorCategoriesToTv(vendor);
		}

		/**
		 * A direct policy URL takes precedence. Otherwise the privacy URL comes from the
		 * per-language list: an entry matching the consent language ends the search, an en entry
		 * is kept as a fallback, and the first entry is used if neither appears. Example: with
		 * entries fr, en, de and consent language de, de's URL is returned; with consent language
		 * it, the en URL. Returns an empty string when there is nothing to use.
		 */
		private String evaluateUrl(){
			String url = "";
			if(vendor.getPolicyUrl() != null){
				url = vendor.getPolicyUrl();
			}else{
				List<TCVendor.IABVendorPolicyURL> urls = vendor.getUrls();

				if((urls != null) && (!urls.isEmpty())){

					url = urls.get(0).privacy;

					for (TCVendor.IABVendorPolicyURL IABVendorPolicyURL : urls) {
						if (IABVendorPolicyURL.langId.equals(TCConsent.getInstance().consentLanguage)) {
							url = IABVendorPolicyURL.privacy;
							break;
						} else if (IABVendorPolicyURL.langId.equals("en")) {
							url = IABVendorPolicyURL.privacy;
						}
					}
				}
			}
			return url;
		}

		/**
		 * Uses the same language choice as evaluateUrl, applied to the legIntClaim fields, but
		 * without a direct-URL shortcut. The result is empty when there is no list, and may be
		 * null when the chosen entry has no claim.
		 */
		private String evaluateLegIntClaim(){
			String url = "";
			List<TCVendor.IABVendorPolicyURL> urls = vendor.getUrls();
			if((urls!=null) && (!urls.isEmpty())) {

				url = urls.get(0).legIntClaim;
				for (TCVendor.IABVendorPolicyURL IABVendorPolicyURL : urls) {
					if (IABVendorPolicyURL.langId.equals(TCConsent.getInstance().consentLanguage)) {
						url = IABVendorPolicyURL.legIntClaim;
						break;
					} else if (IABVendorPolicyURL.langId.equals("en")) {
						url = IABVendorPolicyURL.legIntClaim;
					}
				}
			}
			return url;
		}

		private void appendVendorCategoriesToTv(TCVendor vendor){

			// Cleared first because every section below is appended, and the holder may be reused
			// for another vendor.
			vendorPurposesTv.setText("");

			if(vendor.isCustomVendor()){
				TCCustomVendor customVendor = (TCCustomVendor) vendor;
				List<TCCustomCategory> customCategories = uiManager.getCustomCategoriesByVendor(customVendor);

				if (!customCategories.isEmpty()) {
					// Custom categories get a title only when IAB mode is enabled; otherwise they
					// appear as a bare bullet list.
					if(TCConsent.getInstance().enableIAB) {
						String text = uiManager.getPrivacyJson().getTexts().getOthers().getTitle_purpose();
						vendorPurposesTv.append(Html.fromHtml("<b>" + text + "</b><br>"));
					}
					for (TCCustomCategory customCategory : customCategories) {
						vendorPurposesTv.append("• " + customCategory.getName() + ".\n");
					}
				}
			}else if (vendor instanceof IABVendor) {
				IABVendor iabVendor = (IABVendor) vendor;
				String purposeDef = uiManager.getPrivacyJson().getTexts().getGeneric().getPurposeDef();
				String specialPurposeDef = uiManager.getPrivacyJson().getTexts().getGeneric().getSpecialPurposeDef();
				String featureDef = uiManager.getPrivacyJson().getTexts().getGeneric().getFeatureDef();
				String specialFeatureDef = uiManager.getPrivacyJson().getTexts().getGeneric().getSpecialFeatureDef();
				String legIntPurposeDef = uiManager.getPrivacyJson().getTexts().getGeneric().getLegIntPurposeDef();
				String dataCategoriesDef = uiManager.getPrivacyJson().getTexts().getGeneric().getDataCategoriesDef();

				// Each non-empty list gets a bold heading followed by one bullet per item; empty
				// lists add nothing. Purposes and special purposes also carry a retention suffix
				// from evaluateDataRetention.
				List<IABPurpose> purposes = uiManager.getPurposesByVendor(iabVendor);
				if (!purposes.isEmpty()) {
					vendorPurposesTv.append(Html.fromHtml("<b>" + purposeDef + "</b><br>"));
					for (IABPurpose purpose : purposes) {
						vendorPurposesTv.append("• " + purpose.getName() + evaluateDataRetention(iabVendor, purpose, uiManager.getPrivacyJson().getTexts().getGeneric()) + ".\n");
					}
				}

				List<IABSpecialPurpose> specialPurposes = uiManager.getSpecialPurposesByVendor(iabVendor);
				if (!specialPurposes.isEmpty()) {
					vendorPurposesTv.append(Html.fromHtml("<b>" + specialPurposeDef + "</b><br>"));
					for (IABSpecialPurpose specialPurpose : specialPurposes) {
						vendorPurposesTv.append("• " + specialPurpose.getName() + evaluateDataRetention(iabVendor, specialPurpose, uiManager.getPrivacyJson().getTexts().getGeneric()) + ".\n");
					}
				}

				List<IABFeature> features = uiManager.getFeaturesByVendor(iabVendor);
				if (!features.isEmpty()) {
					vendorPurposesTv.append(Html.fromHtml("<b>" + featureDef + "</b><br>"));
					for (IABFeature feature : features) {
						vendorPurposesTv.append("• " + feature.getName() + ".\n");
					}
				}

				List<IABSpecialFeature> specialFeatures = uiManager.getSpecialFeatureByVendor(iabVendor);
				if (!specialFeatures.isEmpty()) {
					vendorPurposesTv.append(Html.fromHtml("<b>" + specialFeatureDef + "</b><br>"));
					for (IABSpecialFeature specialFeature : specialFeatures) {
						vendorPurposesTv.append("• " + specialFeature.getName() + ".\n");
					}
				}

				List<IABPurpose> legInterests = uiManager.getLegInterestsByVendor(iabVendor);
				if (!legInterests.isEmpty()) {
					vendorPurposesTv.append(Html.fromHtml("<b>" + legIntPurposeDef + "</b><br>"));
					for (IABPurpose interest : legInterests) {
						vendorPurposesTv.append("• " + interest.getName()  + ".\n");
					}
				}

				List<IABDataCategory> dataCategories = uiManager.getDataCategoriesByVendor(iabVendor);
				if (!dataCategories.isEmpty()) {
					vendorPurposesTv.append(Html.fromHtml("<b>" + dataCategoriesDef + "</b><br>"));
					for (IABDataCategory category : dataCategories) {
						vendorPurposesTv.append("• " + category.getName()  + ".\n");
					}
				}

				Vendors vendors = uiManager.getPrivacyJson().getTexts().getVendors();

				// The device storage block appears only when the texts define a cookies label.
				// Example: a max age of 3600 and non-cookie access "true" give the title, then
				// cookies, then ", " and other on one line. The next line is the lifetime label
				// followed by "1 <hours> (3600 <seconds>)."
				if (vendors.getDeviceStorageCookies() != null) {
					String temp;
					// A null max age counts as 0, which hides both the cookie text and the
					// lifetime line.
					long age = 0;
					if(iabVendor.getCookieMaxAgeSeconds() != null) {
						age = iabVendor.getCookieMaxAgeSeconds();
					}

					// Non-cookie access is tested by comparing the value with the string "true".
					if (age > 0 || iabVendor.getUsesNonCookieAccess().equals("true")) {
						temp = vendors.getDeviceStorageTitle();
						vendorPurposesTv.append(Html.fromHtml("<b>" + temp + " </b>"));
					}

					if (age > 0) {
						vendorPurposesTv.append(vendors.getDeviceStorageCookies());
					}

					if (iabVendor.getUsesNonCookieAccess().equals("true")) {
						if (age > 0) {
							vendorPurposesTv.append(", ");
						}

						vendorPurposesTv.append(vendors.getDeviceStorageOther());
					}

					if ((age > 0) || iabVendor.getUsesNonCookieAccess().equals("true")) {
						vendorPurposesTv.append("\n");
					}

					if (age > 0) {
						temp = vendors.getDeviceStorageCookieLifetime();
						vendorPurposesTv.append(Html.fromHtml("<b>" + temp + " </b>"));
						vendorPurposesTv.append(getAgeString(age) + "\n");
					}
				}
			}else{
				// Any vendor that is neither custom nor IAB is cast to GoogleVendor and shows only
				// its domains.
				GoogleVendor googleVendor = (GoogleVendor) vendor;
				List<String> domains = googleVendor.getDomains();
				if ((domains != null) && (!domains.isEmpty())) {
					String domainsDef = uiManager.getPrivacyJson().getTexts().getVendors().getDomainsDef();
					vendorPurposesTv.append(Html.fromHtml("<b>" + domainsDef + " </b> :<br>"));
					for(String str : domains){
						vendorPurposesTv.append(Html.fromHtml("• " + str + "<br>"));
					}
				}
			}
		}

		/**
		 * For a purpose or special purpose, looks up the days in the retention map, keyed by the
		 * category id as a string. With no entry, or for any other category type, the standard
		 * retention is used. Returns an empty string when the vendor has no retention data or no
		 * value is found, so nothing is added to the bullet.
		 */
		private String evaluateDataRetention(IABVendor vendor, TCCategory category, Generic generic){
			IABVendor.DataRetention retention = vendor.getDataRetention();
			Integer days = null;
			String res = "";

			if(retention != null){
				if(category instanceof IABPurpose){
					if(retention.getPurposes() != null)
						days = retention.getPurposes().get(category.getId().toString());
				}else if(category instanceof IABSpecialPurpose){
					if(retention.getSpecialPurposes() != null)
						days = retention.getSpecialPurposes().get(category.getId().toString());
				}

				if(days != null){
					res = daysToString(days, generic);
				}else{
					if(retention.getStdRetention() != null)
						res =  daysToString(retention.getStdRetention(), generic);
				}
			}
			return res;
		}

		/**
		 * Counts a month as 30 days. Example: 95 days give m = 3 and d = 5, so the suffix is " (3
		 * <month>, 5 <day>)", with the unit words taken from the generic texts.
		 */
		private String daysToString(Integer days, Generic generic){
			int d = days%30;
			int m = days/30;

			return " (" + m + " " + generic.getMonth() + ", " + d + " " + generic.getDay() + ")";
		}

		/**
		 * Splits the seconds into 30-day months, remaining days and hours, drops minutes, and
		 * lists only the non-zero parts before the raw seconds. Example: 2682000 s is 31 days and
		 * 1 hour, which gives "1 <month> 1 <day> 1 <hours> (2682000 <seconds>)."
		 */
		String getAgeString(long secondes)
		{
			int jours=(int)(secondes/(24*3600));

			int mois=jours/30;
			jours=jours-(mois*30);

			int heures=(int)(secondes%(24*3600)/3600);

			Generic generic = uiManager.getPrivacyJson().getTexts().getGeneric();
			String str = "";

			if(mois>0) {
				str += mois + " " + generic.getMonth() + " ";
			}

			if(jours>0) {
				str += jours + " " + generic.getDay() + " ";
			}

			if(heures>0) {
				str += heures + " " + generic.getHours() + " ";
			}

			return str + "(" + secondes + " " + generic.getSeconds() + ").";
		}

		/**
		 * Font color goes to both labels and the purposes text; link color goes to both URL views,
		 * as plain text color and as link color.
		 */
		private void bindCustomisation(){
			if(customisation!=null) {
				GradientDrawable gd = (GradientDrawable) itemView.getBackground();
				gd.mutate();
				if(customisation.getContent() != null) {
					if (customisation.getContent().getFontcolor() != null) {
						int fontColor = Color.parseColor(customisation.getContent().getFontcolor());
						policyLinkLabel.setTextColor(fontColor);
						legIntClaimLabel.setTextColor(fontColor);
						vendorPurposesTv.setTextColor(fontColor);
					}
					if (customisation.getContent().getBackgroundcolor() != null) {
						int backColor = Color.parseColor(customisation.getContent().getBackgroundcolor());
						gd.setColor(backColor);
						gd.invalidateSelf();
					}
					if (customisation.getContent().getBordercolor() != null) {
                        int borderColor = Color.parseColor(customisation.getContent().getBordercolor());
                        gd.setStroke(3, borderColor);
                        gd.invalidateSelf();
                    }
				}
				if ((customisation.getButton() != null) && (customisation.getButton().getLinkcolor() != null)) {
					int linkColor = Color.parseColor(customisation.getButton().getLinkcolor());
					policyLinkTv.setTextColor(linkColor);
					policyLinkTv.setLinkTextColor(linkColor);
					legIntClaim_tv.setTextColor(linkColor);
					legIntClaim_tv.setLinkTextColor(linkColor);
				}
			}
		}
	}

	/**
	 * Bold category or section title. Its colors are set on the TextView itself rather than on a
	 * background drawable.
	 */
	class HeaderLabelViewHolder extends TCViewHolder{

		private final TextView tv = itemView.findViewById(R.id.category_name_tv);

		HeaderLabelViewHolder(View v){
			super(v);
			bindCustomisation(customisation);
		}

		@Override
		void bindItem(TCSettingsViewElement element) {
			TCHeaderElement el = (TCHeaderElement) element;
			tv.setText(Html.fromHtml("<b>" + el.getName() + "</b>"));
		}

		private void bindCustomisation(Customisation customisation) {
			if(customisation != null) {
				if (customisation.getContent() != null) {
					if (customisation.getContent().getBackgroundcolor() != null) {
						int backColor = Color.parseColor(customisation.getContent().getBackgroundcolor());
						tv.setBackgroundColor(backColor);
					}
					if (customisation.getContent().getFontcolor() != null) {
						int fontColor = Color.parseColor(customisation.getContent().getFontcolor());
						tv.setTextColor(fontColor);
					}
				}
			}
		}
	}

	/**
	 * Plain text row whose style value picks bold, auto-linked or plain rendering.
	 */
	class SimpleLabelViewHolder extends TCViewHolder{

		private final TextView tv = itemView.findViewById(R.id.simple_label_text);

		SimpleLabelViewHolder(View v){
			super(v);
			bindCustomisation(customisation);
		}

		@Override
		void bindItem(TCSettingsViewElement element) {
			TCSimpleLabelElement el = (TCSimpleLabelElement) element;
			// 1: bold text, 2: text with web links
			if(el.getViewStyle() == 1){
				tv.setText(Html.fromHtml("<b>" + el.getText() + "</b>"));
			}else if(el.getViewStyle() == 2){
				// The mask must be set before setText, because linkification happens when the text
				// is set.
				tv.setAutoLinkMask(Linkify.WEB_URLS);
				tv.setText(el.getText());
			}else {
				// Any other style value is shown as plain text.
				tv.setText(el.getText());
			}
		}

		private void bindCustomisation(Customisation customisation) {
			if(customisation!=null) {
				if (customisation.getContent() != null) {
					if (customisation.getContent().getBackgroundcolor() != null) {
						int backColor = Color.parseColor(customisation.getContent().getBackgroundcolor());
						tv.setBackgroundColor(backColor);
					}
					if (customisation.getContent().getFontcolor() != null) {
						int fontColor = Color.parseColor(customisation.getContent().getFontcolor());
						tv.setTextColor(fontColor);
					}
				}
			}
		}
	}

	/**
	 * Common base that lets the adapter bind any row through bindItem. Each subclass casts the
	 * element to its own model type.
	 */
	abstract class TCViewHolder extends RecyclerView.ViewHolder{
		TCViewHolder(View v){
			super(v);
		}
		abstract void bindItem(TCSettingsViewElement element);
	}

}
