/*
 * Shows the products decoded from the JSON params in a WishlistAdapter with the share scope. The
 * ticked products are kept in selectedProducts, which is the same list the adapter reads as
 * selectedItems when it binds a tile. A tap on a tile's box comes back on selectedItem and toggles
 * that product. The select-all box fills or empties the list and redraws all rows. The share
 * button hands a copy of the list to the view model, and each productToShare value is turned into
 * an intent by ShareUtils.
 */
package fr.valnodor.aoc2.ui.wishlist.share

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityShareWishlistBinding
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivity
import fr.valnodor.aoc2.ui.wishlist.main.WishlistAdapter
import fr.valnodor.aoc2.utils.ShareUtils
import fr.valnodor.aoc2.utils.StringData
import org.koin.android.compat.ViewModelCompat

/**
 * Lists the wish list products (handed over as JSON params) with a selection box each; the bottom
 * button shares the selected ones in one message.
 */
class ShareWishlistActivity : BaseBottomNavigationActivity<ShareWishlistActivityViewModelImpl>() {

    private lateinit var activityShareWishlistBinding: ActivityShareWishlistBinding
    private lateinit var adapter: WishlistAdapter
    private var products: List<LocalProductMainDetails> = emptyList()
    /**
     * Shared by reference with the adapter, so it is only changed in place; assigning a new list
     * here would leave the tiles reading the old one.
     */
    private val selectedProducts = ArrayList<LocalProductMainDetails>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelCompat.getViewModel(this, ShareWishlistActivityViewModelImpl::class.java)
        activityShareWishlistBinding = ActivityShareWishlistBinding.inflate(layoutInflater)
        setContentView(activityShareWishlistBinding.root)

        bindCoordinator(viewModel)
        setToolbarTitleKey(R.string.wishlist_share)

        // No params, or JSON that decodes to null, leaves an empty list: no tiles, a count of zero
        // and a disabled share button.
        products = params?.let { Gson().fromJson(it, Array<LocalProductMainDetails>::class.java)?.toList() } ?: emptyList()

        adapter = WishlistAdapter(viewModel, SCOPE)
        adapter.selectedItems = selectedProducts
        activityShareWishlistBinding.rvShareWishlist.layoutManager = LinearLayoutManager(this)
        activityShareWishlistBinding.rvShareWishlist.adapter = adapter
        adapter.addNewWishlistItems(products.toMutableList())

        activityShareWishlistBinding.checkboxSelect.setOnCheckedChangeListener { _, isChecked ->
            selectedProducts.clear()
            // Clearing first makes the box an all-or-nothing switch: checked selects every product
            // once, unchecked selects none.
            if (isChecked) selectedProducts.addAll(products)
            // Tiles read their checked state only when bound, so every row is rebound to show the
            // new selection.
            adapter.notifyDataSetChanged()
            updateSelectedCount()
        }
        activityShareWishlistBinding.includedBottomButton.btBottom.text = getString(R.string.wishlist_share)
        activityShareWishlistBinding.includedBottomButton.btBottom.setOnClickListener {
            // A copy is sent, so ticks made after the tap do not change what is shared.
            viewModel.shareAll(ArrayList(selectedProducts))
        }

        setObservers()
        updateSelectedCount()
        viewModel.onViewReady(applicationContext, params)
    }

    override fun setObservers() {
        super.setObservers()

        viewModel.selectedItem.observe(this) { product ->
            product?.let {
                // remove returns false when the product was not selected, so this one call toggles
                // it: a selected product is dropped and any other is added, matched by the
                // product's equals.
                if (!selectedProducts.remove(it)) selectedProducts.add(it)
                updateSelectedCount()
            }
        }

        viewModel.productToShare.observe(this) { productToShare ->
            ShareUtils.shareProduct(this, productToShare)?.let { startActivity(it) }
        }
    }

    private fun updateSelectedCount() {
        val count = selectedProducts.size
        activityShareWishlistBinding.tvWishlistSelected.text =
            StringData(R.string.product_set_count, hashMapOf("{{count}}" to count.toString()), count).toString(this)
        // The button is enabled only while at least one product is selected; with a count of 0 it
        // stays disabled.
        activityShareWishlistBinding.includedBottomButton.btBottom.isEnabled = count > 0
    }

    companion object {
        private const val SCOPE = "wishlist_share"
    }
}
