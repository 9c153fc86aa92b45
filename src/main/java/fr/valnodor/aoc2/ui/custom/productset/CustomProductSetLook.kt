/*
 * Shows one product in a product set: name, brand, image, prices, a choose button, a flag and a
 * wishlist heart. Each constructor inflates the layout through init, which reads the XML flag for
 * the button and wires the image and heart clicks. populate must then be called to store the
 * item's fields and listeners and fill the views. onClick reads those stored fields to build the
 * wishlist payload or to forward image and button clicks. inWishList can be called at any time
 * afterwards to swap the heart icon.
 */
package fr.valnodor.aoc2.ui.custom.productset

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener
import fr.valnodor.aoc2.data.productsetlook.local.LocalProductSetLook
import fr.valnodor.aoc2.databinding.ProductSetItemBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.CurrencyUtils
import fr.valnodor.aoc2.utils.OmnibusUtils
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.dpToPx
import org.koin.java.KoinJavaComponent.inject

class CustomProductSetLook : ConstraintLayout, View.OnClickListener {

    /**
     * Read from the first attribute of the CustomProductSetLook styleable in init; only sets the
     * button's starting visibility, since populate may change it.
     */
    private var shouldShowButton: Boolean = false
    private lateinit var binding: ProductSetItemBinding
    private lateinit var customProductSetClickListener: CustomProductSetClickListener
    private lateinit var wishlistIconClickedListener: WishlistIconClickedListener
    /**
     * Null until populate runs, and onClick does nothing while it is null, so the lateinit
     * listeners are never read before they are set.
     */
    private var variantLookId: String? = null
    private var variantLookBrand: String? = null
    private var variantLookCategory: String? = null
    private var variantLookParentId: String? = null
    private var variantLookName: String? = null
    private var variantLookPricePerUnit: String? = null
    private var price: String? = null
    private var productPrice: String? = null
    private var currency: String? = null
    /**
     * Makes onMeasure apply the bottom margin only once per view instance.
     */
    private var isMarginSet = false

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    /**
     * Caches the fields that onClick later needs, then fills each view; a view is reused safely
     * only if every branch below sets its visibility.
     */
    fun populate(
        localProductSetLook: LocalProductSetLook,
        customProductSetClickListener: CustomProductSetClickListener,
        wishlistIconClickedListener: WishlistIconClickedListener
    ) {
        this.customProductSetClickListener = customProductSetClickListener
        this.wishlistIconClickedListener = wishlistIconClickedListener
        this.variantLookId = localProductSetLook.variantLookId
        this.variantLookBrand = localProductSetLook.productSetLookBrand
        this.variantLookCategory = localProductSetLook.localProductMainDetails?.category
        this.variantLookName = localProductSetLook.productSetLookName
        this.variantLookParentId = localProductSetLook.variantLookParentId
        this.price = localProductSetLook.localProductMainDetails?.formattedPrice
        // Sales price wins, with the original price as the fallback: sales null and original
        // "12,00" gives "12,00".
        this.productPrice =
            localProductSetLook.productSetLookSalesPrice
                ?: localProductSetLook.productSetLookOriginalPrice
        this.currency = CurrencyUtils.getCurrencyCodeFromSymbol(localProductSetLook.currency)
        this.variantLookPricePerUnit = localProductSetLook.productSetLookPricePerUnit
        binding.tvProductSetName.text = localProductSetLook.productSetLookName
        binding.tvProductSetBrand.text = localProductSetLook.productSetLookBrand
        // Price per unit is shown only when MarketConfig.isDEMarket() is true and the value is
        // non-null.
        if (MarketConfig.isDEMarket()) {
            variantLookPricePerUnit?.let {
                binding.tvPricePerLiter.visibility = VISIBLE
                binding.tvPricePerLiter.text = variantLookPricePerUnit
            }
        }
        // Glide.with(this) ties the request to this view, and override asks Glide for a 750 by 750
        // pixel image.
        val builder: RequestBuilder<Drawable?> = Glide.with(this)
            .load(localProductSetLook.productSetLookImageUrl)
            .apply(RequestOptions().override(750, 750))
        builder.into(binding.inImageAndWishlistItem.ivProductSetImage)
        // Three price modes are checked in order, and the first true flag wins.
        if (localProductSetLook.shouldShowOnlyStandardPrice) {
            binding.tvProductSetOldPrice.visibility = GONE
            // A null original price value counts as 0.0, so the actual-price view is left
            // unchanged when there is no positive price.
            if ((localProductSetLook.productSetLookOriginalPriceValue ?: 0.0) > 0) {
                binding.tvProductSetActualPrice.visibility = VISIBLE
                binding.tvProductSetActualPrice.text =
                    localProductSetLook.productSetLookOriginalPrice
            }
        } else if (localProductSetLook.shouldShowStandardAndSalesPrice) {
            binding.tvProductSetActualPrice.visibility = VISIBLE
            binding.tvProductSetActualPrice.text = localProductSetLook.productSetLookSalesPrice
            binding.tvProductSetOldPrice.visibility = VISIBLE
            val aoc2SharedPreferences: Aoc2SharedPreferences by inject(Aoc2SharedPreferences::class.java)
            // The omnibus formatting overrides the plain sales price only when the preference is
            // on and the variation is known and not a no-promotion variation.
            if (aoc2SharedPreferences.isOmnibusActivated
                && localProductSetLook.variation != null
                && !OmnibusUtils.isNoPromotionVariation(localProductSetLook.variation!!)
            ) {
                OmnibusUtils.setProductSetlookPrices(
                    context,
                    localProductSetLook,
                    binding.tvProductSetActualPrice,
                    binding.tvProductSetOldPrice,
                    binding.tvProductSetPriorPrice
                )
            }

        } else {
            binding.tvProductSetActualPrice.text = context.getString(R.string.no_information_text)
        }
        // Nothing below runs when the variants count is null, and that includes the flag handling.
        localProductSetLook.variantLookVariantsCount?.let {
            // A count of 1 hides the button, while a count of 3 shows it, enabled or disabled
            // depending on availability.
            if (it > 1) {
                binding.btnProductSetChoose.visibility = VISIBLE
                if (localProductSetLook.isProductSetLookAvailable) {
                    binding.btnProductSetChoose.isEnabled = true
                    binding.btnProductSetChoose.text =
                        StringData(R.string.products_pdp_colorSelector_length_product_set).toString(
                            context
                        )
                    // The click listener is attached only in the available branch, so a disabled
                    // out-of-stock button has none wired here.
                    binding.btnProductSetChoose.setOnClickListener(this)
                } else {
                    binding.btnProductSetChoose.isEnabled = false
                    binding.btnProductSetChoose.text = StringData(R.string.out_of_stock).toString(context)
                }
            } else {
                binding.btnProductSetChoose.visibility = GONE
            }
            localProductSetLook.productSetLookFlag?.let {
                binding.tvProductSetFlag.visibility = VISIBLE
                // The flag is hidden when its text is either null or empty.
                it.text?.let {
                    if (it.isNotEmpty()) {
                        binding.tvProductSetFlag.text = it
                    } else {
                        binding.tvProductSetFlag.visibility = GONE
                    }
                } ?: binding.tvProductSetFlag.run {
                    visibility = GONE
                }
                it.textColorAoc?.let {
                    // Color.parseColor throws on any string it cannot parse, so these fields must
                    // hold colour strings such as "#FF0000".
                    binding.tvProductSetFlag.setTextColor(Color.parseColor(it))
                }
                it.backgroundAoc?.let {
                    binding.tvProductSetFlag.setBackgroundColor(Color.parseColor(it))
                }
            } ?: kotlin.run {
                binding.tvProductSetFlag.visibility = GONE
            }

        }

    }

