/*
 * Shows a loyalty card built only from the arguments that newInstance stores under private keys.
 * onViewCreated reads each one back, sets the texts and images, colors the barcode background when
 * a color was given, and encodes the card number as a CODE_128 barcode. The binding is valid from
 * onCreateView to onDestroyView.
 */
package fr.valnodor.aoc2.ui.custom.welcomemessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import fr.valnodor.aoc2.databinding.LoyaltyCardDialogBinding

/**
 * The user's loyalty card: card art, member name and type, card number and its barcode.
 */
class LoyaltyCardDialog : DialogFragment() {

    private var _binding: LoyaltyCardDialogBinding? = null
    /**
     * Non-null access that is valid only between onCreateView and onDestroyView; using it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoyaltyCardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing number becomes empty text, which also skips the barcode because there is
        // nothing to encode.
        val cardNumber = args.getString(CARD_NUMBER).orEmpty()
        binding.memberCardNumber.text = cardNumber
        binding.memberType.text = args.getString(CARD_TYPE)
        binding.memberName.text = args.getString(CUSTOMER_NAME)
        binding.memberTypeImage.setImageResource(args.getInt(CARD_IMAGE_RES))
        binding.cardViewBg.setBackgroundResource(args.getInt(IMAGE_BG_RES))
        // Color 0 is skipped, so a missing key, which getInt reads as 0, also leaves the layout's
        // background.
        args.getInt(CARD_BACKGROUND_COLOR).takeIf { it != 0 }?.let { binding.barcodeIv.setBackgroundColor(it) }
        if (cardNumber.isNotEmpty()) {
            // A new bitmap is encoded each time the view is created, sized BARCODE_WIDTH by
            // BARCODE_HEIGHT.
            binding.barcodeIv.setImageBitmap(
                BarcodeEncoder().encodeBitmap(cardNumber, BarcodeFormat.CODE_128, BARCODE_WIDTH, BARCODE_HEIGHT)
            )
        }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold views after they are destroyed; any later binding
        // access throws.
        _binding = null
    }

    companion object {
        private const val CARD_NUMBER = "key:cardNumber"
        private const val CARD_TYPE = "key:cardType"
        private const val CUSTOMER_NAME = "key:customerName"
        private const val CARD_BACKGROUND_COLOR = "key:cardBackgroundColor"
        private const val CARD_IMAGE_RES = "key:cardImageRes"
        private const val IMAGE_BG_RES = "key:imageBgRes"
        private const val BARCODE_WIDTH = 600
        private const val BARCODE_HEIGHT = 150

        /**
         * cardBackgroundColor 0 keeps the layout's barcode background.
         */
        fun newInstance(
            cardNumber: String,
            cardType: String,
            customerName: String,
            cardBackgroundColor: Int,
            cardImageRes: Int,
            imageBgRes: Int
        ) = LoyaltyCardDialog().apply {
            // Fragment arguments survive re-creation, so the dialog can rebuild itself from them
            // alone.
            arguments = Bundle().apply {
                putString(CARD_NUMBER, cardNumber)
                putString(CARD_TYPE, cardType)
                putString(CUSTOMER_NAME, customerName)
                putInt(CARD_BACKGROUND_COLOR, cardBackgroundColor)
                putInt(CARD_IMAGE_RES, cardImageRes)
                putInt(IMAGE_BG_RES, imageBgRes)
            }
        }
    }
}
