/*
 * Holds one button's colours and disabled background, plus a catch-all map for extra keys. Values
 * are kept as raw strings with no format check.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

/***
 *  Defines button style
 */
public class JsonButtonField {

	private String fontcolor;
	private String backgroundcolor;
	/**
	 * linkcolor has a getter but no setter in this class, so it reads null unless the field is
	 * filled by other means.
	 */
	private String linkcolor;
	private String disabledBackground;
	private Map<String, Object> additionalProperties = new HashMap<>();

	public String getFontcolor() {
		return fontcolor;
	}

	public void setFontcolor(String fontcolor) {
		this.fontcolor = fontcolor;
	}

	public String getBackgroundcolor() {
		return backgroundcolor;
	}

	public void setBackgroundcolor(String backgroundcolor) {
		this.backgroundcolor = backgroundcolor;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public String getLinkcolor() {
		return linkcolor;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public String getDisabledBackground() {
		return disabledBackground;
	}

	public void setDisabledBackground(String disabledBackground) {
		this.disabledBackground = disabledBackground;
	}
}