    /**
     * The heart appears only after populate has set a variant id, and otherwise it is hidden; the
     * safe calls skip this when the view is absent from the binding.
     */
    fun inWishList(inWishList: Boolean) {
        if (variantLookId != null) {
            binding.inImageAndWishlistItem.ivAddToWishList?.visibility = VISIBLE
            binding.inImageAndWishlistItem.ivAddToWishList?.setImageResource(
                if (inWishList) R.drawable.ic_wishlist_heart_filled
                else R.drawable.ic_wishlist_heart_empty
            )
        } else {
            binding.inImageAndWishlistItem.ivAddToWishList?.visibility = GONE
        }
    }

    /**
     * Inflating with attachToRoot true places the layout inside this ConstraintLayout, so the
     * binding is ready before populate.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        binding = ProductSetItemBinding.inflate(
            LayoutInflater.from(context), this,
            true
        )

        val arr = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CustomProductSetLook, 0, 0
        )
        // The finally block recycles the TypedArray even if reading it throws.
        try {
            shouldShowButton = arr.getBoolean(0, false)
        } finally {
            arr.recycle()
        }
        if (shouldShowButton) binding.btnProductSetChoose.visibility = VISIBLE else
            binding.btnProductSetChoose.visibility = GONE
        binding.inImageAndWishlistItem.ivAddToWishList.setOnClickListener(this)
        binding.inImageAndWishlistItem.ivProductSetImage.setOnClickListener(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super.onMeasure and only when the parent gave margin layout params; it
        // replaces all four margins, with zero on three sides and the converted dimension at the
        // bottom.
        if (!isMarginSet && layoutParams is MarginLayoutParams) {
            (layoutParams as MarginLayoutParams).setMargins(0,
                0, 0, dpToPx(this.context.resources.getDimension(R.dimen.margin_normal_half), this.context))
            isMarginSet = true
        }
    }

    override fun onClick(v: View) {
        // Clicks are ignored until populate has supplied a variant id.
        variantLookId?.let {
            when (v.id) {
                R.id.iv_add_to_wish_list -> {
                    // Sends the values cached by populate, so the payload shows the data from the
                    // last populate call.
                    wishlistIconClickedListener.onWishlistClicked(
                        WishListItemToUpdate(
                            variantLookName,
                            variantLookBrand,
                            variantLookCategory,
                            variantLookId,
                            price,
                            productPrice,
                            currency
                        )
                    )
                }
                R.id.iv_product_set_image -> {
                    customProductSetClickListener.onProductSetLookMainImageCLicked(variantLookId)
                }
                else -> {
                    variantLookParentId?.let {
                        customProductSetClickListener.onProductSetLookChooseButtonCLicked(
                            it,
                            variantLookId
                        )
                    }
                }
            }
        }
    }
}
