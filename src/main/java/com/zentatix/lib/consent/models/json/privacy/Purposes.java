/*
 * Holds the purposes section's consent id text, title, body and privacy policy link and label,
 * plus a catch-all map for extra keys. Each value is stored and returned as given.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

public class Purposes {

	private String consent_id_text;
	private String title;
	private String content;
	private String privacy_policy_url;
	private String privacy_policy_text;

	/**
	 * setAdditionalProperty overwrites on a repeated name, and getAdditionalProperties returns
	 * this same map, so caller changes show up here.
	 */
	private Map<String, Object> additionalProperties = new HashMap<>();

	public String getConsent_id_text() {
		return consent_id_text;
	}

	public void setConsent_id_text(String consent_id_text) {
		this.consent_id_text = consent_id_text;
	}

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

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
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
}
