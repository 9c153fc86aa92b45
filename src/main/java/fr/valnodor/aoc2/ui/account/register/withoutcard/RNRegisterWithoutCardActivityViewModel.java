/*
 * Empty interface for this view model; it declares no methods.
 */
package fr.valnodor.aoc2.ui.account.register.withoutcard;

public interface RNRegisterWithoutCardActivityViewModel {
}
