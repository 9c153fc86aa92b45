/*
 * Loads the consent configuration files through the configuration file factory and turns them into
 * model objects and lists. The constructor parses the privacy JSON with Gson and then overlays
 * language-specific texts, categories and vendors onto it. When IAB is enabled, it also parses the
 * vendor list, an optional per-language translation, the Google provider list and publisher
 * restrictions. Later steps read state set by earlier ones (mPrivacyJson, iabJsonObject,
 * iabJsonTranslationObject, iabVendors), so the call order matters. The privacy JSON's vendor id
 * lists decide which IAB and Google vendors are kept, and so which purposes and features stay
 * visible.
 */
package com.zentatix.lib.consent;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zentatix.lib.consent.models.json.iab.GoogleVendor;
import com.zentatix.lib.consent.models.json.iab.IABDataCategory;
import com.zentatix.lib.consent.models.json.iab.IABFeature;
import com.zentatix.lib.consent.models.json.iab.IABPurpose;
import com.zentatix.lib.consent.models.json.iab.IABSpecialFeature;
import com.zentatix.lib.consent.models.json.iab.IABSpecialPurpose;
import com.zentatix.lib.consent.models.json.iab.IABVendor;
import com.zentatix.lib.consent.models.json.privacy.PrivacyJson;
import com.zentatix.lib.consent.models.json.privacy.TCCustomCategory;
import com.zentatix.lib.consent.models.json.privacy.TCCustomVendor;
import com.zentatix.lib.consent.models.json.privacy.Texts;
import com.zentatix.lib.core.TCConfigurationFile;
import com.zentatix.lib.core.TCConfigurationFileFactory;
import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.tciab.consent.TCCMPStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance does all of its parsing in the constructor. The getters then return the field
 * lists themselves, not copies, so callers share and can change them.
 */
public class TCPrivacyJsonParser {

    /**
     * Gson model of the "privacy" file. Its texts, categories and vendors can be replaced by
     * language-specific versions, and its information block supplies the vendor id lists used for
     * filtering.
     */
    private PrivacyJson mPrivacyJson;
    List<IABPurpose> purposesIAB;
    List<IABSpecialPurpose> specialPurposesIAB;
    List<IABFeature> featuresIAB;
    List<IABSpecialFeature> specialFeaturesIAB;
    /**
     * Built from the same "purposes" object as purposesIAB, so it holds equal but separate
     * IABPurpose instances. filterCategoriesByVendors never trims it.
     */
    List<IABPurpose> legInterestsIAB;
    List<IABDataCategory> dataCategoriesIAB;
    List<IABVendor> iabVendors;
    /**
     * Stays null unless parseGoogleProvides runs, which needs both IAB and the AC string enabled.
     */
    private List<GoogleVendor> googleVendors;

    //contains en+translated iab jsons
    JSONObject iabJsonObject = null;
    /**
     * Parsed "purposes-<language>" file. When set, purposes, special purposes, features and
     * special features are read from it instead of iabJsonObject. Vendors and data categories
     * always come from iabJsonObject.
     */
    JSONObject iabJsonTranslationObject = null;
    /**
     * Keeps the default of 2 when the vendor list cannot be parsed or IAB is disabled.
     */
    public int tcfPolicyVersion = 2;
    /**
     * Used only when storing publisher restrictions.
     */
    final Context appContext;


    public TCPrivacyJsonParser(Context context) {
        this.appContext = context;
        TCConsent consent = TCConsent.getInstance();

        // Lists start empty so the getters return empty lists rather than null when IAB is
        // disabled or IAB parsing fails early.
        this.purposesIAB = new ArrayList<>();
        this.specialPurposesIAB = new ArrayList<>();
        this.featuresIAB = new ArrayList<>();
        this.specialFeaturesIAB = new ArrayList<>();
        this.legInterestsIAB = new ArrayList<>();
        this.dataCategoriesIAB = new ArrayList<>();
        this.iabVendors = new ArrayList<>();

        // Must run before the IAB parsing, because vendor and category filtering read the vendor
        // id lists from mPrivacyJson.
        this.parsePrivacyJson();
        
        // Parse IAB if needed
        if(consent.enableIAB) {
            this.parseIABFiles();
        }
    }

