/*
 * Gson fills the private fields from the customer JSON keys named in each @SerializedName, and the
 * getters return them unchanged. Every field is a String or a boxed type, so an absent key gives
 * null, and gender, the point counts and the orders flag must be checked before unboxing. The
 * favourite store id is the only field with a setter, so it can be changed in memory after parsing
 * while the rest keep their parsed values.
 */
package fr.valnodor.aoc2.data.user;

import com.google.gson.annotations.SerializedName;

/**
 * The shopper's customer account, as the Commerce API returns it at login; stored whole in the
 * preferences.
 */
public class User {

    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("email")
    private String email;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /** 0 female, 1 male */
    @SerializedName("gender")
    private Integer gender;
    /**
     * Read from its own key, independently of gender; nothing in this class keeps the two
     * consistent.
     */
    @SerializedName("c_civility")
    private String civility;
    /**
     * Kept as the raw JSON string; no date parsing is done here.
     */
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("phone_mobile")
    private String phoneMobile;
    @SerializedName("c_favStoreId")
    private String favoriteStoreId;
    /**
     * Taken as is from the account JSON; nothing in this class derives it from email.
     */
    @SerializedName("c_encryptedEmail")
    private String encryptedEmail;
    /** Loyalty card status: PRE_ACHAT, WHITE, BLACK, GOLD, STAR or STANDARD */
    @SerializedName("c_valnodorCard")
    private String valnodorCard;
    @SerializedName("c_valnodorCardNumber")
    private String valnodorCardNumber;
    /**
     * Also read as is, separately from the plain card number; the two are never compared here.
     */
    @SerializedName("c_encryptedValnodorCardNumber")
    private String encryptedValnodorCardNumber;
    /**
     * One of two point counters, each filled from its own key; this class never combines or
     * compares them.
     */
    @SerializedName("c_valnodorCardPoints")
    private Integer valnodorCardPoints;
    @SerializedName("c_loyaltyPoints")
    private Integer loyaltyPoints;
    /** Whether the account has at least one online order */
    @SerializedName("c_sfccOrders")
    private Boolean cSfccOrders;
    /**
     * A raw string like birthday, so it must be parsed before it can be ordered as a date.
     */
    @SerializedName("c_lastOrderDate")
    private String lastOrderDate;

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getGender() {
        return gender;
    }

    public String getCivility() {
        return civility;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public String getFavoriteStoreId() {
        return favoriteStoreId;
    }

    /**
     * Replaces only the in-memory value; nothing here writes it back to the preferences or to the
     * server.
     */
    public void setFavoriteStoreId(String favoriteStoreId) {
        this.favoriteStoreId = favoriteStoreId;
    }

    public String getEncryptedEmail() {
        return encryptedEmail;
    }

    public String getValnodorCard() {
        return valnodorCard;
    }

    public String getValnodorCardNumber() {
        return valnodorCardNumber;
    }

    public String getEncryptedValnodorCardNumber() {
        return encryptedValnodorCardNumber;
    }

    public Integer getValnodorCardPoints() {
        return valnodorCardPoints;
    }

    public Integer getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public Boolean getCSfccOrders() {
        return cSfccOrders;
    }

    public String getLastOrderDate() {
        return lastOrderDate;
    }
}
