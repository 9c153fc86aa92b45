/*
 * A compound card view that inflates its own layout and shows one order: its number, a
 * description, a status icon, a progress stepper, and up to four product thumbnails with a "+N"
 * counter for the rest. All three constructors run init, which inflates the binding into this view
 * and caches each child in a lateinit field, so fillView can only work after construction.
 * fillView updates the stepper, then the product images, then the text and icon. Because fillData
 * runs last, an ERROR state replaces the description the caller passed in.
 */
package fr.valnodor.aoc2.ui.custom.orderView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.CustomOrderViewBinding

class CustomOrderView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Set only in init, which every constructor calls, so these are ready before any public method
     * runs.
     */
    private lateinit var binding: CustomOrderViewBinding
    private lateinit var stepView: StepView
    private lateinit var stepImage: ImageView
    private lateinit var stepDescription: TextView
    private lateinit var stepCommandNumber: TextView
    private lateinit var productImage1: ImageView
    private lateinit var productImage2: ImageView
    private lateinit var productImage3: ImageView
    private lateinit var productImage4: ImageView
    private lateinit var productCounter: TextView
    private lateinit var imgContainer: LinearLayout

    private fun init(context: Context) {

        // Passing this as parent with attachToRoot true adds the inflated views as children of
        // this ConstraintLayout.
        binding = CustomOrderViewBinding.inflate(LayoutInflater.from(context), this, true)

        stepView = binding.stepView
        stepImage = binding.imageStep
        stepDescription = binding.commandDescription
        stepCommandNumber = binding.commandNumber
        productImage1 = binding.imageProduct1
        productImage2 = binding.imageProduct2
        productImage3 = binding.imageProduct3
        productImage4 = binding.imageProduct4
        productCounter = binding.imageProductCounter
        imgContainer = binding.imgContainer

    }

    /**
     * errorStep defaults to -1 and goes to the stepper unchanged, together with filledStep.
     */
    fun fillView(
        orderNumber: String,
        description: String,
        productsList: List<String>,
        state: DeliveryState,
        filledStep: Int,
        errorStep: Int = -1
    ) {
        stepView.fillStepperWithErrorCase(step = filledStep, errorState = errorStep)
        fillProducts(productsList = productsList)
        fillData(commandNumber = orderNumber, description = description, state = state)
    }

    /**
     * Slots are filled in list order and any slot the list cannot fill is hidden. For example,
     * with 3 URLs the first three images load while the fourth image and the counter are set to
     * GONE. With an empty list the whole image container is hidden and nothing is loaded.
     */
    private fun fillProducts(productsList: List<String>) = when (productsList.size) {
        0 -> imgContainer.visibility = View.GONE
        1 -> {
            loadImage(
                productImage1, productsList.first()
            )
            productImage2.visibility = View.GONE
            productImage3.visibility = View.GONE
            productImage4.visibility = View.GONE
            productCounter.visibility = View.GONE
        }
        2 -> {
            loadImage(productImage1, productsList[0])
            loadImage(productImage2, productsList[1])
            productImage3.visibility = View.GONE
            productImage4.visibility = View.GONE
            productCounter.visibility = View.GONE
        }
        3 -> {
            loadImage(productImage1, productsList[0])
            loadImage(productImage2, productsList[1])
            loadImage(productImage3, productsList[2])
            productImage4.visibility = View.GONE
            productCounter.visibility = View.GONE
        }
        4 -> {
            loadImage(productImage1, productsList[0])
            loadImage(productImage2, productsList[1])
            loadImage(productImage3, productsList[2])
            loadImage(productImage4, productsList[3])
            productCounter.visibility = View.GONE
        }
        else -> {
            loadImage(productImage1, productsList[0])
            loadImage(productImage2, productsList[1])
            loadImage(productImage3, productsList[2])
            loadImage(productImage4, productsList[3])
            // Only the first four URLs are shown; the counter shows the remainder, so 6 products
            // give "+2".
            productCounter.text = "+${productsList.size - 4}"
        }
    }

    private fun loadImage(view: ImageView, url: String) {
        // Glide ties the request to this view's context, shows the products drawable until the URL
        // loads, and skips the fade-in.
        Glide.with(context).load(url)
            .placeholder(R.drawable.products).dontAnimate().into(view)
    }

    private fun fillData(commandNumber: String, description: String, state: DeliveryState) {

        stepCommandNumber.text = commandNumber

        stepDescription.text = description

        // Each of the nine states maps to one icon, and home and pick-up states at the same stage
        // share a drawable. Only ERROR also changes the description text and its colour.
        when (state) {
            DeliveryState.HOME_PREPARATION, DeliveryState.C_AND_C_PICK_UP_ORDER_VALIDATION -> stepImage.setImageResource(
                R.drawable.ic_packet_preparation
            )
            DeliveryState.HOME_ORDER_CARRIER -> stepImage.setImageResource(R.drawable.ic_box_wait)
            DeliveryState.HOME_ORDER_SENT, DeliveryState.C_AND_C_PICK_UP_ORDER_CARRIER -> stepImage.setImageResource(
                R.drawable.ic_shipping_in_progress
            )
            DeliveryState.C_AND_C_PICK_UP_ORDER_TO_WITHDRAW, DeliveryState.C_AND_C_PICK_UP_ORDER_WITHDRAWN -> stepImage.setImageResource(
                R.drawable.ic_store_delivered
            )
            DeliveryState.HOME_ORDER_DELIVERED -> stepImage.setImageResource(R.drawable.ic_home_delivered)
            DeliveryState.ERROR -> {
                // Always called with 500, so the description becomes the error string.
                fillErrorCase(500)
                stepImage.setImageResource(R.drawable.ic_box_error)
            }
        }
    }

    private fun fillErrorCase(errorCode: Int) {
        // Any code other than 500 clears the description, and the text turns red in either case.
        stepDescription.text =
            if (errorCode == 500) context.getText(R.string.error).toString() else ""
        stepDescription.setTextColor(
            context.resources.getColor(
                R.color.error_red,
                context.theme
            )
        )
    }

    /**
     * Only fillData reads these values, to pick the status icon.
     */
    enum class DeliveryState {
        HOME_PREPARATION, // Livraison à domicile - en préparation
        C_AND_C_PICK_UP_ORDER_VALIDATION,
        HOME_ORDER_CARRIER, // Livraison à domicile - cours chez le transporteur
        C_AND_C_PICK_UP_ORDER_CARRIER,
        HOME_ORDER_SENT, // Livraison à domicile - Expédié
        C_AND_C_PICK_UP_ORDER_TO_WITHDRAW,
        HOME_ORDER_DELIVERED, // Livraison à domicile - Livré
        C_AND_C_PICK_UP_ORDER_WITHDRAWN,
        ERROR // Erreur
    }

}
