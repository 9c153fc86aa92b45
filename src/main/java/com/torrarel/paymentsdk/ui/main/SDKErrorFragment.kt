/*
 * Bottom sheet that shows an error title and subtitle, with the optional custom font applied to
 * both. Its font store and configurations come in through the constructor, and newInstance simply
 * forwards them.
 */
package com.torrarel.paymentsdk.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torrarel.paymentsdk.databinding.NorbrsdkErrorFragmentBinding
import com.torrarel.paymentsdk.models.SDKConfigurations
import com.torrarel.paymentsdk.models.privateClasses.CustomFontStore

internal class SDKErrorFragment(
    private val customFont: CustomFontStore?,
    private val configurations: SDKConfigurations,
) : BottomSheetDialogFragment() {
    private var _binding: NorbrsdkErrorFragmentBinding? = null

    private val binding: NorbrsdkErrorFragmentBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        _binding = NorbrsdkErrorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun newInstance(
            customFont: CustomFontStore?,
            configurations: SDKConfigurations,
        ): SDKErrorFragment {
            return SDKErrorFragment(customFont, configurations)
        }
    }

    /**
     * super is not called, so the outState bundle stays empty for this fragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Skips the default state saving
        println()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A null font store leaves both texts in their layout typefaces.
        customFont?.let {
            binding.errorFragmentTitle.typeface = it.typeface
            binding.errorFragmentSubtitle.typeface = it.typeface
        }
    }
}
