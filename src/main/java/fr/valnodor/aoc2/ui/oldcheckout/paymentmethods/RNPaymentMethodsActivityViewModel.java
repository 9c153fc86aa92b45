/*
 * Empty interface that the React Native payment methods view model implements; it declares no
 * members.
 */
package fr.valnodor.aoc2.ui.oldcheckout.paymentmethods;

public interface RNPaymentMethodsActivityViewModel {
}
