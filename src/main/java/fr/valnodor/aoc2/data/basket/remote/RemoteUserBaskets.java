package fr.valnodor.aoc2.data.basket.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The shopper's baskets; "baskets" is absent when there is none.
 */
public class RemoteUserBaskets {

    /**
     * Null rather than empty when the shopper has no basket.
     */
    @SerializedName("baskets")
    private List<RemoteBasket> remoteBaskets;
    @SerializedName("total")
    private Integer total;

    public List<RemoteBasket> getRemoteBaskets() {
        return remoteBaskets;
    }

    public Integer getTotal() {
        return total;
    }
}
