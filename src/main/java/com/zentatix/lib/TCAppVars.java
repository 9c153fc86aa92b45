package com.zentatix.lib;

import com.zentatix.lib.core.ITCDynamicStore;
import com.zentatix.lib.core.TCDynamicStore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Wraps a TCDynamicStore, whose orderedKeys keep insertion order for toString.
 */
@SuppressWarnings("WeakerAccess")
public class TCAppVars implements ITCDynamicStore, Serializable {
	final TCDynamicStore dynamicStore = new TCDynamicStore();

	public TCAppVars() {

	}

    /**
     * A null map yields an empty store; entries are added in Hashtable iteration order.
     */
    public TCAppVars(Hashtable<String, String> stringMap) {
        if(stringMap != null){
            for (Map.Entry<String, String> entry: stringMap.entrySet()
                 ) {
                addData(entry.getKey(), entry.getValue());
            }
        }
    }

	public int storeSize() {
		// Counts stored keys, so each product field added by addData counts once.
		return this.dynamicStore.dynamicStore.size();
	}

	public String toString() {
		StringBuilder description = new StringBuilder();
		description.append("AppVars:\n");
        for (int i = 0; i < this.dynamicStore.orderedKeys.size(); i++ ) {
            final String key = this.dynamicStore.orderedKeys.get(i);
            description.append("(").append(key).append(": ").append(getData(key)).append(")\n");
        }
		return description.toString();
	}

	public void put(String k, String v) {
		addData(k, v);
	}

    public void put(String k, List<TCProduct> products) { addData(k, products); }

    /// Adds every field of each product under a key of the form `k[field][index]`.
    public void addData(String k, List<TCProduct> products) {
        // Example: key "items" with two products, each with field "id", gives "items[id][0]" and
        // "items[id][1]". A null list adds nothing.
        if(products != null){
            for (int i = 0; i < products.size(); i++){
                for (Map.Entry entry: products.get(i).toMap().entrySet()) {
                    // Locale.ENGLISH keeps the index digits ASCII whatever the device locale.
                    String fmtedKey = String.format(Locale.ENGLISH, TCSDKConstants.kTCTableRow, k, entry.getKey(), i);
                    // Every product field value must be a String or this cast throws.
                    dynamicStore.addData(fmtedKey, (String) entry.getValue());
                }
            }
        }
    }

	@Override
	public void addData(TCDynamicStore source) {
		dynamicStore.addData(source);
	}

    /**
	 * Adds a single data to the app vars.
	 *
	 * @param key   the key under which the value must be associated
	 * @param value the value to associate to the key
	 */
	@Override
	public void addData(String key, String value) {
		dynamicStore.addData(key, value);
	}

	/**
	 * Returns the data associated to a key.
	 *
	 * @param key the key of the data to retrieve
	 * @return the data associated to key
	 */
	@Override
	public String getData(String key) {
		return dynamicStore.getData(key);
	}

	/**
	 * Remove the data associated to a key from the DynamicStore.
	 *
	 * @param key the key under which the data must be removed
	 * @return the result of the removal in the store
	 */
	@Override
	public String removeData(String key) {
		return dynamicStore.removeData(key);
	}
}
