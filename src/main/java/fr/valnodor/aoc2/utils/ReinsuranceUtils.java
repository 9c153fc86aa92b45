/*
 * Builds reassurance entries, each an image URL plus a text, from local configuration keys held in
 * shared preferences. Each value is found by composing a key from a fixed prefix, an optional
 * gold-account marker, a kind (content or image) and an upper-cased id suffix, then scanning the
 * local config map for that exact key. setReinsuranceInfo makes one entry per suffix in the
 * preference list, while getReinsuranceInfo makes a single entry for the customer service suffix.
 * Image values are prefixed with the hub base URL, normalised to end with a slash.
 */
package fr.valnodor.aoc2.utils;

import fr.valnodor.aoc2.data.configuration.local.LocalConfigResponse;
import fr.valnodor.aoc2.data.model.basket.BasketService;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReinsuranceUtils {
    private static final String CUSTOMER_SERVICE = "customer_service";

    public static List<BasketService> setReinsuranceInfo(Aoc2SharedPreferences aoc2SharedPreferences, boolean isGold) {
        List<BasketService> basketServiceList = new ArrayList<>();
        // The order of suffixes in preferences sets the order of returned entries; a null suffix
        // list yields an empty list.
        List<String> reinsuranceSuffix = aoc2SharedPreferences.getReinsuranceIdsSuffixes();
        String baseUrl = aoc2SharedPreferences.getHubUrlBase();
        // A slash is appended only when missing, so "base" and "base/" both become "base/"; a null
        // base URL gives null image URLs.
        if (baseUrl != null && !baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        if (reinsuranceSuffix != null) {
            int itemsCount = reinsuranceSuffix.size();
            for (int i = 0; i < itemsCount; i++) {
                String imgUrl = getInsuranceContentImgUrl(baseUrl, reinsuranceSuffix.get(i), aoc2SharedPreferences, isGold);
                String content = getInsuranceContentValue(getInsuranceContentKey(isGold), reinsuranceSuffix.get(i), aoc2SharedPreferences);
                BasketService basketService = new BasketService(imgUrl, content);
                basketServiceList.add(basketService);
            }
        }
        return basketServiceList;
    }

    public static BasketService getReinsuranceInfo(Aoc2SharedPreferences aoc2SharedPreferences, boolean isGold) {
        BasketService basketService = new BasketService();
        // The suffix becomes customer_service only when that id is in the preference list.
        String reinsuranceSuffix = "";
        List<String> reinsuranceSuffixList = aoc2SharedPreferences.getReinsuranceIdsSuffixes();
        if (!CollectionUtils.isEmpty(reinsuranceSuffixList)) {
            if (reinsuranceSuffixList.contains(CUSTOMER_SERVICE)) {
                reinsuranceSuffix = CUSTOMER_SERVICE;
            }
        }
        String baseUrl = aoc2SharedPreferences.getHubUrlBase();
        // Without a base URL the result is the BasketService from the no-arg constructor, never
        // null.
        if (baseUrl != null) {
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String imgUrl = getInsuranceContentImgUrl(baseUrl, reinsuranceSuffix, aoc2SharedPreferences, isGold);
            String content = getInsuranceContentValue(getInsuranceContentKey(isGold), reinsuranceSuffix, aoc2SharedPreferences);
            basketService = new BasketService(imgUrl, content);
        }
        return basketService;
    }

    private static String getInsuranceContentKey(boolean isGold) {
        // Gold gives REINSURANCE_GOLD_CONTENT_, otherwise REINSURANCE_CONTENT_; the upper-cased
        // suffix is appended during lookup.
        return "REINSURANCE" + getGoldAccountPrefix(isGold) + "_CONTENT_";
    }

    private static String getInsuranceImageKey(String gold) {
        return "REINSURANCE" + gold + "_IMAGE_";
    }

    private static String getInsuranceContentImgUrl(String baseUrl, String suffix, Aoc2SharedPreferences aoc2SharedPreferences,  boolean isGold) {
        if (baseUrl != null && suffix != null) {
            // With suffix customer_service and a gold account, the looked-up key is
            // REINSURANCE_GOLD_IMAGE_CUSTOMER_SERVICE and its value is appended to the base URL.
            return baseUrl + getInsuranceContentValue(getInsuranceImageKey(getGoldAccountPrefix(isGold)), suffix, aoc2SharedPreferences);
        }
        return null;
    }

    private static String getInsuranceContentValue(String insurancePrefix, String insuranceSuffix, Aoc2SharedPreferences aoc2SharedPreferences) {
        String value = null;
        LocalConfigResponse localConfig = aoc2SharedPreferences.getLocalConfig();
        if (localConfig != null) {
            Map<String, String> localKeys = localConfig.getKeys();
            if (insurancePrefix != null && insuranceSuffix != null) {
                String searchedKey = insurancePrefix + insuranceSuffix.toUpperCase();
                // Linear scan for an exact key match; the value stays null when the config, prefix
                // or suffix is missing or no key matches.
                for (Map.Entry<String, String> entry : localKeys.entrySet()) {
                    if (searchedKey.equals(entry.getKey())) {
                        value = entry.getValue();
                        break;
                    }
                }
            }
        }
        return value;
    }

    /**
     * Shared by the content and image key builders, so both keys for one entry always use the same
     * gold marker.
     */
    public static String getGoldAccountPrefix(boolean isGold) {
        String goldAccountSuffix = "";
        if (isGold) {
            goldAccountSuffix = "_GOLD";
        }
        return goldAccountSuffix;
    }
}