    void parsePrivacyJson() {
        TCConfigurationFile confFile;
        TCConfigurationFileFactory fileFactory = TCConfigurationFileFactory.getInstance();
        confFile= fileFactory.getConfigurationFile("privacy");
        String json = confFile.getFullJson();
        Gson builder = new Gson();
        this.mPrivacyJson = builder.fromJson(json, PrivacyJson.class);
        // Runs after mPrivacyJson is assigned because it overwrites fields on that same model.
        parsePrivacyTranslatedItems();
    }

    void parseIABFiles() {
        this.parseIABJson();
        // When the AC string is disabled, no Google provider list is read and googleVendors stays
        // null.
        if (TCConsent.getInstance().isACStringEnabled()) {
            this.parseGoogleProvides();
        }
    }

    private void parseGoogleProvides() {
        TCConfigurationFile confFile;

        TCConfigurationFileFactory fileFactory = TCConfigurationFileFactory.getInstance();
        confFile= fileFactory.getConfigurationFile("google-atp-list");
        List<String> googleVendorIds = null;
        List<GoogleVendor> vendorsFound = new ArrayList<GoogleVendor>();

        if (this.mPrivacyJson != null) {
            // The configured Google vendor ids are strings, so the comparison below converts each
            // provider id to a string.
            googleVendorIds = this.mPrivacyJson.getInformation().getGoogle_vendors();
        }

        try {
            JSONObject gJsonObject = new JSONObject(confFile.getFullJson());
            Gson builder = new Gson();

            // Each provider entry is read back as a JSON string and bound to GoogleVendor with
            // Gson.
            JSONObject jsonVendorList = gJsonObject.getJSONObject("providers");
            Iterator<String> iterator = jsonVendorList.keys();

            // A missing or empty id list in the privacy JSON means every provider in the file is
            // kept.
            if (googleVendorIds == null || googleVendorIds.isEmpty()) {
                // No vendor key, lets list all of the google ones
                while(iterator.hasNext()){
                    String key = iterator.next();
                    GoogleVendor thisVendor = builder.fromJson(jsonVendorList.getString(key), GoogleVendor.class);
                    vendorsFound.add(thisVendor);
                }
            }
            else {
                // We found a google vendor key
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    GoogleVendor thisVendor = builder.fromJson(jsonVendorList.getString(key), GoogleVendor.class);

                    // Appending "" turns the numeric id into text, so provider 89 is kept only if
                    // the list contains "89".
                    if (googleVendorIds.contains(thisVendor.getId() + "")) {
                        vendorsFound.add(thisVendor);
                    }
                }

            }



            // Orders the vendors by GoogleVendor's own compareTo.
            Collections.sort(vendorsFound);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a JSONException hit mid-loop, this assigns the providers added before it, unsorted,
        // because the sort was skipped.
        this.googleVendors = vendorsFound;
    }

