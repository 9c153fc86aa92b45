/*
 * Root of the privacy configuration: information, texts, customisation, components, custom vendors
 * and custom categories, plus extra keys. Most setters only store the value they are given. The
 * exception is setCategories, which also links each subcategory back to its parent, so
 * TCCustomCategory.isSubCategory and getParentCategory work only after it has run.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivacyJson {

	private Information information;
	private Texts texts;
	private Customisation customisation;
	private List<TCCustomVendor> vendors;
	private List<TCCustomCategory> categories;
	private Map<String, Object> additionalProperties = new HashMap<>();
	private Components components;

	public Information getInformation() {
		return information;
	}

	public void setInformation(Information information) {
		this.information = information;
	}

	public Texts getTexts() {
		return texts;
	}

	public void setTexts(Texts texts) {
		this.texts = texts;
	}

	public Customisation getCustomisation() {
		return customisation;
	}

	public void setCustomisation(Customisation customisation) {
		this.customisation = customisation;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	/**
	 * Replaces the map object outright; passing null makes getAdditionalProperties return null.
	 */
	public void setAdditionalProperties(Map<String, Object> additionalProperties) {
		this.additionalProperties = additionalProperties;
	}

	public Components getComponents() {
		return components;
	}

	public void setComponents(Components components) {
		this.components = components;
	}

	/**
	 * The getter name differs from the setter name setCategories, although both use the categories
	 * field.
	 */
	public List<TCCustomCategory> getCustomCategories() {
		return categories;
	}

	/**
	 * Throws NullPointerException on a null list. Links only one level deep: the children of a
	 * subcategory do not get a parent set.
	 */
	public void setCategories(List<TCCustomCategory> categories) {
		this.categories = categories;

		for (TCCustomCategory category : categories) {
			if (category.getSubcategories()!=null && !category.getSubcategories().isEmpty()) {
				for (TCCustomCategory subcategory : category.getSubcategories()) {
					subcategory.setParentCategory(category);
				}
			}
		}

	}

	/**
	 * Paired with setVendors even though the getter name differs.
	 */
	public List<TCCustomVendor> getCustomVendors() {
		return vendors;
	}

	public void setVendors(List<TCCustomVendor> vendors) {
		this.vendors = vendors;
	}

}
