/*
 * Holds version, update and consent-duration values, and turns two comma-separated vendor strings
 * into lists when they are read.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Information {
	private String version;
	private String update;
	private String google_vendors;
	private String vendors;
	private Long consentDurationInMonths;

	public List<String> getGoogle_vendors() {
		// Null or empty yields a new empty ArrayList. Otherwise it splits on commas with no
		// trimming, so "1, 2" gives ["1", " 2"], and the list is fixed-size.
		if (google_vendors==null || google_vendors.isEmpty()) {
			return new ArrayList<>();
		}
		return  Arrays.asList(google_vendors.split(","));
	}

	public void setGoogle_vendors(String google_vendors) {
		this.google_vendors = google_vendors;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVendors(String vendors) {
		this.vendors = vendors;
	}


	/***
	 * Returns the list of vendors
	 * Can be null
	 */
	public List<String> getVendorList () {
		// Unlike getGoogle_vendors, a null or empty string gives null here, not an empty list.
		if (vendors == null || vendors.isEmpty())
			return null;
		return Arrays.asList(vendors.split(","));
	}

	public Long getConsentDurationInMonths() {return consentDurationInMonths; }
	/**
	 * Unboxes the Integer, so passing null throws NullPointerException.
	 */
	public void setConsentDurationInMonths(Integer consentDurationInMonths) { this.consentDurationInMonths = (long) consentDurationInMonths; }
	/**
	 * Long.parseLong throws NumberFormatException for null, blank or non-numeric text such as
	 * "12m".
	 */
	public void setConsentDurationInMonths(String consentDurationInMonthsStr) { this.consentDurationInMonths = Long.parseLong(consentDurationInMonthsStr); }
}
