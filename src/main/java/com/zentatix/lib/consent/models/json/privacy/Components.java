/*
 * Holds the button lists for the first and second layers, plus a catch-all map of extra keys. Both
 * lists start null and stay null until their setters run, so readers must check for null before
 * iterating.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buttons thats can be added in first and second layers
 */
public class Components {

	private List<String> firstLayerButton = null;
	private List<String> secondLayerButton = null;
	/**
	 * setAdditionalProperty adds or overwrites one key in this map, and getAdditionalProperties
	 * returns this same map object rather than a copy.
	 */
	private Map<String, Object> additionalProperties = new HashMap<>();

	public List<String> getFirstLayerButton() {
		return firstLayerButton;
	}

	public void setFirstLayerButton(List<String> firstLayerButton) {
		this.firstLayerButton = firstLayerButton;
	}

	public List<String> getSecondLayerButton() {
		return secondLayerButton;
	}

	public void setSecondLayerButton(List<String> secondLayerButton) {
		this.secondLayerButton = secondLayerButton;
	}

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
}
