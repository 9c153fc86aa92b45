package fr.valnodor.aoc2.ui.custom.basket

import android.content.Context
import android.view.LayoutInflater
import fr.valnodor.aoc2.data.productsdetails.local.SingleEngrave
import fr.valnodor.aoc2.databinding.CustomSlidingBasketEngravingItemBinding
import fr.valnodor.aoc2.ui.basket.main.filled.BasketEngravingListener
import fr.valnodor.aoc2.ui.custom.horizontalslidingview.HorizontalSlidingView

/**
 * A {@link BasketEngravingTileView} with a remove sub button in an {@link HorizontalSlidingView};
 * the view is tagged with the id of its basket item.
 */
class SlidingBasketEngravingView(
    context: Context,
    private val basketEngravingListener: BasketEngravingListener
) : HorizontalSlidingView(context) {

    private val binding = CustomSlidingBasketEngravingItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setViews(binding.clMainContainer)
        setThresholdBias(0.125f)
    }

    fun setData(context: Context, productId: String, singleEngrave: SingleEngrave) {
        // Tagged with the product id so this row can be looked up by it among its siblings.
        tag = productId
        binding.basketEngravingView.setData(singleEngrave)
        // The listener is replaced on each setData, so a reused view deletes the engraving it
        // shows now.
        binding.containerButtonRemove.setOnClickListener {
            basketEngravingListener.onDeleteClicked(productId, singleEngrave)
        }
    }
}
