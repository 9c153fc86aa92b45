/*
 * Builds a LocalStore from a detailed store by using the parent's no-argument constructor and
 * setters, and also keeps that store's service details. Fields that the parent's Store constructor
 * would fill, such as distance, display address, postal code, country code, services and
 * inventory, stay unset here.
 */
package fr.valnodor.aoc2.data.newstores.local;

import android.app.Application;

import fr.valnodor.aoc2.data.stores.remote.CServiceDetail;
import fr.valnodor.aoc2.data.stores.remote.StoreWithServicesDetails;
import fr.valnodor.aoc2.utils.StoreUtils;

import java.util.List;

public class LocalStoreWithServicesDetails extends LocalStore {
    private final List<CServiceDetail> cServiceDetails;

    public LocalStoreWithServicesDetails(Application app, StoreWithServicesDetails swsd) {
        super();
        this.setId(swsd.getId());
        this.setName(swsd.getName());
        this.setLongitude(swsd.getLongitude());
        this.setLatitude(swsd.getLatitude());
        this.setAddress1(swsd.getAddress1());
        this.setAddress2(swsd.getAddress2());
        this.setCity(swsd.getCity());
        this.setPhone(swsd.getPhone());
        this.setAttentionMessage(swsd.getCAttentionMessage());
        // The opening days are derived from the detailed store by StoreUtils, not copied from a
        // field.
        this.setOpeningHoursDaysList(swsd);
        this.cServiceDetails = swsd.getCServiceDetails();
        this.overviewStoreData = StoreUtils.getStoreOverviewDataForNow(app, swsd);
    }

    public List<CServiceDetail> getCServiceDetails() {
        return cServiceDetails;
    }

}
