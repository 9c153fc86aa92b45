/*
 * Builds the flat row lists behind the privacy center screens and turns what the user sets there
 * into a consent map to save. The category list is built lazily from the parsed privacy JSON:
 * intro texts, then the IAB sections and the custom categories in the configured order. Integer
 * offsets record where each section starts, so a category can be found by its id without a search.
 * The vendor list is rebuilt for each screen, with switch states seeded from shared preferences
 * the first time. Toggling a category changes related vendor switches and parent or child
 * categories. When either list is null, the consent helpers read and write shared preferences
 * instead of the in-memory elements. Vendor drop-downs and IAB disclosures are inserted into the
 * registered adapter's list, with disclosures fetched through the configuration listener when
 * needed.
 */
package com.zentatix.lib.consent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zentatix.lib.consent.models.json.iab.GoogleVendor;
import com.zentatix.lib.consent.models.json.iab.IABDataCategory;
import com.zentatix.lib.consent.models.json.iab.IABFeature;
import com.zentatix.lib.consent.models.json.iab.IABPurpose;
import com.zentatix.lib.consent.models.json.iab.IABSpecialFeature;
import com.zentatix.lib.consent.models.json.iab.IABSpecialPurpose;
import com.zentatix.lib.consent.models.json.iab.IABVendor;
import com.zentatix.lib.consent.models.json.iab.TCCategory;
import com.zentatix.lib.consent.models.json.iab.VendorDisclosures;
import com.zentatix.lib.consent.models.json.privacy.PrivacyJson;
import com.zentatix.lib.consent.models.json.privacy.TCCustomCategory;
import com.zentatix.lib.consent.models.json.privacy.TCCustomVendor;
import com.zentatix.lib.consent.models.json.privacy.TCVendor;
import com.zentatix.lib.consent.models.json.privacy.Texts;
import com.zentatix.lib.consent.models.ui.TCConsentElement;
import com.zentatix.lib.consent.models.ui.TCHeaderElement;
import com.zentatix.lib.consent.models.ui.TCSettingsViewElement;
import com.zentatix.lib.consent.models.ui.TCSimpleLabelElement;
import com.zentatix.lib.consent.models.ui.TCVendorDisclosuresViewElement;
import com.zentatix.lib.consent.models.ui.TCVendorDropDownViewElement;
import com.zentatix.lib.core.TCEventManager;
import com.zentatix.lib.core.TCSharedPreferences;
import com.zentatix.lib.core.TCUser;
import com.zentatix.lib.tciab.consent.TCCMPStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The constructor registers the instance as a configuration listener, so the disclosures fetched
 * for a vendor drop-down come back through onConfigurationResponse.
 */
public class TCPrivacyUIManager implements TCEventManager.TCConfigurationListener {

    /**
     * Context used for every shared-preferences read and write and for reading the stored AC
     * string.
     */
    Context appContext;
    /**
     * Index in consentCategoriesViewsElements of the first IAB purpose row, just past its section
     * header; valid only after the IAB list has been built.
     */
    private int purposesOffset;
    /**
     * Index of the first special purpose row, chained from purposesOffset by the purpose count
     * plus the special purposes header when there is one.
     */
    private int specialPurposesOffset;
    /**
     * Index of the first feature row, chained from specialPurposesOffset in the same way.
     */
    private int specialFeaturesOffset;
    /**
     * Index of the first special feature row, chained from featuresOffset in the same way.
     */
    private int featuresOffset;
    /**
     * Index of the first custom category row. Each custom category has one top-level row;
     * subcategories are only sub-elements, so category i of the parser's custom list sits at this
     * offset plus i.
     */
    private int customCategoriesOffset;
    /**
     * Consent singleton; the collected map is handed to it for saving.
     */
    private TCConsent privacy;
    private final TCPrivacyJsonParser jsonParser;
    /**
     * Null until a vendor screen is generated and again after onSaveClick. While it is null,
     * vendor switches are neither seeded nor kept in memory, so accept and recheck write straight
     * to shared preferences instead.
     */
    private ArrayList<TCSettingsViewElement> vendorsViewsElements;
    /**
     * Built on first request and cleared on save. While it is null, the collectors read category
     * consent from shared preferences instead of the rows.
     */
    private ArrayList<TCSettingsViewElement> consentCategoriesViewsElements;

    /**
     * IAB vendors whose drop-down has been opened, keyed by id as a string, so a disclosures
     * response that arrives later can be matched back to its vendor.
     */
    private HashMap<String, IABVendor> dropDownViewsQueue = new HashMap<>();

    /**
     * RecyclerView on which adapter notifications are posted after rows are inserted or removed.
     */
    private RecyclerView mVendorsRecycler;

    /**
     * Adapter whose public elements list is edited in place by the drop-down and disclosures
     * methods; it must be registered before those methods run.
     */
    private TCVendorsViewsListAdapter adapter;

    /**
     * Of these fragment fields, only mManagePurposesFragment is used here, to refresh its switches
     * after a parent category changes.
     */
    TCPopUpFragment mHomeFragment;
    TCVendorsFragment mManageVendorsFragment;
    TCPurposesFragment mManagePurposesFragment;

    /**
     * The parser is read once from the singleton and kept, so every list built here comes from the
     * same parser instance.
     */
    TCPrivacyUIManager(Context context) {
        appContext = context;
        TCEventManager.getInstance().registerConfigurationListener(this);
        privacy = TCConsent.getInstance();
        jsonParser = privacy.getJsonParser();
    }

    public int getNumIABVendors() {
        return jsonParser.getIabVendors().size();
    }

    /**
     * The IAB flag is read only when the list is first built. Later calls return the same list
     * until onSaveClick clears it.
     */
    List<TCSettingsViewElement> getConsentCategoriesViewsElements() {
        if (consentCategoriesViewsElements == null) {
            if (TCConsent.getInstance().enableIAB) {
                initIabUIViewsElements();
            } else {
                initNonIabUIViewsElements();
            }
        }

        return consentCategoriesViewsElements;
    }

