package fr.valnodor.aoc2.data.network;

import com.google.gson.annotations.Expose;

/**
 * Common part of the API Response for the VALNODOR Mobile API
 */
public class BaseResponse<T> {

    /**
     * Response payload; its type is chosen by each call.
     */
    @Expose
    public T body;

    @Expose
    public Header header;


}
