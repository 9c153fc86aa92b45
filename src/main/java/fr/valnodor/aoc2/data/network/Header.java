package fr.valnodor.aoc2.data.network;

import com.google.gson.annotations.Expose;

/**
 * Common part of the API Response for the VALNODOR Mobile API
 */
public class Header {

    /**
     * Status code reported inside the response body.
     */
    @Expose
    public int code;

    @Expose
    public String message;

}
