/*
 * Groups the text sections (generic, vendors, popup, purposes and the custom-category titles)
 * under one object, plus a catch-all map for extra keys. Each section is stored and returned as
 * given.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

public class Texts {

	private Generic generic;
	private Vendors vendors;
	private JsonPopUpField popup;
	private Purposes purposes;
	/**
	 * Held under the name others; getOthers and setOthers read and write it.
	 */
	private CustomCategoriesTexts others;
	private Map<String, Object> additionalProperties = new HashMap<>();

	public Generic getGeneric() {
		return generic;
	}

	public void setGeneric(Generic generic) {
		this.generic = generic;
	}


	public JsonPopUpField getPopup() {
		return popup;
	}

	public void setPopup(JsonPopUpField popup) {
		this.popup = popup;
	}

	public Purposes getPurposes() {
		return purposes;
	}

	public void setPurposes(Purposes purposes) {
		this.purposes = purposes;
	}

	public Vendors getVendors() {
		return vendors;
	}

	public void setVendors(Vendors vendors) {
		this.vendors = vendors;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public CustomCategoriesTexts getOthers() {
		return others;
	}

	public void setOthers(CustomCategoriesTexts others) {
		this.others = others;
	}

	/**
	 * Replaces the map object itself; after a null is passed, setAdditionalProperty throws
	 * NullPointerException.
	 */
	public void setAdditionalProperties(Map<String, Object> properties) {
		additionalProperties = properties;
	}

}