    /**
     * Non-IAB layout: the intro rows, then one row per custom category with no section label.
     * customCategoriesOffset is therefore simply the number of intro rows added.
     */
    private void initNonIabUIViewsElements() {
        consentCategoriesViewsElements = new ArrayList<>();

        customCategoriesOffset = addContent();

        for (TCCustomCategory category : getPrivacyJson().getCustomCategories()) {
            TCConsentElement newElement = new TCConsentElement(category, true);
            // The stored value under "PRIVACY_CAT_" plus the category id is passed to the element
            // as it was read.
            newElement.setExplicitlyConsented(TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_CAT_" + newElement.getCategory().getId(), appContext));
            if (category.getSubcategories() != null && !category.getSubcategories().isEmpty()) {
                for (TCCustomCategory subCategory : category.getSubcategories()) {
                    // Linking the child back to its parent lets recheckRelatedCategories and
                    // getCustomCatViewElement find the parent row from a subcategory.
                    subCategory.setParentCategory(category);
                    TCConsentElement newSubElement = new TCConsentElement(subCategory, true);
                    newSubElement.setExplicitlyConsented(TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_CAT_" + subCategory.getId(), appContext));
                    // Subcategories become sub-elements of their parent's row, not rows of their
                    // own, which keeps the custom offset arithmetic one row per top-level
                    // category.
                    newElement.addSubElement(newSubElement);
                }
            }
            consentCategoriesViewsElements.add(newElement);
        }
    }

    /**
     * Appends up to five intro rows from the purposes texts, skipping each one that is null or
     * empty. It returns how many were added, which callers use as the index where the next section
     * begins. For example, with only a title and a consent-id text set, it adds two rows and
     * returns 2.
     */
    private int addContent() {
        String title = getPrivacyJson().getTexts().getPurposes().getTitle();
        String content = getPrivacyJson().getTexts().getPurposes().getContent();
        String privacyPolicyText = getPrivacyJson().getTexts().getPurposes().getPrivacy_policy_text();
        String privacyPolicyURL = getPrivacyJson().getTexts().getPurposes().getPrivacy_policy_url();
        String consentIDText = getPrivacyJson().getTexts().getPurposes().getConsent_id_text();
        int addedItems = 0;
        if (title != null && !title.isEmpty()) {
            consentCategoriesViewsElements.add(new TCHeaderElement(title));
            addedItems++;
        }
        if (content != null && !content.isEmpty()) {
            consentCategoriesViewsElements.add(new TCSimpleLabelElement(content));
            addedItems++;
        }
        if (privacyPolicyText != null && !privacyPolicyText.isEmpty()) {
            consentCategoriesViewsElements.add(new TCSimpleLabelElement(0, getPrivacyJson().getTexts().getPurposes().getPrivacy_policy_text()));
            addedItems++;
        }
        if (privacyPolicyURL != null && !privacyPolicyURL.isEmpty()) {
            consentCategoriesViewsElements.add(new TCSimpleLabelElement(2, getPrivacyJson().getTexts().getPurposes().getPrivacy_policy_url()));
            addedItems++;
        }
        if (consentIDText != null && !consentIDText.isEmpty()) {
            // The user's consent id is appended directly after the label text, with no separator
            // added here.
            consentCategoriesViewsElements.add(new TCSimpleLabelElement(0, getPrivacyJson().getTexts().getPurposes().getConsent_id_text()+ TCUser.getInstance().consentID));
            addedItems++;
        }
        return addedItems;

    }

    /**
     * The custom block goes first only when the first entry of the order list equals "custom",
     * ignoring case. A null or empty order list, or any other first entry, puts the IAB sections
     * first. Each block's offset is taken from the list size just before that block is added.
     */
    private void initIabUIViewsElements() {
        consentCategoriesViewsElements = new ArrayList<>();
        List<String> order = jsonParser.getPrivacyJson().getCustomisation().getOrder();
        int addedItems = addContent();
        if (order == null || order.size() <= 0 || !order.get(0).equalsIgnoreCase("custom")) {
            purposesOffset = addedItems;

            addIABCategoriesViewsElements();

            customCategoriesOffset = consentCategoriesViewsElements.size();
            addCustomCategoriesViewsElements();
        } else {
            // The custom block starts right after the intro rows; addCustomCategoriesViewsElements
            // then moves the offset past its own label.
            customCategoriesOffset = addedItems;

            addCustomCategoriesViewsElements();

            purposesOffset = consentCategoriesViewsElements.size();
            addIABCategoriesViewsElements();
        }
    }

    /**
     * Sections are added in a fixed order: purposes, special purposes, features, special features.
     * Each header is added only when its list is non-empty, and every header or row bumps the
     * running offset. Example: with 2 intro rows, purposesOffset becomes 3 after the header, and
     * with 10 purposes specialPurposesOffset becomes 13, then 14 after its header. Any exception
     * is printed and stops the building, and the rows already added stay in the list.
     */
    private void addIABCategoriesViewsElements() {
        Texts texts = jsonParser.getPrivacyJson().getTexts();
        try {
            if (!jsonParser.getPurposesIAB().isEmpty()) {
                consentCategoriesViewsElements.add(new TCHeaderElement(texts.getGeneric().getPurposeDef()));
                purposesOffset++;
            }
            specialPurposesOffset = purposesOffset;
            for (IABPurpose purpose : jsonParser.getPurposesIAB()) {
                TCConsentElement newElement = new TCConsentElement(purpose, true);
                // Purpose state is stored under an id derived as id * 2 + TC_PURPOSE_OFFSET - 1.
                // For purpose 3 that is TC_PURPOSE_OFFSET + 5, the same key
                // collectIABCatAndVendorsUiConsents reads back.
                newElement.setExplicitlyConsented(TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_CAT_" +
                        (newElement.getCategory().getId() * 2 + TCConsentConstants.TC_PURPOSE_OFFSET - 1), appContext));
                consentCategoriesViewsElements.add(newElement);
                specialPurposesOffset++;
            }

            if (!jsonParser.getSpecialPurposesIAB().isEmpty()) {
                consentCategoriesViewsElements.add(new TCHeaderElement(texts.getGeneric().getSpecialPurposeDef()));
                specialPurposesOffset++;
            }
            featuresOffset = specialPurposesOffset;
            for (IABSpecialPurpose specPurpose : jsonParser.getSpecialPurposesIAB()) {
                // Special purposes and features are created with false and get no stored state.
                TCConsentElement newElement = new TCConsentElement(specPurpose, false);
                consentCategoriesViewsElements.add(newElement);
                featuresOffset++;
            }

            if (!jsonParser.getFeaturesIAB().isEmpty()) {
                consentCategoriesViewsElements.add(new TCHeaderElement(texts.getGeneric().getFeatureDef()));
                featuresOffset++;
            }
            // specialFeaturesOffset stays at the first special feature row; only the header moves
            // it, because nothing after this section needs an offset.
            specialFeaturesOffset = featuresOffset;
            for (IABFeature feature : jsonParser.getFeaturesIAB()) {
                TCConsentElement newElement = new TCConsentElement(feature, false);
                consentCategoriesViewsElements.add(newElement);
                specialFeaturesOffset++;
            }

            if (!jsonParser.getSpecialFeaturesIAB().isEmpty()) {
                consentCategoriesViewsElements.add(new TCHeaderElement(texts.getGeneric().getSpecialFeatureDef()));
                specialFeaturesOffset++;
            }
            for (IABSpecialFeature feature : jsonParser.getSpecialFeaturesIAB()) {
                TCConsentElement newElement = new TCConsentElement(feature, true);
                // Special features use their own key family: "PRIVACY_FEAT_" plus id +
                // TC_SPE_FEATURE_OFFSET, with no doubling.
                newElement.setExplicitlyConsented(TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_FEAT_" +
                        (newElement.getCategory().getId() + TCConsentConstants.TC_SPE_FEATURE_OFFSET), appContext));
                consentCategoriesViewsElements.add(newElement);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the custom block only when the parser's client custom categories list is non-null and
     * non-empty. A type-1 label comes first and moves customCategoriesOffset past it, then one row
     * per custom category is added from the privacy JSON's category list.
     */
    private void addCustomCategoriesViewsElements() {
        // CUSTOM PURPOSES
        if (jsonParser.getClientCustomCategories() != null && jsonParser.getClientCustomCategories().size() > 0) {
            consentCategoriesViewsElements.add(new TCSimpleLabelElement(1, getPrivacyJson().getTexts().getOthers().getTitle_purpose()));
            customCategoriesOffset++;

            for (TCCustomCategory category : getPrivacyJson().getCustomCategories()) {
                TCConsentElement newElement = new TCConsentElement(category, true);
                newElement.setExplicitlyConsented(TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_CAT_" + newElement.getCategory().getId(), appContext));
                // Unlike the non-IAB builder, an empty subcategory list is simply looped over, so
                // no extra check is needed.
                if (category.getSubcategories() != null) {
                    for (TCCustomCategory subCategory : category.getSubcategories()) {
                        subCategory.setParentCategory(category);
                        TCConsentElement newSubElement = new TCConsentElement(subCategory, true);
                        newSubElement.setExplicitlyConsented(TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_CAT_" + subCategory.getId(), appContext));
                        newElement.addSubElement(newSubElement);
                    }
                }
                consentCategoriesViewsElements.add(newElement);
            }
        }
    }

    /**
     * Rebuilds vendorsViewsElements on every call and returns that field. A null category means
     * all vendors; a custom category (type 4) filters custom vendors; any other category filters
     * IAB vendors in IAB mode.
     */
    public List<TCSettingsViewElement> generateVendorsViewElements(TCCategory category) {
        if (TCConsent.getInstance().enableIAB) {
            generateIABVendorsViewsElements(category);
        } else {
            generateNonIABVendorsViewsElements(category);
        }
        return vendorsViewsElements;
    }

    /**
     * In non-IAB mode the title and content labels are always the first two rows, even when no
     * vendor matches.
     */
    private void generateNonIABVendorsViewsElements(final TCCategory category) {
        Texts texts = jsonParser.getPrivacyJson().getTexts();
        // Runs before the list is replaced, so switch states are seeded only when no vendor list
        // exists yet. Later calls keep the in-memory switch states.
        initVendorViewsFromSharedPreferences();

        vendorsViewsElements = new ArrayList<>();
        vendorsViewsElements.add(new TCSimpleLabelElement(3, texts.getVendors().getTitle()));
        vendorsViewsElements.add(new TCSimpleLabelElement(texts.getVendors().getContent()));

        // For Custom Purposes category
        if (category != null && category.getCategoryType() == 4) {
            if (jsonParser.getClientCustomVendors() != null && jsonParser.getClientCustomVendors().size() > 0) {
                for (TCCustomVendor vendor : jsonParser.getClientCustomVendors()) {
                    // The cast assumes that a category of type 4 is always a TCCustomCategory.
                    if (vendor.containsCategory((TCCustomCategory) category))
                        vendorsViewsElements.add(vendor);
                }
            }
        }
        // For All vendors
        else {
            vendorsViewsElements.addAll(jsonParser.getClientCustomVendors());
        }
    }

    // type 1 adds a bold label, type 3 a header, any other type a plain label
    private void addSimpleLabelElement(ArrayList<TCSettingsViewElement> vendorsViewsElements, String text, int type, Integer position) {
        if (text != null && !text.isEmpty()) {
            if (type == 1) {
                if (position != null) vendorsViewsElements.add(position, new TCSimpleLabelElement(1, text));
                else vendorsViewsElements.add(new TCSimpleLabelElement(1, text));
            }
            else if (type == 3) {
                if (position != null) vendorsViewsElements.add(position, new TCHeaderElement(text));
                else vendorsViewsElements.add(new TCHeaderElement(text));
            }
            else {
                if (position != null) vendorsViewsElements.add(position, new TCSimpleLabelElement(text));
                else vendorsViewsElements.add(new TCSimpleLabelElement(text));
            }
        }
    }

    /**
     * In IAB mode the labels are added only after filtering, and only when at least one vendor
     * matched. They are inserted at 0, 1 and 2 so they sit above the vendors, and a category with
     * no vendors yields an empty list.
     */
    private void generateIABVendorsViewsElements(final TCCategory category) {
        Texts texts = jsonParser.getPrivacyJson().getTexts();
        initVendorViewsFromSharedPreferences();

        vendorsViewsElements = new ArrayList<>();

        // For Custom Purposes category
        if (category != null && category.getCategoryType() == 4) {
            // add the related custom vendors
            if (jsonParser.getClientCustomVendors() != null && jsonParser.getClientCustomVendors().size() > 0) {
                for (TCCustomVendor vendor : jsonParser.getClientCustomVendors()) {
                    if (vendor.containsCategory((TCCustomCategory) category))
                        vendorsViewsElements.add(vendor);
                }
            }
            if (vendorsViewsElements.size() > 0) {
                // Insert order matters: the title goes at 0 first, then the content at 1 and the
                // sub-label at 2, so the three end up in that order above the vendors.
                addSimpleLabelElement(vendorsViewsElements, texts.getVendors().getTitle(), 3, 0);
                addSimpleLabelElement(vendorsViewsElements, texts.getVendors().getContent(), 0, 1);
                addSimpleLabelElement(vendorsViewsElements, texts.getOthers().getTitle_vendors(), 1, 2);
            }
        }
        // For non Custom Purposes category
        else if (category != null) {
            // add the related IAB vendors
            for (IABVendor vendor : jsonParser.getIabVendors()) {
                if (vendor.containsCategory(category))
                    vendorsViewsElements.add(vendor);
            }
            if (vendorsViewsElements.size() > 0) {
                addSimpleLabelElement(vendorsViewsElements, texts.getVendors().getTitle(), 3, 0);
                addSimpleLabelElement(vendorsViewsElements, texts.getVendors().getContent(), 0, 1);
                addSimpleLabelElement(vendorsViewsElements, texts.getVendors().getIABVendorsDef(), 1, 2);
            }
        }
        // For All vendors
        else {
            // add IAB and Custom vendors in the configured order
            generateAllVendorsViewsElements();
        }
    }

    /**
     * Uses the same order rule as the category list: the custom vendors block comes first only
     * when the first order entry equals "custom". Google vendors are added only inside the IAB
     * block, so they appear only when IAB vendors exist. The title and content are inserted at the
     * top last, and only when any vendor row was added.
     */
    private void generateAllVendorsViewsElements() {
        Texts texts = jsonParser.getPrivacyJson().getTexts();
        List<String> order = jsonParser.getPrivacyJson().getCustomisation().getOrder();

        if (order == null || order.size() <= 0 || !order.get(0).equalsIgnoreCase("custom")) {
            // IAB default vendors
            if (jsonParser.getIabVendors() != null && jsonParser.getIabVendors().size() > 0) {
                addSimpleLabelElement(vendorsViewsElements, texts.getVendors().getIABVendorsDef(), 1, null);
                vendorsViewsElements.addAll(jsonParser.getIabVendors());
                // ATP Vendors
                if (jsonParser.getGoogleVendors() != null && !jsonParser.getGoogleVendors().isEmpty()) {
                    vendorsViewsElements.add(new TCSimpleLabelElement(1, texts.getVendors().getGoogleVendorsDef()));
                    vendorsViewsElements.addAll(jsonParser.getGoogleVendors());
                }
            }

            // CUSTOM Vendors
            if (jsonParser.getClientCustomVendors() != null && jsonParser.getClientCustomVendors().size() > 0) {
                addSimpleLabelElement(vendorsViewsElements, texts.getOthers().getTitle_vendors(), 1, null);
                vendorsViewsElements.addAll(jsonParser.getClientCustomVendors());
            }

        } else {
            // CUSTOM Vendors
            if (jsonParser.getClientCustomVendors() != null && jsonParser.getClientCustomVendors().size() > 0) {
                addSimpleLabelElement(vendorsViewsElements, texts.getOthers().getTitle_vendors(), 1, null);
                vendorsViewsElements.addAll(jsonParser.getClientCustomVendors());
            }

            // IAB default vendors
            if (jsonParser.getIabVendors() != null && jsonParser.getIabVendors().size() > 0) {
                addSimpleLabelElement(vendorsViewsElements, texts.getVendors().getIABVendorsDef(), 1, null);
                vendorsViewsElements.addAll(jsonParser.getIabVendors());

                // ATP Vendors
                if (jsonParser.getGoogleVendors() != null && !jsonParser.getGoogleVendors().isEmpty()) {
                    vendorsViewsElements.add(new TCSimpleLabelElement(1, texts.getVendors().getGoogleVendorsDef()));
                    vendorsViewsElements.addAll(jsonParser.getGoogleVendors());
                }
            }

        }

        // The null check always passes here, since the caller has just created the list.
        if (vendorsViewsElements != null && !vendorsViewsElements.isEmpty()) {
            addSimpleLabelElement(vendorsViewsElements, texts.getVendors().getTitle(), 3, 0);
            addSimpleLabelElement(vendorsViewsElements, texts.getVendors().getContent(), 0, 1);
        }
    }

    /**
     * Runs only while vendorsViewsElements is null. It collapses every vendor's details and seeds
     * its switch. IAB vendors read "PRIVACY_VEN_" plus id * 2 + TC_VENDOR_OFFSET - 1; vendor 5
     * gives TC_VENDOR_OFFSET + 9. Custom vendors read "PRIVACY_VEN_" plus the raw id.
     */
    private void initVendorViewsFromSharedPreferences() {
        if (vendorsViewsElements == null) {
            // initialize the vendors list elements
            if (jsonParser.getIabVendors() != null) {
                for (IABVendor vendor : jsonParser.getIabVendors()) {
                    String keyID = "PRIVACY_VEN_" + (vendor.getId() * 2 + TCConsentConstants.TC_VENDOR_OFFSET - 1);
                    vendor.setDetailsShown(false);
                    vendor.setConsentSwitchChecked(getSwitchDefaultValue(keyID));
                }
            }
            // init Google vendors
            if (jsonParser.getGoogleVendors() != null && !jsonParser.getGoogleVendors().isEmpty()) {
                String acString = TCCMPStorage.getACString(appContext);
                // With no stored AC string, Google vendors start at the global default switch
                // state instead of being read from storage.
                if (acString == null || acString.isEmpty()) {
                    for (GoogleVendor vendor : jsonParser.getGoogleVendors()) {
                        vendor.setDetailsShown(false);
                        vendor.setConsentSwitchChecked(TCConsent.getInstance().switchDefaultState);
                    }
                } else {
                    List<String> acceptedAtpsFromSharedPrefs = getAcceptedAtpsFromSharedPrefs(acString);
                    for (GoogleVendor vendor : jsonParser.getGoogleVendors()) {
                        vendor.setDetailsShown(false);
                        // A Google vendor is switched on exactly when its id, written as a string,
                        // is listed in the stored AC string.
                        vendor.setConsentSwitchChecked(acceptedAtpsFromSharedPrefs.contains(vendor.getId() + ""));
                    }
                }
            }
            if (jsonParser.getClientCustomVendors() != null) {
                for (TCCustomVendor vendor : jsonParser.getClientCustomVendors()) {
                    String key = "PRIVACY_VEN_" + vendor.getId();
                    vendor.setDetailsShown(false);
                    vendor.setConsentSwitchChecked(getSwitchDefaultValue(key));
                }
            }
        }
    }

    /**
     * "1" turns the switch on and "0" turns it off. Any other stored value, including an empty
     * one, falls back to switchDefaultState. The stored value must not be null, since equals is
     * called on it.
     */
    private boolean getSwitchDefaultValue(String consentsSharedPreferences) {
        String storedValue = TCSharedPreferences.retrieveInfoFromSharedPreferences(consentsSharedPreferences,appContext);
        if (storedValue.equals("1")) return true;
        else if (storedValue.equals("0")) return false;
        return TCConsent.getInstance().switchDefaultState;
    }

    /**
     * The id list is the part after the first "~", split on dots. For example "1~7.42.99" yields
     * "7", "42" and "99". A null or empty string, a missing second part or an empty second part
     * gives an empty list. The list from Arrays.asList is fixed-size, and callers only call
     * contains on it.
     */
    private List<String> getAcceptedAtpsFromSharedPrefs(String acString) {
        List<String> atpIds = new ArrayList<>();
        if (acString != null && !acString.isEmpty()) {
            List<String> parts = Arrays.asList(acString.split("~"));
            if (parts.size() > 1) {
                if (!parts.get(1).isEmpty()) {
                    atpIds = Arrays.asList(parts.get(1).split("\\."));
                }
            }
        }
        return atpIds;
    }

    /**
     * Mandatory elements are left untouched: neither their own state nor any related vendor or
     * category changes.
     */
    void setConsentAndRecheckRelatedCategoryState(boolean state, TCConsentElement categoryElement) {
        if (!categoryElement.isMandatoryConsented()) {
            setCategoryConsentState(state, categoryElement);
            recheckRelatedCategories(state, categoryElement);
        }
    }

    /**
     * Accepting turns on the vendors linked to this category. Declining never switches vendors on.
     * It recomputes, from every currently enabled category, which vendors still have a reason to
     * be on and switches the rest off.
     */
    void setCategoryConsentState(boolean state, TCConsentElement categoryElement) {
        categoryElement.setExplicitlyConsented(state);
        if (state) {
            acceptRelatedVendorsFor(categoryElement.getCategory());
        } else {
            // if declining, then recheck related vendor switches, need to be declined, by checking the other enabled purposes
            recheckVendorsConsent(categoryElement.getCategory().isIabCategory());
        }
    }

    /**
     * Only custom categories propagate. The new state is pushed to every sub-element through the
     * mandatory-checking entry point, which recurses. Then the parent is updated. A sub turned on
     * always turns its parent on. A sub turned off turns the parent off only when no other sibling
     * is explicitly consented. The parent goes through setCategoryConsentState, not the recheck
     * path, so the change does not cascade back down to its children.
     */
    private void recheckRelatedCategories(boolean consentState, TCConsentElement categoryElement) {
        TCCategory category = categoryElement.getCategory();
        if (category.isCustomCategory() && !categoryElement.isMandatoryConsented()) {
            TCCustomCategory customPurpose = (TCCustomCategory) category;
            List<TCConsentElement> subCategoryElements = categoryElement.getSubElements();

            // change the state of the subcategory elements
            if (subCategoryElements != null) {
                for (TCConsentElement subElement : subCategoryElements) {
                    setConsentAndRecheckRelatedCategoryState(consentState, subElement);
                }
            }

            // change the state of the parent category element
            if (customPurpose.getParentCategory() != null) {
                // Needs the category list to be built, since the parent row is located by offset.
                TCConsentElement parentCategoryElement = getCatViewElement(customPurpose.getParentCategory());
                if (!consentState) {
                    // if declining a subcategory, then decline the parent too if needs
                    // check if similar switch of other subcategories are also off, then decline the parent too
                    boolean onlyRelated = true;
                    for (TCConsentElement sibling : parentCategoryElement.getSubElements()) {
                        // Siblings are compared by id, which excludes the subcategory being
                        // declined even if its element still reads as consented.
                        if (sibling.isExplicitlyConsented() && !sibling.getCategory().getId().equals(customPurpose.getId())) {
                            onlyRelated = false;
                            break;
                        }
                    }
                    // decline if all sibling are also off
                    if (onlyRelated) {
                        setCategoryConsentState(consentState, parentCategoryElement);
                    }
                } else {
                    // if allowing subcategory, then allow parent too
                    setCategoryConsentState(consentState, parentCategoryElement);
                }
                // Refreshes the purposes screen only when a parent was changed, and only when that
                // screen's fragment is set.
                if (mManagePurposesFragment != null) {
                    mManagePurposesFragment.refreshConsentViews();
                }
            }
        }
    }

    /**
     * Declining an IAB category rechecks only IAB vendors, and declining a custom one rechecks
     * only custom vendors.
     */
    private void recheckVendorsConsent(boolean iabCategory) {
        if (iabCategory) {
            // all the current enabled categories
            ArrayList<Integer> enabledAndRelatedPurposes = new ArrayList<>();
            ArrayList<Integer> enabledSpecialFeatures = new ArrayList<>();
            getCurrentlyEnabledIABCategories(enabledAndRelatedPurposes, enabledSpecialFeatures);

            recheckIabVendorsConsent(enabledAndRelatedPurposes, enabledSpecialFeatures);
        } else {
            ArrayList<Integer> enabledAndRelatedPurposes = new ArrayList<>();
            getCurrentlyEnabledCustomCategories(enabledAndRelatedPurposes);

            recheckCustomVendorsConsent(enabledAndRelatedPurposes);
        }
    }

    /**
     * Scans only rows whose class is exactly TCConsentElement and whose category is custom (type
     * 4). It collects the ids of consented, non-mandatory categories and subcategories. Mandatory
     * ones are left out, so a vendor linked only to mandatory categories is switched off by the
     * recheck.
     */
    private void getCurrentlyEnabledCustomCategories(List<Integer> enabledPurposes) {
        for (TCSettingsViewElement element : consentCategoriesViewsElements) {
            if (element.getClass() == TCConsentElement.class) {
                TCConsentElement categoryElement = (TCConsentElement) element;
                if (categoryElement.getCategory().getCategoryType() == 4) {
                    TCCustomCategory customCategory = (TCCustomCategory) categoryElement.getCategory();
                    if (categoryElement.isExplicitlyConsented() && !customCategory.isMandatory())
                        enabledPurposes.add(customCategory.getId());
                    if (categoryElement.getSubElements() != null && categoryElement.getSubElements().size() > 0) {
                        for (TCConsentElement subElement : categoryElement.getSubElements()) {
                                if (subElement.isExplicitlyConsented() && !subElement.isMandatoryConsented())
                                    enabledPurposes.add(subElement.getCategory().getId());
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects consented IAB purposes (type 0) and special features (type 3) into separate lists.
     * Special purposes and features are never consented here, so they are not collected.
     */
    private void getCurrentlyEnabledIABCategories(List<Integer> enabledPurposes, List<Integer> enabledSpecialFeatures) {
        for (TCSettingsViewElement element : consentCategoriesViewsElements) {
            if (element.getClass() == TCConsentElement.class) {
                TCConsentElement categoryElement = (TCConsentElement) element;
                if (categoryElement.isExplicitlyConsented()) {
                    TCCategory category = categoryElement.getCategory();
                    if (category.getCategoryType() == 0)
                        enabledPurposes.add(category.getId());
                    else if (category.getCategoryType() == 3)
                        enabledSpecialFeatures.add(category.getId());
                }
            }
        }
    }

    /**
     * A custom vendor keeps its current switch if any category or subcategory linked to it is
     * enabled. Otherwise it is turned off: in memory when the vendor list exists, otherwise by
     * writing "0" to its preference key. A vendor linked to no category at all is always turned
     * off.
     */
    private void recheckCustomVendorsConsent(List<Integer> enabledCategories) {
        if (jsonParser.getClientCustomVendors() != null) {
            for (TCCustomVendor vendor : jsonParser.getClientCustomVendors()) {
                // check if the vendor is related to any category
                boolean relatedCategoryFound = false;
                for (TCCustomCategory category : getCustomCategoriesByVendor(vendor)) {
                    if (enabledCategories.contains(category.getId())) {
                        relatedCategoryFound = true;
                        break;
                    }
                }
                if (!relatedCategoryFound) {
                    // if not then disable the switch
                    if (vendorsViewsElements != null) {
                        vendor.setConsentSwitchChecked(false);
                    }
                    else {
                        TCSharedPreferences.saveInfoToSharedPreferences("PRIVACY_VEN_" + vendor.getId(), "0", appContext);
                    }
                }
            }
        }
    }

    /**
     * An IAB vendor stays as it is when any of its purposes or special features is enabled.
     * Otherwise its switch, or when no vendor list exists its stored key, is set off.
     */
    private void recheckIabVendorsConsent(List<Integer> enabledPurposes, List<Integer> enabledSpecialFeatures) {
        for (IABVendor vendor : jsonParser.getIabVendors()) {
            // check if the vendor is related to any category
            boolean relatedCategoryFound = false;
            for (Integer purposeID : vendor.getPurposes()) {
                if (enabledPurposes.contains(purposeID)) {
                    relatedCategoryFound = true;
                    break;
                }
            }
            if (!relatedCategoryFound) {
                for (Integer specFeatureID : vendor.getSpecialFeatures()) {
                    if (enabledSpecialFeatures.contains(specFeatureID)) {
                        relatedCategoryFound = true;
                        break;
                    }
                }
            }
            if (!relatedCategoryFound) {
                // if not then disable the switch
                if (vendorsViewsElements != null) {
                    vendor.setConsentSwitchChecked(false);
                }
                else {
                    // The key uses the same derivation as initVendorViewsFromSharedPreferences, id
                    // * 2 + TC_VENDOR_OFFSET - 1.
                    TCSharedPreferences.saveInfoToSharedPreferences("PRIVACY_VEN_" + (vendor.getId() * 2 + TCConsentConstants.TC_VENDOR_OFFSET - 1), "0", appContext);
                }
            }
        }
    }

    /**
     * Purpose (type 0): every IAB vendor listing it among its purposes or legitimate-interest
     * purposes is turned on. Special feature (type 3): every vendor listing it is turned on.
     * Custom (type 4): the related vendors are turned on by id, unless the category is mandatory.
     * Other types change nothing. With no vendor list, a "1" is written to the preference key
     * instead.
     */
    private void acceptRelatedVendorsFor(TCCategory category) {
        // if consenting a purpose, then consent to the vendors (from json conf.) related to this purpose
        if (category.getCategoryType() == 0) {
            for (IABVendor vendor : jsonParser.getIabVendors()) {
                // Copying into a new list keeps addAll from changing the vendor's own purposes
                // list.
                List<Integer> purposes = new ArrayList<>(vendor.getPurposes());
                purposes.addAll(vendor.getLegIntPurposes());

                for (Integer vendorPurposeID : purposes) {
                    if (category.getId() != null && category.getId().equals(vendorPurposeID)) {
                        if (vendorsViewsElements != null) {
                            vendor.setConsentSwitchChecked(true);
                        }
                        else {
                            TCSharedPreferences.saveInfoToSharedPreferences("PRIVACY_VEN_" + (vendor.getId() * 2 + TCConsentConstants.TC_VENDOR_OFFSET - 1), "1", appContext);
                        }

                        // One match is enough; breaking avoids writing the same vendor again.
                        break;
                    }
                }
            }
        } else if (category.getCategoryType() == 3) {
            for (IABVendor vendor : jsonParser.getIabVendors()) {
                for (Integer vendorFeatureID : vendor.getSpecialFeatures()) {
                    if (category.getId() != null && category.getId().equals(vendorFeatureID)) {
                        if (vendorsViewsElements != null) {
                            vendor.setConsentSwitchChecked(true);
                        }
                        else {
                            TCSharedPreferences.saveInfoToSharedPreferences("PRIVACY_VEN_" + (vendor.getId() * 2 + TCConsentConstants.TC_VENDOR_OFFSET - 1), "1", appContext);
                        }

                        break;
                    }
                }
            }
        } else if (category.getCategoryType() == 4) {
            TCCustomCategory customCategory = (TCCustomCategory) category;
            List<Integer> related_vendors = customCategory.getRelated_vendors();
            if (related_vendors != null && !customCategory.isMandatory()) {
                for (Integer vendorID : related_vendors) {
                    // Related ids with no matching custom vendor are skipped.
                    TCCustomVendor vendor = getCustomVendorByID(vendorID);
                    if (vendor != null) {
                        if (vendorsViewsElements != null) {
                            vendor.setConsentSwitchChecked(true);
                        }
                        else {
                            TCSharedPreferences.saveInfoToSharedPreferences("PRIVACY_VEN_" + vendor.getId(), "1", appContext);
                        }
                    }
                }
            }
        }
    }

    /**
     * The switch is set on the entry with the same id in the parser's list of the matching kind,
     * not necessarily on the object passed in. An id that is not found changes nothing.
     */
    void setVendorConsentState(boolean state, TCVendor vendor) {
        int vendorIndex = getVendorIndexById(vendor);
        if (vendorIndex != -1) {
            if (vendor.isCustomVendor()) {
                jsonParser.getClientCustomVendors().get(vendorIndex).setConsentSwitchChecked(state);
            } else {
                if (vendor instanceof IABVendor) {
                    jsonParser.getIabVendors().get(vendorIndex).setConsentSwitchChecked(state);
                } else {
                    jsonParser.getGoogleVendors().get(vendorIndex).setConsentSwitchChecked(state);
                }
            }
        }
    }

    /**
     * Custom vendors are searched in the custom list, IABVendor instances in the IAB list, and any
     * other vendor in the Google list. Matching is by equals on the ids, and the first match wins;
     * -1 means not found.
     */
    private int getVendorIndexById(TCVendor vendor) {
        if (vendor.isCustomVendor()) {
            for (int i = 0; i < jsonParser.getClientCustomVendors().size(); i++) {
                if (jsonParser.getClientCustomVendors().get(i).getId().equals(vendor.getId())) {
                    return i;
                }
            }
        } else {
            if (vendor instanceof IABVendor) {
                for (int i = 0; i < jsonParser.getIabVendors().size(); i++) {
                    if (jsonParser.getIabVendors().get(i).getId().equals(vendor.getId())) {
                        return i;
                    }
                }
            } else {
                for (int i = 0; i < jsonParser.getGoogleVendors().size(); i++) {
                    if (jsonParser.getGoogleVendors().get(i).getId().equals(vendor.getId())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Compares with ==, so the vendor id is unboxed to int. Returns null when the custom list is
     * null or no vendor has this id.
     */
    TCCustomVendor getCustomVendorByID(int id) {
        if (jsonParser.getClientCustomVendors() != null) {
            for (TCCustomVendor vendor : jsonParser.getClientCustomVendors()) {
                if (vendor.getId() == id)
                    return vendor;
            }
        }
        return null;
    }

    private TCConsentElement getCatViewElement(final TCCategory category) {
        if (category.isIabCategory()) {
            return getIabCatViewElement(category);
        }
        return getCustomCatViewElement((TCCustomCategory) category);
    }

    /**
     * A subcategory is found through its parent's row and then by id among the sub-elements. Null
     * is returned when the parent row is missing or no sub-element has this id.
     */
    private TCConsentElement getCustomCatViewElement(final TCCustomCategory category) {
        if (category.isSubCategory()) {
            TCConsentElement parentElement = getCustomCategoryElement(category.getParentCategory());
            if (parentElement != null) {
                List<TCConsentElement> subElements = parentElement.getSubElements();
                for (int x = 0; x < subElements.size(); x++) {
                    TCConsentElement subElement = subElements.get(x);
                    if (subElement.getCategory().getId().equals(category.getId())) {
                        return subElement;
                    }
                }
            }
        } else {
            return getCustomCategoryElement(category);
        }
        return null;
    }

    /**
     * Row index = position of the id in the parser's list for that type + that section's offset.
     * For example, a purpose at position 2 with purposesOffset 3 is row 5. A type outside 0 to 3
     * leaves -1 and returns null. The cast assumes the computed row is a consent element.
     */
    private TCConsentElement getIabCatViewElement(final TCCategory category) {
        int elementPosition = -1;
        // 0: purpose, 1: special purpose, 2: feature, 3: special feature
        switch (category.getCategoryType()) {
            case 0:
                elementPosition = getPurposeIndexById(category.getId()) + purposesOffset;
                break;
            case 1:
                elementPosition = getSpecPurposeIndexById(category.getId()) + specialPurposesOffset;
                break;
            case 3:
                elementPosition = getSpecFeatureIndexById(category.getId()) + specialFeaturesOffset;
                break;
            case 2:
                elementPosition = getFeatureIndexByType(category.getId()) + featuresOffset;
                break;
        }
        if (elementPosition >= 0)
            return (TCConsentElement) consentCategoriesViewsElements.get(elementPosition);
        return null;
    }

    /**
     * Relies on the one-row-per-category layout: the category at position i of the parser's custom
     * list is row customCategoriesOffset + i.
     */
    private TCConsentElement getCustomCategoryElement(final TCCustomCategory category) {
        for (int i = 0; i < jsonParser.getClientCustomCategories().size(); i++) {
            if (jsonParser.getClientCustomCategories().get(i).getId().equals(category.getId())) {
                return (TCConsentElement) consentCategoriesViewsElements.get(i + customCategoriesOffset);
            }
        }
        return null;
    }

    /**
     * Position of a special purpose in the parser's list, found by id, or -1.
     */
    private int getSpecPurposeIndexById(Integer id) {
        for (int i = 0; i < jsonParser.getSpecialPurposesIAB().size(); i++) {
            if (jsonParser.getSpecialPurposesIAB().get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Position of a purpose in the parser's list, found by id, or -1.
     */
    private int getPurposeIndexById(Integer id) {
        for (int i = 0; i < jsonParser.getPurposesIAB().size(); i++) {
            if (jsonParser.getPurposesIAB().get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Position of a special feature in the parser's list, found by id, or -1.
     */
    private int getSpecFeatureIndexById(Integer id) {
        for (int i = 0; i < jsonParser.getSpecialFeaturesIAB().size(); i++) {
            if (jsonParser.getSpecialFeaturesIAB().get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Position of a feature in the parser's list, found by id, or -1.
     */
    private int getFeatureIndexByType(Integer id) {
        for (int i = 0; i < jsonParser.getFeaturesIAB().size(); i++) {
            if (jsonParser.getFeaturesIAB().get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    PrivacyJson getPrivacyJson() {
        return jsonParser != null ? jsonParser.getPrivacyJson() : null;
    }

    List<IABPurpose> getPurposesIAB() {
        return jsonParser.getPurposesIAB();
    }

    List<IABSpecialPurpose> getSpecialPurposesIAB() {
        return jsonParser.getSpecialPurposesIAB();
    }

    List<IABSpecialFeature> getSpecialFeaturesIAB() {
        return jsonParser.getSpecialFeaturesIAB();
    }

    List<IABFeature> getFeaturesIAB() {
        return jsonParser.getFeaturesIAB();
    }

    /**
     * Includes every top-level category and every subcategory whose related_vendors contains the
     * vendor id. A parent and its child both appear when both list the vendor. Returns an empty
     * list when there are no custom categories.
     */
    List<TCCustomCategory> getCustomCategoriesByVendor(final TCCustomVendor customVendor) {
        List<TCCustomCategory> relatedCategories = new ArrayList<>();
        if (jsonParser.getClientCustomCategories() != null && jsonParser.getClientCustomCategories().size() > 0) {
            for (TCCustomCategory category : jsonParser.getClientCustomCategories()) {
                if (category.getRelated_vendors() != null && category.getRelated_vendors().contains(customVendor.getId())) {
                    relatedCategories.add(category);
                }
                if (category.getSubcategories() != null && category.getSubcategories().size() > 0) {
                    for (TCCustomCategory subCategory : category.getSubcategories()) {
                        if (subCategory.getRelated_vendors() != null && subCategory.getRelated_vendors().contains(customVendor.getId())) {
                            relatedCategories.add(subCategory);
                        }
                    }
                }
            }
        }
        return relatedCategories;
    }

    /**
     * Keeps the parser's purpose order and only those whose id is in the vendor's purposes list.
     */
    List<IABPurpose> getPurposesByVendor(final IABVendor vendor) {
        List<IABPurpose> relatedPurposes = new ArrayList<>();
        for (IABPurpose purpose : jsonParser.getPurposesIAB()) {
            if (vendor.getPurposes().contains(purpose.getId())) {
                relatedPurposes.add(purpose);
            }
        }
        return relatedPurposes;
    }

    /**
     * Keeps the parser's feature order and only those whose id is in the vendor's features list.
     */
    List<IABFeature> getFeaturesByVendor(final IABVendor vendor) {
        List<IABFeature> relatedFeatures = new ArrayList<>();
        for (IABFeature feature : jsonParser.getFeaturesIAB()) {
            if (vendor.getFeatures().contains(feature.getId())) {
                relatedFeatures.add(feature);
            }
        }
        return relatedFeatures;
    }

    /**
     * Keeps the parser's special purpose order and only those listed by the vendor.
     */
    List<IABSpecialPurpose> getSpecialPurposesByVendor(final IABVendor vendor) {
        List<IABSpecialPurpose> relatedSpecialPurposes = new ArrayList<>();
        for (IABSpecialPurpose purpose : jsonParser.getSpecialPurposesIAB()) {
            if (vendor.getSpecialPurposes().contains(purpose.getId())) {
                relatedSpecialPurposes.add(purpose);
            }
        }
        return relatedSpecialPurposes;
    }

    /**
     * Keeps the parser's special feature order and only those listed by the vendor.
     */
    List<IABSpecialFeature> getSpecialFeatureByVendor(final IABVendor vendor) {
        List<IABSpecialFeature> relatedSpecialFeatures = new ArrayList<>();
        for (IABSpecialFeature feature : jsonParser.getSpecialFeaturesIAB()) {
            if (vendor.getSpecialFeatures().contains(feature.getId())) {
                relatedSpecialFeatures.add(feature);
            }
        }
        return relatedSpecialFeatures;
    }

    /**
     * Returns the purposes the vendor claims under legitimate interest, in the parser's order.
     */
    public List<IABPurpose> getLegInterestsByVendor(IABVendor vendor) {
        List<IABPurpose> relatedLegInterests = new ArrayList<>();
        for (IABPurpose purpose : jsonParser.getPurposesIAB()) {
            if (vendor.getLegIntPurposes().contains(purpose.getId())) {
                relatedLegInterests.add(purpose);
            }
        }
        return relatedLegInterests;
    }

    /**
     * Category ids are turned into strings before matching against the vendor's data declaration.
     * A vendor with no declaration gets an empty list.
     */
    public List<IABDataCategory> getDataCategoriesByVendor(IABVendor vendor) {
        List<IABDataCategory> relatedDataCategories = new ArrayList<>();
        for (IABDataCategory category : jsonParser.getDataCategoriesIAB()) {
            if (vendor.getDataDeclaration() != null && vendor.getDataDeclaration().contains(category.getId().toString())) {
                relatedDataCategories.add(category);
            }
        }
        return relatedDataCategories;
    }

    /**
     * The IAB map is merged first, so if both maps have the same key, the custom value is the one
     * kept.
     */
    Map<String, String> collectConsent() {
        Map<String, String> consentData = new HashMap<>();
        consentData.putAll(collectIABCatAndVendorsUiConsents());
        consentData.putAll(collectCustomCatAndVendorsUiConsents());
        return consentData;
    }

    /**
     * Consent is collected while the lists still exist, so it reflects the screen. Both lists are
     * then cleared, so the next screen is rebuilt and vendor switches are reseeded from the saved
     * preferences.
     */
    void onSaveClick() {
        Map<String, String> consentData = collectConsent();

        consentCategoriesViewsElements = null;
        vendorsViewsElements = null;

        privacy.saveConsentFromConsentSourceWithPrivacyAction(consentData, ETCConsentSource.PrivacyCenter, ETCConsentAction.Save);
    }

    /**
     * Returns an empty map when IAB is off. Each purpose gets two keys with the same value,
     * derived from id * 2 + TC_PURPOSE_OFFSET: the key minus one always, and the key itself except
     * for purpose 1. For purpose 3 these are TC_PURPOSE_OFFSET + 5 and + 6. Values come from the
     * rows when the category list exists, otherwise from preferences, where an empty value counts
     * as "0".
     */
    private Map<String, String> collectIABCatAndVendorsUiConsents() {
        Map<String, String> consentData = new HashMap<>();
        if (!TCConsent.getInstance().enableIAB) return consentData;

        String purposesConsent;
        // add the PRIVACY_CAT_ for IABPurposes here
        for (IABPurpose purpose : jsonParser.getPurposesIAB()) {
            if (consentCategoriesViewsElements != null) {
                // Looks up the purpose's row by offset, which needs the offsets set when the list
                // was built.
                if (getCatViewElement(purpose).isExplicitlyConsented())
                    purposesConsent = "1";
                else
                    purposesConsent = "0";
            } else {
                purposesConsent = TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_CAT_" + (purpose.getId() * 2 + TCConsentConstants.TC_PURPOSE_OFFSET - 1), appContext);
                if (purposesConsent.isEmpty()) purposesConsent = "0";
            }
            int purposeOffsetId = (purpose.getId() * 2 + TCConsentConstants.TC_PURPOSE_OFFSET);
            if (purpose.getId() != 1)
                consentData.put("PRIVACY_CAT_" + (purposeOffsetId), purposesConsent);
            consentData.put("PRIVACY_CAT_" + (purposeOffsetId - 1), purposesConsent);
        }
        // add the PRIVACY_FEAT_ for IABSpecialFeatures here
        for (IABSpecialFeature feature : jsonParser.getSpecialFeaturesIAB()) {
            if (consentCategoriesViewsElements != null) {
                if (getCatViewElement(feature).isExplicitlyConsented())
                    purposesConsent = "1";
                else
                    purposesConsent = "0";
            } else {
                purposesConsent = TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_FEAT_" + (feature.getId() + TCConsentConstants.TC_SPE_FEATURE_OFFSET), appContext);
                if (purposesConsent.isEmpty()) purposesConsent = "0";
            }
            // Special features use one key each, id + TC_SPE_FEATURE_OFFSET, matching the key read
            // when the rows are built.
            consentData.put("PRIVACY_FEAT_" + (feature.getId() + TCConsentConstants.TC_SPE_FEATURE_OFFSET), purposesConsent);
        }
        // add the PRIVACY_VEN_ for IABVendors here
        for (IABVendor vendor : jsonParser.getIabVendors()) {
            boolean state;
            if (vendorsViewsElements != null) {
                state = vendor.isConsentSwitchChecked();
            } else {
                String storedValue = TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_VEN_" + (vendor.getId() * 2 + TCConsentConstants.TC_VENDOR_OFFSET - 1), appContext);
                // Only a stored "1" counts as consent here. An empty or other value is "0", not
                // the switch default used when seeding.
                state = !storedValue.isEmpty() && storedValue.equals("1");
            }
            int vendorOffsetId = (vendor.getId() * 2 + TCConsentConstants.TC_VENDOR_OFFSET);
            purposesConsent = state ? "1" : "0";
            // Both derived vendor keys, id * 2 + TC_VENDOR_OFFSET minus one and the key itself,
            // get the same value.
            consentData.put("PRIVACY_VEN_" + (vendorOffsetId - 1), purposesConsent);
            consentData.put("PRIVACY_VEN_" + (vendorOffsetId), purposesConsent);
        }
        // add the acm_ keys for ATP vendors here if enabled
        if (TCConsent.getInstance().isACStringEnabled() && jsonParser.getGoogleVendors() != null && !jsonParser.getGoogleVendors().isEmpty()) {
            // Each Google vendor gets an "acm_" key from its switch when the vendor list exists,
            // otherwise from the ids in the stored AC string.
            List<String> acceptedAtpsFromSharedPrefs = getAcceptedAtpsFromSharedPrefs(TCCMPStorage.getACString(appContext));
            String atpConsent;
            if (vendorsViewsElements != null) {
                for (GoogleVendor googleVendor : jsonParser.getGoogleVendors()) {
                    atpConsent = googleVendor.isConsentSwitchChecked() ? "1" : "0";
                    consentData.put("acm_" + googleVendor.getId(), atpConsent);
                }
            } else {
                for (GoogleVendor googleVendor : jsonParser.getGoogleVendors()) {
                    atpConsent = acceptedAtpsFromSharedPrefs.contains(googleVendor.getId() + "") ? "1" : "0";
                    consentData.put("acm_" + googleVendor.getId(), atpConsent);
                }
            }

        }
        return consentData;

    }

    // collect uiConsents for Custom purposes and vendors
    private Map<String, String> collectCustomCatAndVendorsUiConsents() {
        Map<String, String> customConsentsData = new HashMap<>();

        // add the PRIVACY_CAT_ for CUSTOM purposes here
        if (jsonParser.getClientCustomCategories() != null) {
            for (TCCustomCategory category : jsonParser.getClientCustomCategories()) {
                String key = "PRIVACY_CAT_" + category.getId();
                String consent;
                if (consentCategoriesViewsElements != null) {
                    TCConsentElement categoryElement = getCatViewElement(category);
                    // Needs the category list in place, since the row is found through
                    // customCategoriesOffset.
                    consent = getSharedPrefsValueForConsentElement(categoryElement);
                } else {
                    String storedValue = TCSharedPreferences.retrieveInfoFromSharedPreferences(key, appContext);
                    consent = category.isMandatory() ? "2" : getSharedPrefsValue(storedValue);
                }
                customConsentsData.put(key, consent);

                if (category.getSubcategories() != null && category.getSubcategories().size() > 0) {
                    for (TCCustomCategory subCategory : category.getSubcategories()) {
                        String subKey = "PRIVACY_CAT_" + subCategory.getId();
                        String subConsent;

                        if (consentCategoriesViewsElements != null) {
                            TCConsentElement subCategoryElement = getCatViewElement(subCategory);
                            subConsent = getSharedPrefsValueForConsentElement(subCategoryElement);
                        } else {
                            String subStoredValue = TCSharedPreferences.retrieveInfoFromSharedPreferences(subKey, appContext);
                            subConsent = subCategory.isMandatory() ? "2" : getSharedPrefsValue(subStoredValue);
                        }
                        customConsentsData.put(subKey, subConsent);
                    }
                }
            }
        }


        // add the PRIVACY_VEN_ for CUSTOM vendors here
        if (jsonParser.getClientCustomVendors() != null) {
            for (TCCustomVendor vendor : jsonParser.getClientCustomVendors()) {
                String key = "PRIVACY_VEN_" + (vendor.getId());
                boolean state;
                if (vendorsViewsElements != null) {
                    state = vendor.isConsentSwitchChecked();
                } else {
                    String storedValue = TCSharedPreferences.retrieveInfoFromSharedPreferences(key, appContext);
                    // Only a stored "1" counts as consent; any other value becomes "0".
                    state = !storedValue.isEmpty() && storedValue.equals("1");
                }
                String consent = state ? "1" : "0";
                customConsentsData.put(key, consent);
            }

        }
        return customConsentsData;
    }

    /**
     * Null, empty or any value other than "1" maps to "0".
     */
    private String getSharedPrefsValue(String storedValue) {
        return storedValue != null && storedValue.equals("1") ? "1" : "0";
    }

    /**
     * Mandatory takes precedence, so a mandatory row reports "2" even when it is also consented.
     */
    private String getSharedPrefsValueForConsentElement(TCConsentElement categoryElement) {

        if (categoryElement.isMandatoryConsented()) return "2";
        else if (categoryElement.isExplicitlyConsented()) return "1";
        else return "0";
    }

    /**
     * Sends the currently collected map with the refuse-all action and, unlike onSaveClick, keeps
     * both lists.
     */
    void onRefuseAll(ETCConsentSource src) {
        Map<String, String> consentData = collectConsent();
        privacy.saveConsentFromConsentSourceWithPrivacyAction(consentData, src, ETCConsentAction.RefuseAll);
    }

    /**
     * Sends the currently collected map with the accept-all action and keeps both lists.
     */
    void onAcceptAll(ETCConsentSource src) {
        Map<String, String> consentData = collectConsent();
        privacy.saveConsentFromConsentSourceWithPrivacyAction(consentData, src, ETCConsentAction.AcceptAll);
    }

    /**
     * Reads the theme's colorAccent through styled attributes, returning 0 when it is not set. The
     * TypedArray must be recycled after use.
     */
    int getSystemColorAccent(Context context) {
        TypedValue typedValue = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    /**
     * Inserts the drop-down row directly under the vendor row and posts the notification to the
     * recycler so it runs after the current work. Example: a vendor at row 7 gets its drop-down at
     * 8, and later its disclosures at 9. For IAB vendors, disclosures are requested by URL when
     * absent and shown at once when already loaded. Requires registerAdapter and
     * setVendorsRecycler to have been called.
     */
    public void showDropDown(TCVendor vendor, int elementPos) {
        TCVendorDropDownViewElement dropDown = new TCVendorDropDownViewElement(vendor);

        adapter.elements.add(elementPos + 1, dropDown);
        mVendorsRecycler.post(() -> adapter.notifyItemInserted(elementPos + 1));

        if (vendor instanceof IABVendor) {
            // Queued before any request is made, so a response arriving for this id can always
            // find the vendor.
            dropDownViewsQueue.put(vendor.getId() + "", (IABVendor) vendor);
            IABVendor iabVendor = (IABVendor) vendor;
            if (((IABVendor) vendor).getDisclosures() == null && iabVendor.getDeviceStorageDisclosureUrl() != null && !iabVendor.getDeviceStorageDisclosureUrl().isEmpty()) {
                // need to load the disclosures
                TCEventManager.getInstance().callOnConfigurationRequest("tc_iab_disclosures_json_prefix" + vendor.getId(), iabVendor.getDeviceStorageDisclosureUrl());
            } else if (iabVendor.getDisclosures() != null) {
                showDisclosuresView(iabVendor);
            }
        }
    }

    /**
     * Configuration changes are ignored by this class.
     */
    @Override
    public void onConfigurationChanged(String key, Boolean serviceLessMode, Boolean enableGoogleConsentModePlanA) {

    }

    /**
     * Requests are ignored; this class only sends them.
     */
    @Override
    public void onConfigurationRequest(String key, String url) {
    }

    /**
     * Handles only keys carrying the disclosures prefix, and strips the prefix to get the vendor
     * id. The JSON is parsed with Gson and stored on the queued vendor. Nothing is shown when the
     * vendors texts or their domains definition are missing. The queue entry is kept after use.
     */
    @Override
    public void onConfigurationResponse(String key, String response) {
        if (key != null && key.startsWith("tc_iab_disclosures_json_prefix")) {
            Gson gson = new Gson();
            VendorDisclosures disclosures = gson.fromJson(response, VendorDisclosures.class);
            if (disclosures != null) {
                if (getPrivacyJson().getTexts().getVendors() != null && getPrivacyJson().getTexts().getVendors().getDomainsDef() != null) {
                    String vendorId = key.replaceFirst("tc_iab_disclosures_json_prefix", "");
                    IABVendor vendor = dropDownViewsQueue.get(vendorId);
                    if (vendor != null) {
                        vendor.setDisclosures(disclosures);
                        showDisclosuresView(vendor);
                    }
                }
            }
        }

    }

    /**
     * Puts the disclosures two rows below the vendor, under its drop-down. This happens only while
     * the vendor is still in the adapter's list and its details are shown, so a collapse before a
     * late response leaves nothing to insert.
     */
    private void showDisclosuresView(IABVendor vendor) {
        int vendorIndex = adapter.elements.indexOf(vendor);
        if (vendorIndex >= 0 && vendor.isDetailsShown()) {
            TCVendorDisclosuresViewElement disclosuresViewElement = new TCVendorDisclosuresViewElement(vendor);

            adapter.elements.add(vendorIndex + 2, disclosuresViewElement);
            mVendorsRecycler.post(() -> adapter.notifyItemInserted(vendorIndex + 2));
        }
    }

    public void registerAdapter(TCVendorsViewsListAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * Removes the disclosures row at elementPos + 2 first, so the drop-down index elementPos + 1
     * stays valid for the second removal. Disclosures are removed only when they belong to this
     * same vendor object, and the next row only when it is a drop-down. Size checks guard against
     * a row that is near the end of the list.
     */
    public void hideDropDown(TCVendor vendor, int elementPos) {
        if (adapter.elements.size() > elementPos + 1) {
            TCSettingsViewElement dropDown = adapter.elements.get(elementPos + 1);
            if (adapter.elements.size() > elementPos + 2 && adapter.elements.get(elementPos + 2) instanceof TCVendorDisclosuresViewElement && ((TCVendorDisclosuresViewElement)adapter.elements.get(elementPos + 2)).getVendor() == vendor) {
                adapter.elements.remove(elementPos + 2);
                mVendorsRecycler.post(() -> adapter.notifyItemRemoved(elementPos + 2));
            }

            if (dropDown instanceof TCVendorDropDownViewElement) {
                adapter.elements.remove(elementPos + 1);
                mVendorsRecycler.post(() -> adapter.notifyItemRemoved(elementPos + 1));
            }
        }
    }

    /**
     * Must be set before any drop-down or disclosures change, since every notification is posted
     * on this view.
     */
    public void setVendorsRecycler(RecyclerView vendorsRecycler) {
        this.mVendorsRecycler = vendorsRecycler;
    }
}
