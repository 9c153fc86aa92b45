/*
 * Declares the two customer profile updates, favourite store and preferred brand, each reporting
 * its outcome through a callback type nested in the implementation.
 */
package fr.valnodor.aoc2.data.customers;

/**
 * Customer data operations repository.
 */
public interface CustomerRepository {

    void updateUserFavoriteStore(CustomerRepositoryImpl.UpdateCallback updateCallback, String customerId,
                                 String storeId);

    void updateUserPreferredBrand(CustomerRepositoryImpl.UpdatePreferredBrandCallBack updatePreferredBrandCallBack,
                                 String customerId, String brandId);
}
