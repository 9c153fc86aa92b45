/*
 * Holds the shared vendor data (id, name, policy link, policy URLs) along with two UI flags for
 * the settings list. Vendors sort by name through compareTo.
 */
package com.zentatix.lib.consent.models.json.privacy;

import com.zentatix.lib.consent.models.ui.TCSettingsViewElement;

import java.util.List;

public abstract class TCVendor extends TCSettingsViewElement implements Comparable<TCVendor> {

	protected Integer id;
	protected String name;
	protected String policyUrl;
	protected String disclosuresDomains;
	protected String deviceStorageDisclosureUrl;
	protected List<IABVendorPolicyURL> urls;

	/**
	 * These are view state that the UI toggles, not vendor data from the configuration.
	 */
	private boolean isDetailsShown;
	private boolean isConsentSwitchChecked;

	public boolean isDetailsShown() {
		return this.isDetailsShown;
	}

	public void setDetailsShown(boolean detailsShown) {
		isDetailsShown = detailsShown;
	}

	public boolean isConsentSwitchChecked() {
		return this.isConsentSwitchChecked;
	}

	public void setConsentSwitchChecked(boolean isConsentSwitchChecked) {
		this.isConsentSwitchChecked = isConsentSwitchChecked;
	}

	 public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPolicyUrl() {
		return policyUrl;
	}

	public void setPolicyUrl(String policyUrl) {
		this.policyUrl = policyUrl;
	}

	/**
	 * Ordering is case-sensitive String order, so "Zeta" sorts before "alpha". A null name on this
	 * vendor throws NullPointerException.
	 */
	public int compareTo(TCVendor other) {
		return name.compareTo(other.getName());
	}

	/**
	 * Writes the same field as setPolicyUrl.
	 */
	public void setPrivacy_policy(String policyUrl) {
		this.policyUrl = policyUrl;
	}

	public boolean isCustomVendor() {
		return this instanceof  TCCustomVendor;
	}

	public List<IABVendorPolicyURL> getUrls() {
		return urls;
	}

	public void setUrls(List<IABVendorPolicyURL> urls) {
		this.urls = urls;
	}

	/**
	 * Because it is a non-static inner class, each instance needs an enclosing TCVendor object.
	 * Its fields are public and have no accessors.
	 */
	public class IABVendorPolicyURL {
			public String privacy;
			public String langId;
			public String legIntClaim;
	}
}
