/*
 * Gson model whose public fields take the JSON keys type, message and details, with details
 * holding arbitrary nested values.
 */
package fr.valnodor.aoc2.data.basket.remote;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class FlashObject {
    @SerializedName("type")
    public String type;
    @SerializedName("message")
    public String message;
    @SerializedName("details")
    public Map<String, Object> details;

}
