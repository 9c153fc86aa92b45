/*
 * Groups a Content section, a button style and a key order, with a catch-all map for extra keys.
 * Content and button are only stored and returned, never checked.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Customisation {

	private Content content;
	private JsonButtonField button;
	private Map<String, Object> additionalProperties = new HashMap<>();
	/**
	 * No method here sets this list, so getOrder returns whatever the field holds, which is null
	 * by default.
	 */
	private List<String> order;

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public JsonButtonField getButton() {
		return button;
	}

	public void setButton(JsonButtonField button) {
		this.button = button;
	}

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public List<String>  getOrder () {
		return order;
	}
}