	/* COMMON IAB METHODS */
    void parseIABJson(){
        TCConfigurationFile confFile;
        TCConfigurationFileFactory fileFactory = TCConfigurationFileFactory.getInstance();

        //PARSE IAB JSON
        confFile= fileFactory.getConfigurationFile("vendor-list");
        try {
            this.iabJsonObject = new JSONObject(confFile.getFullJson());
            // Read before the translations are loaded. If the key is missing, the JSONException
            // skips parseIABTranslatableItems, so no IAB lists are built and they stay empty.
            this.tcfPolicyVersion = (int) this.iabJsonObject.get("tcfPolicyVersion");
            // Drives all the IAB object parsing, so iabJsonObject must already be set by the line
            // above.
            parseIABTranslatableItems();
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void parseIABVendors() {

        // Replaced on every call, so parsing again never duplicates vendors.
        this.iabVendors = new ArrayList<>();

        try {
            Gson builder = new Gson();
            JSONObject jsonVendorList = this.iabJsonObject.getJSONObject("vendors");
            Iterator<String> iterator = jsonVendorList.keys();

            List<String> vendorListIds = null;
            if (this.mPrivacyJson != null) {
                 vendorListIds = this.mPrivacyJson.getInformation().getVendorList();
            }

            // With no configured vendor list, every vendor in the file is a candidate.
            if (vendorListIds == null || vendorListIds.isEmpty()) {
                // No vendor list in the privacy json, listing all vendors
                while(iterator.hasNext()) {
                    String key = iterator.next();
                    IABVendor vendor = builder.fromJson(jsonVendorList.getString(key), IABVendor.class);

                    // A vendor with a deletedDate is dropped in both branches.
                    if (vendor.getDeletedDate() == null) {
                        iabVendors.add(vendor);
                    }
                }
            }
            else {
                // We found a proper vendor key
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    IABVendor tempVendor = null;

                    // The keys of "vendors" are vendor ids as strings and are matched directly
                    // against the configured ids. Configured ids that are absent from the file are
                    // simply not found.
                    if (vendorListIds.contains(key)) {
                            //construct it
                            tempVendor = builder.fromJson(jsonVendorList.getString(key), IABVendor.class);

                            if (tempVendor.getDeletedDate() == null) {
                                iabVendors.add(tempVendor);
                            }
                    }

                }
            }

            // Sorted by IABVendor's natural order. getVendorByID scans the whole list, so it does
            // not rely on this order.
            Collections.sort(iabVendors);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void parsePublisherRestrictions() {
        //apply publisher restrictions for each vendors
        TCConfigurationFile confFile;
        TCConfigurationFileFactory fileFactory = TCConfigurationFileFactory.getInstance();

        confFile = fileFactory.getConfigurationFile("TCIABPublisherRestrictions");

        // With no restrictions file, nothing is applied and stored restrictions are left
        // untouched.
        if (confFile != null) {
            try {

                JSONObject jsonObject = new JSONObject(confFile.getFullJson());
                // Expected shape:
                // {"publisher":{"restrictions":{"<purposeId>":{"<vendorId>":<restrictionType>}}}}.
                JSONObject jsonPublisherObject = jsonObject.getJSONObject("publisher");
                JSONObject jsonRestrictionsObject = jsonPublisherObject.getJSONObject("restrictions");
                Iterator<String> iterator = jsonRestrictionsObject.keys();

                HashMap<String,String> publisherRestrictionsForStorage = new HashMap<>();
                //for each purpose
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Purpose and vendor keys must be numeric. Integer.parseInt throws
                    // NumberFormatException, which the JSONException handler does not catch.
                    int purposeId = Integer.parseInt(key);
                    JSONObject vendorRestrictions = jsonRestrictionsObject.getJSONObject(key);
                    //we have a list of restrictions for this purposes for all vendors
                    Iterator<String> iteratorRestrictions = vendorRestrictions.keys();

                    while (iteratorRestrictions.hasNext()) {
                        String keyVendor = iteratorRestrictions.next();
                        int vendorId = Integer.parseInt(keyVendor);
                        IABVendor vendor = getVendorByID(vendorId);
                        // Restrictions naming a vendor not in iabVendors (filtered out or deleted)
                        // are skipped, both on the model and in storage.
                        if (vendor != null) {
                            vendor.applyPublisherRestriction(purposeId,vendorRestrictions.getInt(keyVendor));
                            //add restriction to storage
                            addVendorRestriction(publisherRestrictionsForStorage,key,vendorId,Character.forDigit(vendorRestrictions.getInt(keyVendor),10));
                        }
                    }
                }

                // The map is keyed by the purpose id string and is written even when it is empty.
                TCCMPStorage.setPublisherRestrictions(appContext,publisherRestrictionsForStorage);

            } catch (JSONException e) {
                TCLogger.getInstance().logMessage("Error parsing publisher restrictions: " + e.getMessage(), Log.ERROR);
            }
        }
    }

    IABVendor getVendorByID(int vendorId) {
        // Returns the first vendor with a matching id, or null when none matches or the list is
        // null.
        if (iabVendors != null) {
            for (IABVendor vendor : iabVendors) {
                if (vendor.getId() == vendorId)
                    return vendor;
            }
        }
        return null;
    }

    /**
     * Builds, per purpose key, a string where position vendorId-1 holds that vendor's restriction
     * digit and unset positions hold '1'. For example, starting empty, vendor 3 with '0' gives
     * "110", then vendor 2 with '2' gives "120". vendorId must be at least 1.
     */
    static void addVendorRestriction(HashMap<String,String> publisherRestrictions, String type, int vendorId,char restrictionValue) {
        StringBuilder newValue = new StringBuilder();
        if (publisherRestrictions != null && publisherRestrictions.get(type) != null) {
            newValue = new StringBuilder(publisherRestrictions.get(type));
        }
        // Pads only when the string is shorter than vendorId, so earlier digits are kept and at
        // most one character is replaced.
        int lengthDiff = vendorId - newValue.length();
        if (lengthDiff > 0) {
            for (int i = 0; i < lengthDiff;i++)
                newValue.append("1");
        }

        newValue.setCharAt(vendorId - 1, restrictionValue);

        publisherRestrictions.put(type,newValue.toString());
    }

    /**
     * Order matters. Restrictions need iabVendors, and the final filter needs both the vendors and
     * the category lists. A JSONException in any step stops the later ones.
     */
    void parseIABObjects() throws JSONException {
        this.purposesIAB = this.parseIABPurposes();
        this.specialPurposesIAB = this.parseIABSpecialPurposes();
        this.featuresIAB = this.parseIABFeatures();
        this.specialFeaturesIAB = this.parseIABSpecialFeatures();
        this.legInterestsIAB = this.parseIABLegInterests();
        this.dataCategoriesIAB = this.parseIABDataCategories();
        this.parseIABVendors();
        this.parsePublisherRestrictions();
        this.filterCategoriesByVendors();
    }

    List<IABSpecialFeature> parseIABSpecialFeatures() throws JSONException {
        JSONObject jsonVendors;
        // When a translation is loaded it replaces the English object for this key entirely. If
        // the translation lacks the key, getJSONObject throws and parseIABObjects stops.
        if(iabJsonTranslationObject!=null)
            jsonVendors = this.iabJsonTranslationObject.getJSONObject("specialFeatures");
        else
            jsonVendors = this.iabJsonObject.getJSONObject("specialFeatures");

        Iterator<String> iterator = jsonVendors.keys();
        List<IABSpecialFeature> list = new ArrayList<IABSpecialFeature>();
        while(iterator.hasNext()){
            String key = iterator.next();
            JSONObject newPo = jsonVendors.getJSONObject(key);
            IABSpecialFeature newObj = this.parseIABSpecialFeature(newPo);
            list.add(newObj);
        }
        // Sorted with the model's compareTo, so the result does not depend on the JSON key order.
        Collections.sort(list);
        return list;
    }

    List<IABFeature> parseIABFeatures() throws JSONException {
        JSONObject jsonVendors;
        if(iabJsonTranslationObject!=null)
            jsonVendors = this.iabJsonTranslationObject.getJSONObject("features");
        else
            jsonVendors = this.iabJsonObject.getJSONObject("features");

        Iterator<String> iterator = jsonVendors.keys();
        List<IABFeature> list = new ArrayList<IABFeature>();

        while(iterator.hasNext()){
            String key = iterator.next();
            JSONObject newPo = jsonVendors.getJSONObject(key);

            IABFeature newObj = this.parseIABFeature(newPo);
            list.add(newObj);
        }

        Collections.sort(list);
        return list;
    }

    List<IABSpecialPurpose> parseIABSpecialPurposes() throws JSONException {
        JSONObject jsonVendors;
        if(iabJsonTranslationObject!=null)
            jsonVendors = this.iabJsonTranslationObject.getJSONObject("specialPurposes");
        else
            jsonVendors = this.iabJsonObject.getJSONObject("specialPurposes");

        Iterator<String> iterator = jsonVendors.keys();
        List<IABSpecialPurpose> list = new ArrayList<IABSpecialPurpose>();

        while(iterator.hasNext()){
            String key = iterator.next();
            JSONObject newPo = jsonVendors.getJSONObject(key);
            IABSpecialPurpose newObj = this.parseIABSpecialPurpose(newPo);
            list.add(newObj);
        }

        Collections.sort(list);
        return list;
    }

    List<IABPurpose> parseIABPurposes() throws JSONException {
        JSONObject jsonVendors;
        if(iabJsonTranslationObject != null)
            jsonVendors = this.iabJsonTranslationObject.getJSONObject("purposes");
        else
            jsonVendors = this.iabJsonObject.getJSONObject("purposes");

        Iterator<String> iterator = jsonVendors.keys();
        List<IABPurpose> list = new ArrayList<IABPurpose>();

        while(iterator.hasNext()){
            String key = iterator.next();
            JSONObject newPo = jsonVendors.getJSONObject(key);
            IABPurpose newObj = this.parseIABPurpose(newPo);
            list.add(newObj);
        }

        Collections.sort(list);
        return list;
    }

    /**
     * Reads the same "purposes" object as parseIABPurposes. Each entry becomes a new IABPurpose.
     */
    List<IABPurpose> parseIABLegInterests() throws JSONException {
        JSONObject jsonVendors;
        if(iabJsonTranslationObject !=null)
            jsonVendors = this.iabJsonTranslationObject.getJSONObject("purposes");
        else
            jsonVendors = this.iabJsonObject.getJSONObject("purposes");

        Iterator<String> iterator = jsonVendors.keys();
        List<IABPurpose> list = new ArrayList<IABPurpose>();

        while(iterator.hasNext()){
            String key = iterator.next();
            JSONObject newPo = jsonVendors.getJSONObject(key);

            IABPurpose newObj = this.parseIABPurpose(newPo);
            list.add(newObj);

        }
        Collections.sort(list);
        return list;
    }

    private List<IABDataCategory> parseIABDataCategories() throws JSONException {
        JSONObject jsonVendors = null;
        // Data categories are optional and always read untranslated. When the key is absent, the
        // result is an empty list.
        if(this.iabJsonObject.has("dataCategories"))
            jsonVendors = this.iabJsonObject.getJSONObject("dataCategories");
        List<IABDataCategory> list = new ArrayList<IABDataCategory>();

        if(jsonVendors != null){
            Iterator<String> iterator = jsonVendors.keys();

            while(iterator.hasNext()){
                String key = iterator.next();
                JSONObject newPo = jsonVendors.getJSONObject(key);

                IABDataCategory newObj = this.parseIABDataCategory(newPo);
                list.add(newObj);
            }
            Collections.sort(list);
        }
        return list;
    }

    /**
     * Each field is read only if present, so missing keys leave id or text null. A non-numeric
     * "id" makes getInt throw.
     */
    IABPurpose parseIABPurpose(JSONObject purposeJsonObject) throws JSONException {
        Integer id = null;
        String name = null;
        String description = null;
        String descriptionLegal = null;
        JSONArray illustrations = null;

        if(purposeJsonObject.has("id"))
            id = purposeJsonObject.getInt("id");

        if(purposeJsonObject.has("name"))
            name = purposeJsonObject.getString("name");

        if(purposeJsonObject.has("description"))
            description = purposeJsonObject.getString("description");

        if(purposeJsonObject.has("descriptionLegal"))
            descriptionLegal = purposeJsonObject.getString("descriptionLegal");

        // The cast assumes "illustrations" holds a JSON array. Any other value type throws
        // ClassCastException.
        if(purposeJsonObject.has("illustrations"))
            illustrations = (JSONArray) purposeJsonObject.get("illustrations");

        IABPurpose ret = new IABPurpose(id, name, description, descriptionLegal, illustrations);
        return ret;
    }

    /**
     * Same field rules as parseIABPurpose, producing an IABSpecialPurpose.
     */
    IABSpecialPurpose parseIABSpecialPurpose(JSONObject purposeJsonObject) throws JSONException {
        Integer id = null;
        String name = null;
        String description = null;
        String descriptionLegal = null;
        JSONArray illustrations = null;

        if(purposeJsonObject.has("id"))
            id = purposeJsonObject.getInt("id");

        if(purposeJsonObject.has("name"))
            name = purposeJsonObject.getString("name");

        if(purposeJsonObject.has("description"))
            description = purposeJsonObject.getString("description");

        if(purposeJsonObject.has("descriptionLegal"))
            descriptionLegal = purposeJsonObject.getString("descriptionLegal");

        if(purposeJsonObject.has("illustrations"))
            illustrations = (JSONArray) purposeJsonObject.get("illustrations");


        IABSpecialPurpose ret = new IABSpecialPurpose(id, name, description, descriptionLegal, illustrations);
        return ret;
    }

    /**
     * Same field rules as parseIABPurpose, producing an IABFeature.
     */
    IABFeature parseIABFeature(JSONObject purposeJsonObject) throws JSONException {
        Integer id = null;
        String name = null;
        String description = null;
        String descriptionLegal = null;
        JSONArray illustrations = null;

        if(purposeJsonObject.has("id"))
            id = purposeJsonObject.getInt("id");

        if(purposeJsonObject.has("name"))
            name = purposeJsonObject.getString("name");

        if(purposeJsonObject.has("description"))
            description = purposeJsonObject.getString("description");

        if(purposeJsonObject.has("descriptionLegal"))
            descriptionLegal = purposeJsonObject.getString("descriptionLegal");

        if(purposeJsonObject.has("illustrations"))
            illustrations = (JSONArray) purposeJsonObject.get("illustrations");


        IABFeature ret = new IABFeature(id, name, description, descriptionLegal, illustrations);
        return ret;
    }

    /**
     * Same field rules as parseIABPurpose, producing an IABSpecialFeature.
     */
    IABSpecialFeature parseIABSpecialFeature(JSONObject purposeJsonObject) throws JSONException {
        Integer id = null;
        String name = null;
        String description = null;
        String descriptionLegal = null;
        JSONArray illustrations = null;

        if(purposeJsonObject.has("id"))
            id = purposeJsonObject.getInt("id");

        if(purposeJsonObject.has("name"))
            name = purposeJsonObject.getString("name");

        if(purposeJsonObject.has("description"))
            description = purposeJsonObject.getString("description");

        if(purposeJsonObject.has("descriptionLegal"))
            descriptionLegal = purposeJsonObject.getString("descriptionLegal");

        if(purposeJsonObject.has("illustrations"))
            illustrations = (JSONArray) purposeJsonObject.get("illustrations");

        IABSpecialFeature ret = new IABSpecialFeature(id, name, description, descriptionLegal, illustrations);
        return ret;
    }

    /**
     * Reads only id, name and description. Missing keys stay null.
     */
    IABDataCategory parseIABDataCategory(JSONObject dataCatObject) throws JSONException {
        Integer id = null;
        String name = null;
        String description = null;

        if(dataCatObject.has("id"))
            id = dataCatObject.getInt("id");

        if(dataCatObject.has("name"))
            name = dataCatObject.getString("name");

        if(dataCatObject.has("description"))
            description = dataCatObject.getString("description");


        IABDataCategory ret = new IABDataCategory(id, name, description);
        return ret;
    }

    /**
     * Runs only when the privacy JSON lists vendor ids. It then removes every purpose, special
     * purpose, feature and special feature that no kept vendor references. Data categories and
     * leg-interest entries are left as they are.
     */
    void filterCategoriesByVendors() {
        if (this.mPrivacyJson != null) {
            List<String> vendorListIds = this.mPrivacyJson.getInformation().getVendorList();

            if (vendorListIds != null && !vendorListIds.isEmpty()) {
                //Purposes, features, specialfeatures
                Set<Integer> purposeVendorIds = new HashSet<>();
                Set<Integer> specialPurposeVendorIds = new HashSet<>();
                Set<Integer> featureVendorIds = new HashSet<>();
                Set<Integer> specialFeatureVendorIds = new HashSet<>();

                // collect the ids used by the kept vendors
                for (IABVendor v : this.iabVendors) {
                    // Both computed purposes and legitimate-interest purposes count. For example,
                    // if kept vendors use {1,3} and legitimate interest {2}, purposes 1-3 stay and
                    // all others are removed.
                    purposeVendorIds.addAll(v.getComputedPurposes());
                    purposeVendorIds.addAll(v.getLegIntPurposes());
                    specialPurposeVendorIds.addAll(v.getSpecialPurposes());
                    featureVendorIds.addAll(v.getFeatures());
                    specialFeatureVendorIds.addAll(v.getSpecialFeatures());
                }


                Iterator<IABPurpose> it = purposesIAB.iterator();
                while (it.hasNext()) {
                    IABPurpose p = it.next();
                    // An entry with a null id is never in the set, so it is removed.
                    if (!purposeVendorIds.contains(p.getId())) {
                        // Removal goes through the iterator because removing from the list while
                        // looping over it would throw ConcurrentModificationException.
                        it.remove();
                    }
                }

                Iterator<IABSpecialPurpose> it2 = specialPurposesIAB.iterator();
                while (it2.hasNext()) {
                    IABSpecialPurpose p = it2.next();
                    if (!specialPurposeVendorIds.contains(p.getId())) {
                        it2.remove();
                    }
                }

                Iterator<IABFeature> it3 = featuresIAB.iterator();
                while (it3.hasNext()) {
                    IABFeature p = it3.next();
                    if (!featureVendorIds.contains(p.getId())) {
                        it3.remove();
                    }
                }

                Iterator<IABSpecialFeature> it4 = specialFeaturesIAB.iterator();
                while (it4.hasNext()) {
                    IABSpecialFeature p = it4.next();
                    if (!specialFeatureVendorIds.contains(p.getId())) {
                        it4.remove();
                    }
                }
            }
        }


    }

    // GETTERS
    PrivacyJson getPrivacyJson() {
        return this.mPrivacyJson;
    }

    /**
     * Like the other getters, returns the live list filled during construction, possibly trimmed
     * by filterCategoriesByVendors.
     */
    List<IABPurpose> getPurposesIAB() {
        return this.purposesIAB;
    }

    public List<IABDataCategory> getDataCategoriesIAB() {
        return this.dataCategoriesIAB;
    }

    List<IABSpecialPurpose> getSpecialPurposesIAB() {
        return this.specialPurposesIAB;
    }

    List<IABSpecialFeature> getSpecialFeaturesIAB() {
        return this.specialFeaturesIAB;
    }

    List<IABFeature> getFeaturesIAB() {
        return this.featuresIAB;
    }

    public List<IABVendor> getIabVendors() {
        return this.iabVendors;
    }

    public List<GoogleVendor> getGoogleVendors() {
        return this.googleVendors;
    }

    /**
     * Returns null only when no privacy model was built.
     */
    public List<TCCustomCategory> getClientCustomCategories() {
        if (this.mPrivacyJson != null) {
            return  this.mPrivacyJson.getCustomCategories();
        }
        return null;
    }

    public List<TCCustomVendor> getClientCustomVendors() {
        if (this.mPrivacyJson != null) {
            return this.mPrivacyJson.getCustomVendors();
        }
        return null;
    }

    /**
     * Re-reads the raw privacy file and looks up the keys "texts_<language>",
     * "categories_<language>" and "vendors_<language>" in that order. getString throws on a
     * missing key and the empty catch ends the method, so a missing categories key also leaves
     * vendors untranslated. A null language changes nothing.
     */
    public void parsePrivacyTranslatedItems() {
        //FETCH TRANSLATABLE DATAS
        TCConfigurationFileFactory fileFactory = TCConfigurationFileFactory.getInstance();
        TCConsent consent = TCConsent.getInstance();
        TCConfigurationFile confFile = fileFactory.getConfigurationFile("privacy");
        String json = confFile.getFullJson();
        String country = consent.consentLanguage;
        if (country != null) {
            Gson builder = new Gson();
            JSONObject jsonObject = null;
            Texts texts = null;
            TCCustomCategory[] cats = null;
            TCCustomVendor[] vendors = null;

            try {
                jsonObject = new JSONObject(json);
                // For language "fr", the key read is "texts_fr".
                texts = builder.fromJson(jsonObject.getString("texts_" + country), Texts.class);
                if (texts != null) {
                    this.mPrivacyJson.setTexts(texts);
                }

                cats = builder.fromJson(jsonObject.getString("categories_" + country), TCCustomCategory[].class);
                // An empty array does not replace the existing categories, and the same holds for
                // vendors below.
                if (cats != null && cats.length > 0) {
                    this.mPrivacyJson.setCategories(Arrays.asList(cats));
                }

                vendors = builder.fromJson(jsonObject.getString("vendors_" + country), TCCustomVendor[].class);
                if (vendors != null && vendors.length > 0) {
                    this.mPrivacyJson.setVendors(Arrays.asList(vendors));
                }

            } catch (JSONException e) {
            }
        }
    }

    /**
     * Language "en" clears any translation, another language loads "purposes-<language>", and a
     * null language keeps the previous translation object. The IAB objects are then built either
     * way.
     */
    public void parseIABTranslatableItems() {
        //FETCH TRANSLATABLE DATAS
        TCConfigurationFile confFile=null;
        TCConsent consent = TCConsent.getInstance();
        String country = consent.consentLanguage;

        try {

            //CUSTOM FILES
            if(country !=null) {
                if (!country.equals("en")) {
                    TCConfigurationFileFactory fileFactory = TCConfigurationFileFactory.getInstance();
                    confFile = fileFactory.getConfigurationFile("purposes-" + country);
                    // If this file's content is not valid JSON, the exception skips
                    // parseIABObjects and the IAB lists keep their earlier values.
                    this.iabJsonTranslationObject = new JSONObject(confFile.getFullJson());
                } else {
                    this.iabJsonTranslationObject = null;
                }
            }
            //ANYWAY parse and create objects
            this.parseIABObjects();

        } catch (JSONException e) {
            // Also logs JSONExceptions raised inside parseIABObjects. Lists assigned before the
            // failure keep their new values.
            TCLogger.getInstance().logMessage("Is your offline translation file missing? : "+e.getMessage(), Log.ERROR);
        }

    }

}
