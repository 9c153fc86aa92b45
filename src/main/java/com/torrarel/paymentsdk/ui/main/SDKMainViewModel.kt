/*
 * Holds the payment sheet's shared state as LiveData that the fragments observe and write.
 * loadPaymentMethods splits a server response into two lists. The saved list is shown first
 * through viewPaymentMethodsAvailable, and the available list is held back until
 * setAvailablePaymentMethods swaps it in. While loading, any form field named account_bic fills
 * availableBanksList, and selectBank turns a chosen row into selectedBankLiveData.
 */
package com.torrarel.paymentsdk.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.example.paymentsdk.models.Bank
import com.torrarel.paymentsdk.constants.SDKPaymentType
import com.torrarel.paymentsdk.models.SDKResponse
import com.torrarel.paymentsdk.models.SDKResult
import com.torrarel.paymentsdk.models.privateClasses.CreditCardInfo
import com.torrarel.paymentsdk.models.privateClasses.CustomFontStore
import com.torrarel.paymentsdk.models.responses.AvailablePayMethods
import com.torrarel.paymentsdk.models.responses.FormFieldXXX
import com.torrarel.paymentsdk.models.responses.OrderResponse
import com.torrarel.paymentsdk.models.responses.PaymentMethodItem

class SDKMainViewModel (
    private val repositorySDK: SDKMainRepository
) : ViewModel() {
    var currentAmount : Double = 0.0
    var sdkCustomFont : CustomFontStore? = null

    private val userPayMethodsLiveData : MutableLiveData<List<PaymentMethodItem>> = MutableLiveData()
    /**
     * Held privately until setAvailablePaymentMethods publishes it; it already starts with the
     * add_credit_card entry and excludes card methods.
     */
    private val availablePaymentMethods : MutableLiveData<List<PaymentMethodItem>> = MutableLiveData()
    val modalState = MutableLiveData(10)
    var actualSelected = MutableLiveData<Int>(null)
    val requestCardScanner = MutableLiveData(false)
    var needAuthentication = false
    val actualItemSelectedIndex = MutableLiveData<Int>(null)
    var currentCurrency = "EUR"
    val viewPaymentMethodsAvailable = MutableLiveData<List<PaymentMethodItem>>()
    var paymentType = MutableLiveData<SDKPaymentType>(SDKPaymentType.Undefined)


    var actualPaymentMethod = MutableLiveData<PaymentMethodItem>(null)
    var creditCardInfo = CreditCardInfo("","","", "", "", "", "oneshot")
    val isValid = MutableLiveData(false)
    var sdkResponse : MutableLiveData<SDKResponse> = MutableLiveData()
    val sdkExternalLink = MutableLiveData<SDKResult>()


    val order = MutableLiveData<OrderResponse>()

    val availableBanksList = MutableLiveData<List<Bank>>()
    val selectedBankLiveData =  MutableLiveData<String>(null)

    /**
     * Replaces the whole list rather than appending, so when several methods carry an account_bic
     * field only the last one processed keeps its banks; every bank starts unchecked.
     */
    private fun getAvailableBanks(availableBanks: List<String>) {
        val listBanks: MutableList<Bank> = mutableListOf()
        for (bank in availableBanks ){
            listBanks.add(Bank(isCheck = false, bank))
        }
        availableBanksList.value = listBanks
    }

    fun setModalStateTo(state: Int){
         modalState.value = state
    }

    /**
     * An index past the end of availableBanksList makes List.get throw, while a null list leaves
     * selectedBankLiveData unchanged.
     */
    fun selectBank(position: Int) {
             val bank = availableBanksList.value?.get(position)
            if (bank != null) {
                selectedBankLiveData.value = bank.name
            }
    }

    fun setAvailablePaymentMethods() {
        viewPaymentMethodsAvailable.value = availablePaymentMethods.value
    }

    /**
     * Saved methods are scanned before available ones, so an account_bic field on an available
     * method overrides the banks of a saved one.
     */
    fun loadPaymentMethods(paymentMethods: AvailablePayMethods){
        val listAvailableMethods: MutableList<PaymentMethodItem> = mutableListOf()
        val listSaved: MutableList<PaymentMethodItem> = mutableListOf()
        paymentMethods.payment_methods_saved?.let {
            for (method in it) {
                listSaved.add(method)
                searchAvailableBanks(method)
            }
        }
        paymentMethods.payment_methods_available?.let {
            for (method in it) {
                listAvailableMethods.add(method)
                searchAvailableBanks(method)
            }
        }

        // With two or more available methods, an add_new_payment_method entry becomes the last row
        // of the saved list; with zero or one, the saved list is shown as is. Example: 0 saved and
        // 3 available gives a displayed list holding only that entry.
        if ( listAvailableMethods.size > 1 ){
            listSaved.add(PaymentMethodItem("add_new_payment_method",null,null,null,null,null,null,null) )
            userPayMethodsLiveData.value = listSaved
        }else{
            userPayMethodsLiveData.value = listSaved
        }

        viewPaymentMethodsAvailable.value = listSaved
        // The add_credit_card entry goes in at index 0 before filtering; its component_type is
        // null, so the filter keeps it on top while dropping every method whose component_type is
        // card.
        listAvailableMethods.add(0, PaymentMethodItem("add_credit_card", null, null, null, null , null, null, null))
        availablePaymentMethods.value = listAvailableMethods.filter { paymentMethod -> paymentMethod.component_type != "card" }
    }

    private fun searchAvailableBanks(paymentMethod: PaymentMethodItem){
            paymentMethod.form_fields?.let {
                for (formFieldsItem in it){
                    if (formFieldsItem?.name == "account_bic"){
                        getAvailableBanks(formFieldsItem.`enum`)
                    }
                }
            }
    }

    class MainViewModelFactory( private val repositorySDK: SDKMainRepository)
        : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds an SDKMainViewModel, so the unchecked cast only
         * holds when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SDKMainViewModel(repositorySDK) as T
        }
    }

}
