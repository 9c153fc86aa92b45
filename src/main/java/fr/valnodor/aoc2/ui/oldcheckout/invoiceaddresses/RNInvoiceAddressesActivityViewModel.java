/*
 * Empty marker interface that the invoice-address checkout view model implements.
 */
package fr.valnodor.aoc2.ui.oldcheckout.invoiceaddresses;

public interface RNInvoiceAddressesActivityViewModel {
}
