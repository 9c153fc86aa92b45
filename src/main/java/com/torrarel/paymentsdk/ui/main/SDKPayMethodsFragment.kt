/*
 * Shows the list of payment methods inside the main sheet and turns row clicks into view model
 * state. It observes viewPaymentMethodsAvailable to refill the adapter and actualItemSelectedIndex
 * to mark the open row. Each click callback writes actualPaymentMethod, paymentType, isValid and
 * the index back to the shared view model. The view model, parent binding and modal come in
 * through the constructor and are shared with the adapter, so this fragment also resizes views it
 * does not own.
 */
package com.torrarel.paymentsdk.ui.main

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.torrarel.paymentsdk.R
import com.torrarel.paymentsdk.constants.SDKPaymentType
import com.torrarel.paymentsdk.controllers.CreditCardForm
import com.torrarel.paymentsdk.controllers.CreditCardItem
import com.torrarel.paymentsdk.databinding.NorbrsdkMainFragmentBinding
import com.torrarel.paymentsdk.databinding.NorbrsdkPaymentMethodsFragmentBinding
import com.torrarel.paymentsdk.models.responses.PaymentMethodItem
import com.torrarel.paymentsdk.ui.adapters.OnPayMethodClick
import com.torrarel.paymentsdk.ui.adapters.ViewPayMethodsAdapter

class SDKPayMethodsFragment(private val viewModelSDK: SDKMainViewModel,
                            private val mainViewBinding: NorbrsdkMainFragmentBinding,
                            private val mainContext: SDKMainFragmentModal
): Fragment(), OnPayMethodClick {

    private var _binding: NorbrsdkPaymentMethodsFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
                    _binding = NorbrsdkPaymentMethodsFragmentBinding.inflate(inflater, container, false)
                        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)

        val animation = AnimationUtils.loadAnimation(context, R.anim.rv_appear)
        val adapter = ViewPayMethodsAdapter(this, viewModelSDK.sdkCustomFont, viewModelSDK, mainViewBinding, mainContext)
        binding.TorraRelSdkRvPaymentMethods.adapter = adapter
        binding.TorraRelSdkRvPaymentMethods.layoutManager = LinearLayoutManager(context)
        // Keeps up to 50 off-screen row views cached, so scrolling back reuses them without
        // rebinding.
        binding.TorraRelSdkRvPaymentMethods.setItemViewCacheSize(50)

        viewModelSDK.viewPaymentMethodsAvailable.observe(viewLifecycleOwner) { paymentMethodItems ->
            binding.TorraRelSdkRvPaymentMethods.startAnimation(animation)
            adapter.setPaymentData(paymentMethodItems)
            // Assumes errorAlert on the modal is already set; a null value throws here on every
            // list emission.
            mainContext.errorAlert!!.removeAll()
        }
        // Only null, the initial value, is ignored; -1 from onItemClose is forwarded like any
        // other index.
        viewModelSDK.actualItemSelectedIndex.observe(viewLifecycleOwner) { doIt ->
            if (doIt != null) {
                adapter.setActualSelected(doIt)
            }
        }
    }


    override fun onAddNewPaymentMethod(){
        viewModelSDK.isValid.value = false
        // Both the dialog and the fragment are made non-cancelable, so back presses and outside
        // taps don't close the sheet while the add-method list is shown.
        this.mainContext.requireDialog().setCancelable(false)
        this.mainContext.setCancelable(false)

        // The height is read before the list is swapped, then pinned on both the body and the
        // recycler view, so the sheet keeps its size while the new list animates in.
        val height = mainViewBinding.TorraRelSdkMainBody.height
        mainViewBinding.dismissAddNewPaymentMethods.visibility = View.VISIBLE

        val transition = AutoTransition()
        TransitionManager.beginDelayedTransition(binding.TorraRelSdkRvPaymentMethods, transition)
        viewModelSDK.setAvailablePaymentMethods()
        mainViewBinding.TorraRelSdkMainBody.layoutParams.height = height
        binding.TorraRelSdkRvPaymentMethods.layoutParams.height = height
        binding.TorraRelSdkRvPaymentMethods.requestLayout()
        mainViewBinding.TorraRelSdkMainBody.requestLayout()
    }

    override fun onCreditCardClick(itemView: View, controller: CreditCardItem, payMethod: PaymentMethodItem, position: Int) {
        controller.clear()
        // postValue applies later on the main thread, so observers see these updates only after
        // this callback returns, in the order they were posted.
        viewModelSDK.isValid.postValue(false)
        viewModelSDK.actualPaymentMethod.postValue(payMethod)
        viewModelSDK.paymentType.postValue(SDKPaymentType.CreditCard)
        // LiveData notifies on every set, even with an equal value, so posting only on a change
        // avoids rebinding the row that is already open.
        if (viewModelSDK.actualItemSelectedIndex.value != position ){
            viewModelSDK.actualItemSelectedIndex.postValue(position)
        }
    }

   override fun onPayMethodClick(payMethod: PaymentMethodItem, position: Int) {
           viewModelSDK.actualPaymentMethod.postValue(payMethod)
           viewModelSDK.paymentType.postValue(SDKPaymentType.NoRedirect)
           // Here validity and index are set at once while the method and type are posted, so
           // index observers run before actualPaymentMethod holds the new method.
           viewModelSDK.isValid.value = true
           viewModelSDK.actualItemSelectedIndex.value = position
   }

    override fun onCreditCardFormClick(payMethod: PaymentMethodItem, itemView: View, controller: CreditCardForm, position: Int) {
        viewModelSDK.actualPaymentMethod.postValue(payMethod)
        viewModelSDK.isValid.postValue(false)
        viewModelSDK.paymentType.postValue(SDKPaymentType.AddNewCreditCard)
        if ( viewModelSDK.actualItemSelectedIndex.value != position){
                viewModelSDK.actualItemSelectedIndex.postValue(position)
        }
    }

    override fun onIdealSelectBankClick(payMethod: PaymentMethodItem, itemView: View, modal: SDKChoiceBankDialog, position: Int) {
        viewModelSDK.actualPaymentMethod.postValue(payMethod)
        viewModelSDK.isValid.postValue(false)
        modal.init(viewModelSDK)
        // Showing a dialog fragment that is already added throws, so a repeated tap only re-runs
        // init on the open dialog.
        if (!modal.isAdded){
            modal.show(parentFragmentManager,"SelectBank")
        }
        viewModelSDK.actualItemSelectedIndex.value = position
    }

    override fun onItemClose() {
        // Posts -1 rather than null, so the index observer passes it on to the adapter instead of
        // ignoring it.
        viewModelSDK.actualItemSelectedIndex.postValue(-1)
    }


}
