/*
 * Holds the plain display strings for the consent screens: button captions, definition texts,
 * time-unit words and a partners link text, plus a map of extra keys. Every value is stored and
 * returned exactly as given, with no defaults, checks or formatting, so any field not set stays
 * null. Two fields hold the illustrations caption under different spellings, and
 * illustrationsButton() merges them, since neither one has its own getter or setter.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns off the IDE spell check for the whole class, because field names such as
 * illustationsButton are kept spelled exactly as written.
 */
@SuppressWarnings("SpellCheckingInspection")
public class Generic {

	private String saveButton;
	private String detailButton;
	private String acceptAllButton;
	private String refuseAllButton;
	private String vendorButton;
	private String purposeButton;
	private String legalButton;
	/**
	 * Correctly spelled illustrations caption; it is read only as the fallback inside
	 * illustrationsButton(), and no setter fills it.
	 */
	private String illustrationsButton;
	private String backButton;
	private String purposeDef;
	private String consentDef;
	private String mandatoryDef;
	private String dataCategoriesDef;
	private String legIntPurposeDef;
	private String flexiblePurposeDef;
	private String specialPurposeDef;
	private String featureDef;
	private String specialFeatureDef;
	/**
	 * Four time-unit strings, stored and returned as they are; nothing in this class parses them
	 * or builds a duration from them.
	 */
	private String month;
	private String day;
	private String seconds;
	private String hours;
	private String partnersLinkText;
	/**
	 * Misspelled twin of illustrationsButton; when it is non-null it wins over the correct
	 * spelling in illustrationsButton().
	 */
	private String illustationsButton;
	private String relatedVendorsButton;

	/**
	 * Catch-all map; getAdditionalProperties returns this same object, so changes the caller makes
	 * to it show up here.
	 */
	private Map<String, Object> additionalProperties = new HashMap<>();

	public String getSaveButton() {
		return saveButton;
	}

	public void setSaveButton(String saveButton) {
		this.saveButton = saveButton;
	}

	public String getDetailButton() {
		return detailButton;
	}

	public void setDetailButton(String detailButton) {
		this.detailButton = detailButton;
	}

	public String getAcceptAllButton() {
		return acceptAllButton;
	}

	public void setAcceptAllButton(String acceptAllButton) {
		this.acceptAllButton = acceptAllButton;
	}

	public String getRefuseAllButton() {
		return refuseAllButton;
	}

	public void setRefuseAllButton(String refuseAllButton) {
		this.refuseAllButton = refuseAllButton;
	}

	public String getVendorButton() {
		return vendorButton;
	}

	public void setVendorButton(String vendorButton) {
		this.vendorButton = vendorButton;
	}

	public String getPurposeButton() {
		return purposeButton;
	}

	public void setPurposeButton(String purposeButton) {
		this.purposeButton = purposeButton;
	}

	public String getLegalButton() {
		return legalButton;
	}

	public void setLegalButton(String legalButton) {
		this.legalButton = legalButton;
	}

	public String getBackButton() {
		return backButton;
	}

	public void setBackButton(String backButton) {
		this.backButton = backButton;
	}

	public String getPurposeDef() {
		return purposeDef;
	}

	public void setPurposeDef(String purposeDef) {
		this.purposeDef = purposeDef;
	}

	public String getConsentDef() {
		return consentDef;
	}

	public void setConsentDef(String consentDef) {
		this.consentDef = consentDef;
	}

	public String getLegIntPurposeDef() {
		return legIntPurposeDef;
	}

	public void setLegIntPurposeDef(String legIntPurposeDef) {
		this.legIntPurposeDef = legIntPurposeDef;
	}

	public String getFlexiblePurposeDef() {
		return flexiblePurposeDef;
	}

	public void setFlexiblePurposeDef(String flexiblePurposeDef) {
		this.flexiblePurposeDef = flexiblePurposeDef;
	}

	public String getSpecialPurposeDef() {
		return specialPurposeDef;
	}

	public void setSpecialPurposeDef(String specialPurposeDef) {
		this.specialPurposeDef = specialPurposeDef;
	}

	public String getFeatureDef() {
		return featureDef;
	}

	public void setFeatureDef(String featureDef) {
		this.featureDef = featureDef;
	}

	public String getSpecialFeatureDef() {
		return specialFeatureDef;
	}

	public void setSpecialFeatureDef(String specialFeatureDef) {
		this.specialFeatureDef = specialFeatureDef;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getSeconds() {
		return seconds;
	}

	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getPartnersLinkText() {
		return partnersLinkText;
	}

	public void setPartnersLinkText(String partnersLinkText) {
		this.partnersLinkText = partnersLinkText;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public String getRelatedVendorsButton() {
		return relatedVendorsButton;
	}

	public void setRelatedVendorsButton(String relatedVendorsButton) {
		this.relatedVendorsButton = relatedVendorsButton;
	}

	public String getMandatoryDef() {
		return mandatoryDef;
	}

	public void setMandatoryDef(String mandatoryDef) {
		this.mandatoryDef = mandatoryDef;
	}

	public String getDataCategoriesDef() {
		return dataCategoriesDef;
	}

	public void setDataCategoriesDef(String dataCategoriesDef) {
		this.dataCategoriesDef = dataCategoriesDef;
	}

	/**
	 * Prefers illustationsButton and falls back to illustrationsButton only when the first is
	 * null. For example, with illustationsButton null and illustrationsButton "Examples", the
	 * result is "Examples"; if both are set, the misspelled field's value is returned. If both are
	 * null, the result is null.
	 */
	@SuppressWarnings("SpellCheckingInspection")
	public String illustrationsButton() {
		return illustationsButton == null ? illustrationsButton : illustationsButton;
	}
}
