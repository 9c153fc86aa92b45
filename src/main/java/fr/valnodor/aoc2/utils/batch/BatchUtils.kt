/*
 * Sends user attributes, behaviour events and messaging settings to the Batch SDK through one
 * stateless object that holds no data of its own. Profile methods each open a fresh
 * `Batch.User.editor()`, set one value and call `save()`, so every attribute is stored
 * independently. Event methods build a `BatchEventData` with name, brand, category and SKU, or
 * send the event name alone. Dates arrive as strings, are parsed by `DateUtils`, have their hour,
 * minute and second fields reset, and are stored as `Date` attributes. `enableBatch` switches the
 * whole SDK on or off for an activity.
 */
package fr.valnodor.aoc2.utils.batch

import android.app.Activity
import android.content.Context

import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.batch.android.BatchMessage

import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.utils.DateUtils

import java.util.Calendar
import java.util.Date

object BatchUtils {

    fun setUpBatchUserId(customUserId: String?) {
        // The id is lowercased and trimmed, so " ABC " and "abc" map to the same Batch identifier.
        Batch.User.editor()
            .setIdentifier(customUserId?.lowercase()?.trim())
            .save()
    }

    fun trackAddToWishListEvent(wishListItemToUpdate: WishListItemToUpdate?) {
        // A null item sends no event at all.
        wishListItemToUpdate?.let {
            val data = BatchEventData()
            data.put("name", it.name)
            data.put("brand", it.brand)
            data.put("category", it.category)
            data.put("sku", it.variantId)
            Batch.User.trackEvent("add_product_to_fav", null, data)
        }
    }

    fun trackAddProductToCart(basketItem: LocalBasketItem?) {
        // Unlike the wishlist event, a null item still sends the event, with every field set to
        // null.
        val data = BatchEventData()
        data.put("name", basketItem?.name)
        data.put("brand", basketItem?.brand)
        data.put("category", basketItem?.category)
        data.put("sku", basketItem?.pId)
        Batch.User.trackEvent("add_product_to_cart", null, data)
    }

    fun trackStartRegistrationEvent() {
        Batch.User.trackEvent("start_registration");
    }

    fun trackCompleteRegistrationEvent() {
        Batch.User.trackEvent("complete_registration");
    }

    fun trackEmptyCartEvent() {
        Batch.User.trackEvent("empty_cart");
    }

    fun trackValidateCartEvent() {
        Batch.User.trackEvent("validate_cart");
    }

    fun lockPushNotificationOnScreen(lock: Boolean) {
        Batch.Messaging.setDoNotDisturbEnabled(lock)
    }

    fun showPendingPushNotifications(context: Context) {
        // Do-not-disturb is cleared before popping, and at most one pending message is shown per
        // call.
        Batch.Messaging.setDoNotDisturbEnabled(false)
        val message: BatchMessage? = Batch.Messaging.popPendingMessage()
        if (message != null) {
            Batch.Messaging.show(context, message)
        }
    }

    fun trackUserCustomData(user: User) {
        // Each present attribute is saved on its own editor, so the ones already saved stay saved
        // if a later step fails.
        user.valnodorCard?.let { Batch.User.editor().setAttribute("type_carte", it).save() }
        user.firstName?.let { Batch.User.editor().setAttribute("prenom", it).save() }
        user.birthday?.let { birthdayString ->
            val birthdayDate: Date? = DateUtils.convertStringToDate(birthdayString)
            // If the birthday string cannot be parsed, no birthday attribute is written.
            birthdayDate?.let {
                val birthdayCal: Calendar = Calendar.getInstance()
                birthdayCal.time = it
                birthdayCal.set(Calendar.HOUR, 12)
                birthdayCal.set(Calendar.MINUTE, 0)
                birthdayCal.set(Calendar.SECOND, 0)
                Batch.User.editor().setAttribute("date_anniversaire", birthdayCal.time).save()
            }
        }
        // Civility is written whether or not the other fields are present.
        Batch.User.editor().setAttribute("civilite", user.civility).save()
    }

    fun trackUserOrdersData(nbOrders: Long, lastOrderDate: String?) {
        // The order count is saved first and always, while the date is saved only when it is
        // present and parses.
        Batch.User.editor().setAttribute("nb_orders", nbOrders).save()
        lastOrderDate?.let {
            val lastOrderDateTime: Date? = DateUtils.convertStringToDate(it)
            lastOrderDateTime?.let {
                val lastOrderCal: Calendar = Calendar.getInstance()
                lastOrderCal.time = lastOrderDateTime
                lastOrderCal.set(Calendar.HOUR, 12)
                lastOrderCal.set(Calendar.MINUTE, 0)
                lastOrderCal.set(Calendar.SECOND, 0)
                Batch.User.editor().setAttribute("last_order_date", lastOrderCal.time).save()
            }
        }
    }

    fun trackUserFavoriteStoreName(storeName: String) {
        Batch.User.editor().setAttribute("magasin_favori", storeName).save()
    }

    fun trackUserWishListSize(wishListSize: Int) {
        Batch.User.editor().setAttribute("nb_favoris", wishListSize).save()
    }

    fun getInstallationId(): String? {
        return Batch.User.getInstallationID()
    }

    fun enableBatch(activity: Activity, enable: Boolean) {
        // Enabling opts in and then starts the SDK; disabling only opts out.
        if (enable) {
            Batch.optIn(activity)
            Batch.onStart(activity)
        } else {
            Batch.optOut(activity)
        }
    }

}
