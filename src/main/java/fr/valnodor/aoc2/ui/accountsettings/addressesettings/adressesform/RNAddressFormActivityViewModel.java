/*
 * Lists the callbacks that hand the value picked on the map, city or area screens back to the
 * address form.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.adressesform;

public interface RNAddressFormActivityViewModel {

    void onSelectAddressFromMapSuccess(String addressData);

    void onSelectCityFromGenericSelector(String selectedCityLabel);

    void onSelectAreaFromGenericSelector(String selectedAreaLabel);
}
