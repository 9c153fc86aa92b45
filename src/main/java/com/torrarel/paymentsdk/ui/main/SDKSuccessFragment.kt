/*
 * Inflates the success layout into a bottom sheet dialog. When a custom font store was passed, it
 * applies that store's typeface to the title.
 */
package com.torrarel.paymentsdk.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torrarel.paymentsdk.databinding.NorbrsdkSuccessFragmentBinding
import com.torrarel.paymentsdk.models.SDKConfigurations
import com.torrarel.paymentsdk.models.privateClasses.CustomFontStore

class SDKSuccessFragment(
    private val customFont: CustomFontStore?,
    private val configurations: SDKConfigurations
) : BottomSheetDialogFragment() {

    private var _binding: NorbrsdkSuccessFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        _binding = NorbrsdkSuccessFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * Forwards both arguments to the constructor unchanged.
         */
        fun newInstance(customFont: CustomFontStore?, configurations: SDKConfigurations) =
            SDKSuccessFragment(customFont, configurations)
    }

    // Does not call super, so no fragment state is saved
    override fun onSaveInstanceState(outState: Bundle) {
        println()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no font store, the title keeps the typeface set in the layout.
        if (customFont != null) {
            binding.successFragmentTitle.typeface = customFont.typeface
        }
    }
}
