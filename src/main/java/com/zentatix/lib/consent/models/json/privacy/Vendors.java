/*
 * Holds the texts of the privacy center's vendors page as private fields with getters only. The
 * class has no constructor arguments and no setters, so every value must be filled in from outside
 * the class.
 */
package com.zentatix.lib.consent.models.json.privacy;

/**
 * Texts of the vendors page of the privacy center.
 */
public class Vendors {

	private String title;
	private String content;
	private String IABVendorsDef;
	private String googleVendorsDef;
	private String domainsDef;
	private String dropDownButton;
	private String privacyPolicyText;
	private String legIntClaimTitle;
	private String deviceStorageTitle;
	private String deviceStorageCookies;
	private String deviceStorageOther;
	private String deviceStorageCookieLifetime;

	/**
	 * Each getter returns its field unchanged, with no fallback. A text that was never filled
	 * reads as null, and callers must handle that before they display it.
	 */
	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getIABVendorsDef() {
		return IABVendorsDef;
	}

	public String getGoogleVendorsDef() {
		return googleVendorsDef;
	}

	public String getDomainsDef() {
		return domainsDef;
	}

	public String getDropDownButton() {
		return dropDownButton;
	}

	public String getPrivacyPolicyText() {
		return privacyPolicyText;
	}

	public String getLegIntClaimTitle() {
		return legIntClaimTitle;
	}

	public String getDeviceStorageTitle() {
		return deviceStorageTitle;
	}

	public String getDeviceStorageCookies() {
		return deviceStorageCookies;
	}

	public String getDeviceStorageOther() {
		return deviceStorageOther;
	}

	public String getDeviceStorageCookieLifetime() {
		return deviceStorageCookieLifetime;
	}
}
