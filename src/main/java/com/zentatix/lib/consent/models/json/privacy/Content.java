package com.zentatix.lib.consent.models.json.privacy;

/**
 * Colours of the privacy center content, as hex strings.
 */
public class Content {

	/**
	 * Never assigned here, so a colour missing from the JSON stays null.
	 */
	private String backgroundcolor;
	private String fontcolor;
	private String bordercolor;

	public String getBackgroundcolor() {
		return backgroundcolor;
	}

	public String getFontcolor() {
		return fontcolor;
	}

	public String getBordercolor() {
		return bordercolor;
	}
}
