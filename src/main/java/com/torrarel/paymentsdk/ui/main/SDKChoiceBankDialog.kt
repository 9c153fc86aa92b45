/*
 * Bottom sheet that lists the view model's available banks and confirms one of them as the choice.
 * init must be called before the view is created, because onViewCreated reads the lateinit view
 * model. Selections arrive through selectedBankLiveData, which sets the confirm button's color and
 * a local flag. Confirm only acts when that flag is true; it switches the payment type to Redirect
 * and the modal state to 0. Closing clears the selection and validity before dismissing.
 */
package com.torrarel.paymentsdk.ui.main

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.paymentsdk.models.Bank
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torrarel.paymentsdk.R
import com.torrarel.paymentsdk.constants.SDKPaymentType
import com.torrarel.paymentsdk.databinding.NorbrsdkBottomsheetSelectBankBinding
import com.torrarel.paymentsdk.ui.adapters.ViewAvailableBankList

class SDKChoiceBankDialog : BottomSheetDialogFragment() {
    private var _binding: NorbrsdkBottomsheetSelectBankBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModelSDK: SDKMainViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = NorbrsdkBottomsheetSelectBankBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Must run before onViewCreated, or reading the lateinit field throws.
     */
    internal fun init(vm: SDKMainViewModel) {
        viewModelSDK = vm
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh flag per view, so a recreated view starts with no choice until the observer
        // emits.
        var didUserChoiceBank = MutableLiveData<Boolean>()

        // Sizes the sheet to 85% of the full display height, for example 2000 px gives 1700 px.
        requireView().layoutParams.height =
            (Resources.getSystem().displayMetrics.heightPixels * 0.85).toInt()
        requireView().requestLayout()

        with(binding) {
            // If the bank list is not loaded yet, the adapter is null and the list stays empty.
            rvBankList.adapter =
                viewModelSDK.availableBanksList.value?.let { banks: List<Bank> -> ViewAvailableBankList(banks, viewModelSDK) }
            rvBankList.layoutManager = LinearLayoutManager(context)

            viewModelSDK.selectedBankLiveData.observe(viewLifecycleOwner) {
                // Only a non-null emission counts as a choice, so confirm cannot proceed when
                // the selection was cleared.
                didUserChoiceBank.value = it != null
                if (it != null) {
                    btnConfirmChoice.setBackgroundResource(R.color.torrarel_sdk_color_active)
                } else {
                    btnConfirmChoice.setBackgroundResource(R.color.torrarel_sdk_color_disable)
                }
            }

            closeBankChoiceModal.setOnClickListener {
                // Cleared at once because the posted null below reaches the observer only later.
                didUserChoiceBank.value = false
                viewModelSDK.selectedBankLiveData.postValue(null)
                viewModelSDK.isValid.value = false
                dismiss()
            }

            btnConfirmChoice.setOnClickListener {
                // Comparing with true also covers the null value before the observer's first
                // emission.
                if (didUserChoiceBank.value == true) {
                    // paymentType is posted while modalState is set at once, so a modalState
                    // observer can run before the new payment type is delivered.
                    viewModelSDK.paymentType.postValue(SDKPaymentType.Redirect)
                    viewModelSDK.modalState.value = 0
                    dismiss()
                }
            }

            // Without a custom font, both texts keep their layout typefaces.
            viewModelSDK.sdkCustomFont?.let {
                textConfirmChoice.typeface = it.typeface
                closeBankTitle.typeface = it.typeface
            }
        }
    }

    companion object {
        fun newInstance() = SDKChoiceBankDialog()
    }
}
