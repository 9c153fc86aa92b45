package fr.valnodor.aoc2.data.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * MockCall Rule definition.
 * Built from the JsonFile mockConfig file.
 * Each FileRule is associated to a list of url paths as keys.
 */
public class FileRule {

    /**
     * Read from the JSON "keys" field: the URL paths that map to this rule's file.
     */
    @SerializedName("keys")
    List<String> keyList;

	/**
	 * Name of the mock file that is returned for any of the keys.
	 */
	private String file;

    List<String> getKeyList() {
    	return keyList;
    }

    public String getFile() {
    	return file;
    }

    public void setFile(String file) {
    	this.file = file;
    }
}
