/*
 * Adds a separate ID, a policy link and a description to TCVendor, and checks vendor membership
 * through a category's related vendor ID list.
 */
package com.zentatix.lib.consent.models.json.privacy;

public class TCCustomVendor extends TCVendor {

	/**
	 * getId returns this ID rather than the inherited id, so TCVendor.setId has no effect on it.
	 */
	private Integer ID;
	private String privacy_policy;
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public Integer getId() {
		return ID;
	}

	/**
	 * Reads this class's privacy_policy field; TCVendor.setPrivacy_policy writes the inherited
	 * policyUrl instead.
	 */
	@Override
	public String getPolicyUrl() {
		return privacy_policy;
	}

	@Override
	public int getViewType() {
		return 5;
	}

	/**
	 * With related_vendors [3, 7], a vendor whose ID is 7 gives true; a null category or a null
	 * list gives false.
	 */
	public boolean containsCategory(TCCustomCategory category) {
		return category != null && category.getRelated_vendors() != null && category.getRelated_vendors().contains(getId());
	}
}
