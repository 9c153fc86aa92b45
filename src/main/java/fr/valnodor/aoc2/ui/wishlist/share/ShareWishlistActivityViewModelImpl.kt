/*
 * Backs the wishlist sharing screen: it records a screen view for analytics, keeps the item the
 * user selects, and turns a list of chosen products into one share message. Its collaborators are
 * set in init: the user view model is passed in, while the wishlist view model and shared
 * preferences are resolved from Koin. Results reach the view only through the selectedItem and
 * productToShare LiveData fields. Both are set with postValue, so the methods may be called off
 * the main thread. Of the item listener callbacks overridden here, only selection does any work.
 */
package fr.valnodor.aoc2.ui.wishlist.share

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModelImpl
import fr.valnodor.aoc2.ui.wishlist.WishlistCoordinatorImpl
import fr.valnodor.aoc2.ui.wishlist.main.WishlistItemListener
import fr.valnodor.aoc2.utils.ShareUtils
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure

import java.lang.ref.WeakReference

import org.koin.java.KoinJavaComponent

class ShareWishlistActivityViewModelImpl(application: Application?, coordinator: WishlistCoordinatorImpl?,
                                         userViewModelImpl: UserViewModelImpl) :
        BaseBottomNavigationActivityViewModelImpl<WishlistCoordinatorImpl>(application, coordinator), WishlistItemListener, ShareWishlistActivityViewModel {

    /**
     * Holds the last message built by shareAll; observers receive each new message once it is
     * posted.
     */
    var productToShare: MutableLiveData<ShareUtils.ProductToShare> = MutableLiveData()

    init {
        userViewModel = userViewModelImpl
        // Reading .value resolves the lazy Koin injection during construction, so Koin must
        // already hold these definitions when this view model is created.
        wishListViewModel = KoinJavaComponent.inject<WishListViewModelImpl>(WishListViewModelImpl::class.java).value
        aoc2SharedPreferences = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
    }

    val selectedItem = MutableLiveData<LocalProductMainDetails>()

    override fun onViewReady(context: Context, dataJson: String?) {
        // The context is held weakly so this view model does not keep a destroyed activity alive;
        // dataJson is not used here.
        weakContext = WeakReference(context)
        trackAnalyticsTreeStructureInfo(AccountScreenData(TreeStructure.MyAccount, null,
                "my wishlist",
                "my wishlist"))
    }

    override fun onDeleteClicked(wishlistProductItem: LocalProductMainDetails?) {
        // not needed here
    }

    override fun onAddToBasketClicked(wishlistProductItem: LocalProductMainDetails?) {
        // not needed here
    }

    override fun onNotifyMeClicked(wishlistProductItem: LocalProductMainDetails?) {
        // not needed here
    }

    override fun onSelectItem(wishlistProductItem: LocalProductMainDetails?) {
        // A null item is posted as is, so observers must accept null.
        selectedItem.postValue(wishlistProductItem)
    }

    override fun onProductClicked(wishlistProductItem: LocalProductMainDetails?) {
        // not needed here
    }

    override fun onMenuClicked(wishlistProductItem: LocalProductMainDetails?) {
        // not needed here
    }

    override fun onShareClick(wishlistProductItem: LocalProductMainDetails?) {
        // not needed here
    }

    /**
     * Builds the text with the wording header first and then one block per product, in list order.
     * With BASE_URL_SHARE as B, a product named Lamp with id 123 adds "\nLamp\nB/p/123.html\n". An
     * empty list yields only the header.
     */
    fun shareAll(selectedProducts: ArrayList<LocalProductMainDetails>) {
        val wordingConfig = aoc2SharedPreferences.getWordingConfig()
        val localConfig = aoc2SharedPreferences.getLocalConfig()
        // When no wording config is stored, the header is empty and the message starts directly
        // with the first product block.
        var message = wordingConfig?.let { it.getValue("my-account-welcome") + "\n" + it.getValue("share-message") } ?: ""

        for (product in selectedProducts) {
            val linkToShare: String = localConfig.getValue("BASE_URL_SHARE") + "/p/" + product.productId + ".html"

            message += "\n" + product.name + "\n" + linkToShare + "\n"
        }

        val productToShare = ShareUtils.ProductToShare(message, null)
        this.productToShare.postValue(productToShare)
    }
}
