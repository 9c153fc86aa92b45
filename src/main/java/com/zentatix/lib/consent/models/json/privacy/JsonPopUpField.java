/*
 * Holds the popup's title and body text, plus the headings for purposes, special purposes,
 * features and special features, with a catch-all map for extra keys. Every field is a plain
 * string that starts null and is returned exactly as set.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

public class JsonPopUpField {

	private String title;
	private String content;
	private String purposeTitle;
	private String specialPurposeTitle;
	private String featureTitle;
	private String specialFeatureTitle;
	/**
	 * getAdditionalProperties returns this same map, and setAdditionalProperty puts into it,
	 * overwriting any value already stored under a repeated name.
	 */
	private Map<String, Object> additionalProperties = new HashMap<>();


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPurposeTitle() {
		return purposeTitle;
	}

	public void setPurposeTitle(String purposeTitle) {
		this.purposeTitle = purposeTitle;
	}

	public String getSpecialPurposeTitle() {
		return specialPurposeTitle;
	}

	public void setSpecialPurposeTitle(String specialPurposeTitle) {
		this.specialPurposeTitle = specialPurposeTitle;
	}

	public String getFeatureTitle() {
		return featureTitle;
	}

	public void setFeatureTitle(String featureTitle) {
		this.featureTitle = featureTitle;
	}

	public String getSpecialFeatureTitle() {
		return specialFeatureTitle;
	}

	public void setSpecialFeatureTitle(String specialFeatureTitle) {
		this.specialFeatureTitle = specialFeatureTitle;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
}
