/*
 * Vendor model with lists of purpose, special purpose, feature, special feature and
 * legitimate-interest purpose ids, plus retention and disclosure data. Id, name, policy URL and
 * disclosure fields are inherited from TCVendor and exposed through the accessors here.
 * containsCategory answers whether the vendor declares a given category by choosing the list to
 * search from the category's type. applyPublisherRestriction edits the purposes list in place, so
 * callers holding the list from getPurposes see the change, while getComputedPurposes hands out a
 * separate copy.
 */
package com.zentatix.lib.consent.models.json.iab;

import com.zentatix.lib.consent.models.json.privacy.TCVendor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IABVendor extends TCVendor {


    private List<Integer> purposes = null;
    private List<Integer> specialPurposes = null;
    private List<Integer> features = null;
    private List<Integer> specialFeatures = null;
    private List<Integer> legIntPurposes = null;

    private String deletedDate;
    private Long cookieMaxAgeSeconds;
    private String usesNonCookieAccess;
    private List<Integer> flexiblePurposes;
    private DataRetention dataRetention;
    private VendorDisclosures disclosures;
    private List<String> dataDeclaration;



    public VendorDisclosures getDisclosures() {
        return disclosures;
    }

    public void setDisclosures(VendorDisclosures disclosures) {
        this.disclosures = disclosures;
    }


    @Override
    public Integer getId() {
        return this.id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Copies the elements into a new list, so changing the result leaves the vendor's purposes
     * untouched.
     */
    public List<Integer> getComputedPurposes() {

        List<Integer> purposes = new ArrayList<>();

        purposes.addAll(this.purposes);

        return purposes;
    }

    public List<Integer> getPurposes() {
        return purposes;
    }

    public void setPurposes(List<Integer> purposes) {
        this.purposes = purposes;
    }

    public List<Integer> getSpecialPurposes() {
        return specialPurposes;
    }

    public void setSpecialPurposes(List<Integer> specialPurposes) {
        this.specialPurposes = specialPurposes;
    }

    public List<Integer> getFeatures() {
        return features;
    }

    public void setFeatures(List<Integer> features) {
        this.features = features;
    }

    public List<Integer> getSpecialFeatures() {
        return specialFeatures;
    }

    public void setSpecialFeatures(List<Integer> specialFeatures) {
        this.specialFeatures = specialFeatures;
    }



    @Override
    public String getPolicyUrl() {
        return policyUrl;
    }

    @Override
    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public String getDeletedDate() {
        return deletedDate;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public List<Integer> getLegIntPurposes() {
        return legIntPurposes;
    }


    public Long getCookieMaxAgeSeconds() {
        return cookieMaxAgeSeconds;
    }

    public void setCookieMaxAgeSeconds(Long cookieMaxAgeSeconds) {
        this.cookieMaxAgeSeconds = cookieMaxAgeSeconds;
    }

    /**
     * Returns an empty string instead of null, so callers can use the result without a null check.
     */
    public String getUsesNonCookieAccess() {
        if(usesNonCookieAccess==null)
            return "";
        return usesNonCookieAccess;
    }

    public void setUsesNonCookieAccess(String usesNonCookieAccess) {
        this.usesNonCookieAccess = usesNonCookieAccess;
    }

    public String getDeviceStorageDisclosureUrl() {
        return deviceStorageDisclosureUrl;
    }

    public void setDeviceStorageDisclosureUrl(String deviceStorageDisclosureUrl) {
        this.deviceStorageDisclosureUrl = deviceStorageDisclosureUrl;
    }

    public String getDisclosuresDomains() {
        return disclosuresDomains;
    }

    public void setDisclosuresDomains(String disclosuresDomains) {
        this.disclosuresDomains = disclosuresDomains;
    }

    @Override
    public int getViewType() {
        return 3;
    }


    /**
     * Types 0 and 2 remove the id from purposes, type 1 adds it once, and any other type does
     * nothing; legIntPurposes is never touched. For example, purposes [1,3,7] with id 3 and type 0
     * becomes [1,7], and then id 5 with type 1 becomes [1,7,5].
     */
    public void applyPublisherRestriction(int id, int type){
        switch (type) {
            case 0:
            case 2:
                if(purposes.contains(id)){
                    // indexOf turns the value into a position because remove(int) removes by
                    // index, not by value.
                    this.purposes.remove(this.purposes.indexOf(id));
                }
                break;
            case 1:
                // The contains check keeps the list free of duplicates; new ids are appended at
                // the end.
                if(!purposes.contains(id)){
                    this.purposes.add(id);
                }
                break;
        }
    }

    public List<Integer> getFlexiblePurposes() {
        return flexiblePurposes;
    }

    public void setFlexiblePurposes(List<Integer> flexiblePurposes) {
        this.flexiblePurposes = flexiblePurposes;
    }

    public DataRetention getDataRetention() {
        return dataRetention;
    }

    public void setDataRetention(DataRetention dataRetention) {
        this.dataRetention = dataRetention;
    }

    public List<String> getDataDeclaration() {
        return dataDeclaration;
    }

    public void setDataDeclaration(List<String> dataDeclaration) {
        this.dataDeclaration = dataDeclaration;
    }



    /**
     * A null list counts as not containing the id, and an unknown category type returns false.
     */
    public boolean containsCategory(TCCategory category){

        // category types: 0 purpose, 1 special purpose, 2 feature, 3 special feature
        switch (category.getCategoryType()) {
            case 0:
                // For purposes, a match in either the consent purposes or the legitimate-interest
                // purposes is enough.
                return ((this.purposes!=null && (this.purposes.contains(category.getId()))) || (this.legIntPurposes!=null && (this.legIntPurposes.contains(category.getId()))));
            case 1:
                return ((this.specialPurposes!=null && (this.specialPurposes.contains(category.getId()))));
            case 2:
                return ((this.features!=null && (this.features.contains(category.getId()))));
            case 3:
                return ((this.specialFeatures!=null && (this.specialFeatures.contains(category.getId()))));
            default:
        }
        return false;
    }

    /**
     * An inner, non-static class, so each instance belongs to an enclosing IABVendor; the maps
     * hold a retention value per string key.
     */
    public class DataRetention{

        private Integer stdRetention;
        private Map<String, Integer> purposes;
        private Map<String, Integer> specialPurposes;

        public Integer getStdRetention() {
            return stdRetention;
        }

        public void setStdRetention(Integer stdRetention) {
            this.stdRetention = stdRetention;
        }

        public Map<String, Integer> getPurposes() {
            return purposes;
        }

        public void setPurposes(Map<String, Integer> purposes) {
            this.purposes = purposes;
        }

        public Map<String, Integer> getSpecialPurposes() {
            return specialPurposes;
        }

        public void setSpecialPurposes(Map<String, Integer> specialPurposes) {
            this.specialPurposes = specialPurposes;
        }
    }

}
