/*
 * Shows a basket tile with an HTML enrollment and promotion text, a switch for the loyalty
 * promotion default, and an underlined conditions label. Every constructor runs init. init
 * inflates the binding into this layout, caches the three child views, sets the switch from the
 * stored default and only then attaches listeners. A host registers an OnBasketPromotionListener
 * and supplies the texts through setEnrollmentAndPromotionText and setTag. It then receives switch
 * changes and conditions clicks through that listener.
 */
package fr.valnodor.aoc2.ui.custom.basket.basketoffer

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.BasketEnrollmentAndPromotionTileViewBinding
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.basket.basketofferconditions.LegalConditionsModel
import fr.valnodor.aoc2.utils.StringData
import org.koin.java.KoinJavaComponent

class BasketEnrollmentAndPromotionTileView : ConstraintLayout, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    private var onBasketPromotionListener: OnBasketPromotionListener? = null

    /**
     * Resolved from Koin when the view is constructed, so an Aoc2SharedPreferences binding must
     * exist before this view is inflated. It supplies both the switch default and the promotion
     * name.
     */
    val aoc2SharedPreferences: Aoc2SharedPreferences =
        KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value

    private lateinit var basketEnrollmentAndPromotionTileViewBinding: BasketEnrollmentAndPromotionTileViewBinding
    private lateinit var context: Context
    private var tvBasketEnrollmentAndPromotion: TextView? = null
    private var tvConditions: TextView? = null
    private var smPromotionEnrollment: SwitchMaterial? = null

    constructor(pContext: Context, pAttrs: AttributeSet?, pDefStyle: Int) : super(
        pContext,
        pAttrs,
        pDefStyle
    ) {
        init(pContext)
    }

    constructor(pContext: Context, pAttrs: AttributeSet?) : super(pContext, pAttrs) {
        init(pContext)
    }

    constructor(pContext: Context) : super(pContext) {
        init(pContext)
    }

    private fun init(pContext: Context) {
        context = pContext
        // Inflated with attachToParent true, so the layout's views become children of this
        // ConstraintLayout itself.
        basketEnrollmentAndPromotionTileViewBinding =
            BasketEnrollmentAndPromotionTileViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )

        tvBasketEnrollmentAndPromotion =
            basketEnrollmentAndPromotionTileViewBinding.tvBasketEnrollmentAndPromotion
        smPromotionEnrollment =
            basketEnrollmentAndPromotionTileViewBinding.smPromotionEnrollment

        tvConditions = basketEnrollmentAndPromotionTileViewBinding.tvConditions
        // The label is wrapped in paragraph and underline tags so it renders underlined. Both
        // branches use compact mode: the platform call from API N on, and HtmlCompat on older
        // devices.
        tvConditions?.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SpannableString(
                    Html.fromHtml(
                        "<p><u>" + context.resources.getString(R.string.legal_mentions_link_label) + "</u></p>",
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
            } else {
                SpannableString(
                    HtmlCompat.fromHtml(
                        "<p><u>" + context.resources.getString(R.string.legal_mentions_link_label) + "</u></p>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                )
            }

        // Set before setupListeners runs, so this initial value never reaches onCheckedChanged.
        smPromotionEnrollment?.isChecked =
            aoc2SharedPreferences.getIsLoyaltyProgramActiveByDefault()

        setupListeners()
    }

    /**
     * The new listener immediately receives the stored default, not the switch's current state.
     * This puts the host in sync even if the user never toggles. Passing null only clears the
     * listener.
     */
    fun setOnBasketPromotionListener(pOnBasketPromotionListener: OnBasketPromotionListener?) {
        this.onBasketPromotionListener = pOnBasketPromotionListener
        this.onBasketPromotionListener?.onBasketDefaultPromoStatusChanged(aoc2SharedPreferences.getIsLoyaltyProgramActiveByDefault())
    }

    fun showConditions(pShowConditions: Boolean) {
        if (pShowConditions) {
            tvConditions?.visibility = View.VISIBLE
        } else {
            tvConditions?.visibility = View.GONE
        }
    }

    /**
     * LinkMovementMethod makes anchors in the HTML respond to taps. Legacy mode separates block
     * elements with blank lines.
     */
    fun setEnrollmentAndPromotionText(pEnrollmentAndPromotionText: String) {
        tvBasketEnrollmentAndPromotion?.movementMethod = LinkMovementMethod.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvBasketEnrollmentAndPromotion?.text =
                Html.fromHtml(pEnrollmentAndPromotionText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tvBasketEnrollmentAndPromotion?.text =
                HtmlCompat.fromHtml(pEnrollmentAndPromotionText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Overloads View.setTag with a String parameter. It stores the legal text on the enrollment
     * text view rather than on this tile, and onClick reads it back from there.
     */
    fun setTag(pLegalPromotionText: String?) {
        tvBasketEnrollmentAndPromotion?.setTag(pLegalPromotionText)
    }

    private fun setupListeners() {
        tvConditions?.setOnClickListener(this)
        smPromotionEnrollment?.setOnCheckedChangeListener(this)
    }

    /**
     * Only the conditions text view is registered for clicks. If no String tag was set through
     * setTag, the elvis return exits before the listener is called, so the host never receives a
     * model without legal text.
     */
    override fun onClick(pView: View) {
        if (onBasketPromotionListener != null) {
            onBasketPromotionListener?.onBasketPromoConditionsClicked(
                LegalConditionsModel(
                    StringData(aoc2SharedPreferences.getBasketPromotionName()),
                    tvBasketEnrollmentAndPromotion?.getTag() as? String ?: return
                )
            )
        }
    }

    override fun onCheckedChanged(pCompoundButton: CompoundButton, pIsChecked: Boolean) {
        // Forwards every user toggle of the switch to the host.
        onBasketPromotionListener?.onBasketDefaultPromoStatusChanged(pIsChecked)
    }

    /**
     * Callbacks for the hosting screen. The conditions callback receives a model built from the
     * stored promotion name and the tagged legal text.
     */
    interface OnBasketPromotionListener {
        fun onBasketPromoConditionsClicked(pLegalConditionsModel: LegalConditionsModel?)
        fun onBasketDefaultPromoStatusChanged(pChecked: Boolean)
    }
}
