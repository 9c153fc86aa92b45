/*
 * Shows one packstation collection point as a row, either in a list (letter icon, two-line
 * address, radio state taken from the point) or in a compact form (fast-pickup badge, one-line
 * address, radio always checked). Every constructor calls init, which inflates the layout and sets
 * binding before setData can use it. setData stores the point that onClick and the LiveData
 * observer later read. The listener must be assigned before the first click, and setData should
 * run before setObservableSelectedCollectionPoint, or the observer finds no point and does
 * nothing.
 */
package fr.valnodor.aoc2.ui.custom.storepopin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.databinding.CustomPackstationPointItemViewBinding
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.custom.drawablewithtext.DrawableText
import fr.valnodor.aoc2.utils.ImageViewUtils
import fr.valnodor.aoc2.utils.visibleOrGone
import org.koin.java.KoinJavaComponent

class PackStationItemCustomView : ConstraintLayout, View.OnClickListener {
    /**
     * Being lateinit, a click on clMainInfo before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onCollectionPointViewListener: OnCollectionPointViewListener

    private lateinit var binding: CustomPackstationPointItemViewBinding

    /**
     * Stays null until setData; while null, clicks and selection updates are ignored.
     */
    private var collectionPoint: LocalCollectionPoint? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun setData(collectionPoint: LocalCollectionPoint?, type: CollectionPointViewType) {
        this.collectionPoint = collectionPoint
        // Resolved through Koin on each call; a null wording config or a null value leaves the
        // prefix empty.
        val sharedPreferences by KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java)
        val valueWord =
            sharedPreferences.getWordingConfig()?.getValue("pickup-point-packstation-name")
                ?: ""
        collectionPoint?.let {
            binding.tvCollectionPointTitle.text =
                "${valueWord} ${it.letter}"
            binding.tvDistance.text = it.distance
            if (type == CollectionPointViewType.LIST) {
                // trimIndent drops a blank last line, so a null address2 turns "addr1\n" into
                // "addr1".
                binding.tvAddress.text = "${it.address1 ?: ""}\n${it.address2 ?: ""}".trimIndent()
                val drawableText = DrawableText(text = it.letter)
                binding.ivCollectionPoint.setImageBitmap(drawableText.toBitmap(context))
                binding.ivCollectionPoint.visibleOrGone(true)
                binding.tvPickupPointFast.visibleOrGone(false)
                selectCollectionPoint(it.selected)
            } else {
                binding.tvAddress.text = "${it.address1 ?: ""} ${it.address2 ?: ""}".trimIndent()
                binding.ivCollectionPoint.visibleOrGone(false)
                binding.tvPickupPointFast.visibleOrGone(true)
                // The compact form ignores it.selected and always shows the checked radio.
                selectCollectionPoint(true)
            }
        }
        // Attached even when the point is null; onClick then does nothing.
        binding.clMainInfo.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        collectionPoint?.let {
            onCollectionPointViewListener.onCollectionPointItemClicked(it)
        }
    }

    private fun selectCollectionPoint(selected: Boolean) {
        if (selected) {
            ImageViewUtils.setImageDrawableResource(
                binding.ivSelectedCollectionPoint,
                context,
                R.drawable.ic_radio_button_checked
            )
        } else {
            ImageViewUtils.setImageDrawableResource(
                binding.ivSelectedCollectionPoint,
                context,
                R.drawable.ic_radio_button_unchecked
            )
        }
    }

    fun setObservableSelectedCollectionPoint(
        lifecycleOwner: LifecycleOwner,
        selectedCollectionPointName: MutableLiveData<String>
    ) {
        // Each emitted name is compared with this point's id, so among views sharing the LiveData
        // only the matching one shows checked; this also replaces the forced check of the compact
        // form, and each call adds one more observer.
        selectedCollectionPointName.observe(lifecycleOwner) { storePopInName ->
            collectionPoint?.let {
                it.selected = it.id == storePopInName
                selectCollectionPoint(it.selected)
            }
        }
    }


    interface OnCollectionPointViewListener {
        fun onCollectionPointItemClicked(collectionPoint: LocalCollectionPoint)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // attachToRoot true adds the inflated layout as a child of this ConstraintLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.custom_packstation_point_item_view,
            this,
            true
        )
    }
}
