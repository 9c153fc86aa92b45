/*
 * Holds a store flattened for display, built either from a remote Store or filled through setters
 * by a subclass. The Store constructor copies fields, formats a distance label, builds a one-line
 * address from the address parts, postal code and city, and asks StoreUtils for the current
 * overview data and the opening-days list. Equality and hashing use only the id, so two instances
 * with the same id count as the same entry in sets and maps.
 */
package fr.valnodor.aoc2.data.newstores.local;

import android.app.Application;

import fr.valnodor.aoc2.data.checkout.custommodels.StoreClickAndCollectUnavailableProducts;
import fr.valnodor.aoc2.data.newstores.remote.StoreOpeningHoursDays;
import fr.valnodor.aoc2.data.stores.remote.Store;
import fr.valnodor.aoc2.data.stores.remote.StoreWithServicesDetails;
import fr.valnodor.aoc2.utils.StoreUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LocalStore {
    private String id;
    private String name;
    /**
     * Stays null when the built address trims to an empty string.
     */
    protected String address;
    private Double latitude;
    private Double longitude;
    /**
     * A display fragment that starts with a dash; for example, distance 2.5 with unit "km" gives "
     * - 2.5 KM".
     */
    private String distance;
    private boolean selected;
    /**
     * Package-visible so the subclass constructor can assign it directly.
     */
    StoreUtils.OverviewData overviewStoreData;
    private List<String> otherServices;
    private List<String> bookableServices;
    private boolean isFavorite;
    private String address1;
    private String address2;
    private String city;
    private String phone;
    private List<StoreClickAndCollectUnavailableProducts> storeUnavailableProductsDataList;
    private String postalCode;
    private String countryCode;
    /**
     * Stays false when the store supplies no delivery availability data.
     */
    private boolean storeDeliveryInformation;
    protected List<StoreOpeningHoursDays> storeOpeningHoursDaysList;
    protected Map<String, Integer> storeAvailableInventory;
    private String attentionMessage;

    public LocalStore(Application app, Store store) {
        this.id = store.getId();
        this.latitude = store.getLatitude();
        this.longitude = store.getLongitude();
        this.name = store.getName();
        // A null unit gives an empty suffix instead of the text "null"; the distance value itself
        // is concatenated as it is.
        String distanceUnitTxt = (store.getDistanceUnit() != null) ? store.getDistanceUnit().toUpperCase() : "";
        this.distance = " - " + store.getDistance() + " " + distanceUnitTxt;
        overviewStoreData = StoreUtils.getStoreOverviewDataForNow(app, store);
        bookableServices = store.getCBookableStoreServices();
        otherServices = store.getCStoreServices();
        this.address1 = store.getAddress1();
        this.address2 = store.getAddress2();
        this.city = store.getCity();
        this.phone = store.getPhone();
        this.postalCode = store.getPostalCode();
        this.countryCode = store.getCountryCode();
        // Must run after address1, address2, postalCode and city are assigned, because the builder
        // reads those fields; it also rewrites city in title case.
        String addressCleaned = buildStoreAddressToDisplay().toString().trim();
        if (!addressCleaned.isEmpty()) {
            this.address = addressCleaned;
        }
        // Checked before unboxing, because assigning a null Boolean to the primitive field would
        // throw NullPointerException.
        if (store.getCDeliveryAvailabilityData() != null) {
            this.storeDeliveryInformation = store.getCDeliveryAvailabilityData();
        }
        this.storeAvailableInventory = store.getCStoreAvailableInventory();
        this.storeOpeningHoursDaysList = StoreUtils.getStoreOpeningDaysAndHoursList(store);
        this.attentionMessage = store.getCAttentionMessage();
    }

    /**
     * Leaves every field at its default; the subclass fills fields through setters.
     */
    public LocalStore() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public StoreUtils.OverviewData getOverviewStoreData() {
        return overviewStoreData;
    }

    public void setOverviewStoreData(StoreUtils.OverviewData overviewStoreData) {
        this.overviewStoreData = overviewStoreData;
    }

    public List<String> getBookableServices() {
        return bookableServices;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getOtherServices() {
        return otherServices;
    }

    /**
     * Joins the non-null parts, putting a space before each part after address1; when address1 is
     * null the result starts with a space, which the constructor trims. City is normalised in
     * place, so getCity returns the formatted value afterwards. Example: "1 rue X", null, "75001"
     * and "PARIS" give "1 rue X 75001 Paris".
     */
    protected StringBuilder buildStoreAddressToDisplay() {
        StringBuilder addressSB;
        if (address1 != null) {
            addressSB = new StringBuilder(address1);
        } else {
            addressSB = new StringBuilder();
        }
        if (address2 != null) {
            addressSB.append(" ").append(address2);
        }
        if (postalCode != null) {
            addressSB.append(" ").append(postalCode);
        }
        if (city != null) {
            if (!city.isEmpty()) {
                city = city.substring(0, 1).toUpperCase() + city.substring(1).toLowerCase();
            }
            addressSB.append(" ").append(city);
        }
        return addressSB;
    }

    void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress1() {
        return address1;
    }

    /**
     * Leaves out the postal code and city. A space is added only when both parts are present, and
     * the trim strips padding carried by the parts themselves; for example, null and "Bat B" give
     * "Bat B".
     */
    public String getAddress1AndAddress2() {
        StringBuilder addressSB;
        if (address1 != null) {
            addressSB = new StringBuilder(address1);
        } else {
            addressSB = new StringBuilder();
        }
        if (address1 != null && address2 != null) {
            addressSB.append(" ");
        }
        if (address2 != null) {
            addressSB.append(address2);
        }
        return addressSB.toString().trim();
    }

    public List<StoreOpeningHoursDays> getOpeningHoursDaysList() {
        return storeOpeningHoursDaysList;
    }

    /**
     * Takes the detailed store type, which the subclass constructor passes in.
     */
    public void setOpeningHoursDaysList(StoreWithServicesDetails store) {
        this.storeOpeningHoursDaysList = StoreUtils.getStoreOpeningDaysAndHoursList(store);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    protected void setPhone(String phone) {
        this.phone = phone;
    }

    void setAddress2(String address2) {
        this.address2 = address2;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public List<StoreClickAndCollectUnavailableProducts> getStoreUnavailableProductsDataList() {
        return storeUnavailableProductsDataList;
    }

    public void setStoreUnavailableProductsDataList(List<StoreClickAndCollectUnavailableProducts> storeUnavailableProductsDataList) {
        this.storeUnavailableProductsDataList = storeUnavailableProductsDataList;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Map<String, Integer> getStoreAvailableInventory() {
        return storeAvailableInventory;
    }

    public String getAttentionMessage() {
        return attentionMessage;
    }

    public void setAttentionMessage(String attentionMessage) {
        this.attentionMessage = attentionMessage;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalStore)) return false;
        LocalStore other = (LocalStore) o;
        // Identity is the id alone, and compareTo requires both ids to be non-null.
        return this.id.compareTo(other.id) == 0;
    }

    @Override
    public int hashCode() {

        // Hashes only the id, to stay consistent with equals.
        return Objects.hash(id);
    }
}
