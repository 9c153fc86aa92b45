/*
 * Defines a custom category with its own ID, privacy policy link, related vendor IDs and optional
 * subcategories. It derives its mandatory state from itself or from its children. The parent link
 * is filled in by PrivacyJson.setCategories, and isSubCategory depends on that link.
 */
package com.zentatix.lib.consent.models.json.privacy;

import com.zentatix.lib.consent.TCPrivacyConfiguration;
import com.zentatix.lib.consent.models.json.iab.TCCategory;

import java.util.List;

public class TCCustomCategory extends TCCategory {

	/**
	 * getId reads this field, not any id held by TCCategory, so setID must be used to give it a
	 * value.
	 */
	private Integer ID;
	private String privacy_policy_url;
	private String privacy_policy_text;
	private List<TCCustomCategory> subcategories;
	private TCCustomCategory parentCategory;
	private String isMandatory;
	private List<Integer> related_vendors;

	public List<Integer> getRelated_vendors() {
		return related_vendors;
	}

	public void setRelated_vendors(List<Integer> related_vendors) {
		this.related_vendors = related_vendors;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Integer getId() {
		return ID;
	}

	public void setID (Integer id) {
		this.ID = id;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription (String description) {
		this.description = description;
	}

	public String getPrivacy_policy_url() {
		return privacy_policy_url;
	}

	public void setPrivacy_policy_url(String privacy_policy_url) {
		this.privacy_policy_url = privacy_policy_url;
	}

	public String getPrivacy_policy_text() {
		return privacy_policy_text;
	}

	public void setPrivacy_policy_text(String privacy_policy_text) {
		this.privacy_policy_text = privacy_policy_text;
	}

	public List<TCCustomCategory> getSubcategories() {
		return subcategories;
	}

	/**
	 * Stays false until PrivacyJson.setCategories has linked this category to a parent.
	 */
	public boolean isSubCategory() {
		return this.parentCategory != null;
	}

	public TCCustomCategory getParentCategory() {
		return parentCategory;
	}

	public void setParentCategory(TCCustomCategory parentCategory) {
		this.parentCategory = parentCategory;
	}

	public void setIsMandatory(String isMandatory) {
		this.isMandatory = isMandatory;
	}

	/**
	 * Stores the int as a decimal string, so 1 becomes "1", which testIfTrue later reads back.
	 */
	public void setIsMandatory(int isMandatory) {
		this.isMandatory = ""+isMandatory;
	}

	/**
	 * A category with subcategories ignores its own flag and is mandatory only if some subcategory
	 * is, checked recursively. A leaf uses testIfTrue on its flag, and a null flag counts as
	 * false. For example, a parent flagged "1" whose two children are both false is not mandatory.
	 */
	public boolean isMandatory() {
		boolean parentMandatory = this.isMandatory != null && (subcategories == null || subcategories.isEmpty()) ? TCPrivacyConfiguration.testIfTrue(isMandatory) : false;
		boolean subcategoryMandatory = false;
		if (subcategories != null && !subcategories.isEmpty()) {
			for (TCCustomCategory subcategory : subcategories) {
				if (subcategory.isMandatory()) {
					subcategoryMandatory = true;
					break;
				}
			}
		}

		return parentMandatory || subcategoryMandatory;
	}

	@Override
	public int getCategoryType() {
		return 4;
	}
}
