/*
 * Registers four launcher dynamic shortcuts: search, orders, basket and wishlist. Each one opens
 * ExternalDeepLinkActivity through an ACTION_VIEW intent whose "deeplink_value" extra carries an
 * applink URI. All intents are built first, then each ShortcutInfo gets its labels, icon, intent
 * and rank. The final assignment replaces the app's whole dynamic shortcut set in one call.
 */
package fr.valnodor.aoc2.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.ui.deeplink.ExternalDeepLinkActivity

object AppShortcutsUtils {

   @JvmStatic
   fun createAppShortcuts(context: Context) {
      // The platform type is assigned to a non-null declaration, so a null service throws at this
      // line instead of at later use.
      val shortcutManager: ShortcutManager = context.getSystemService(
         ShortcutManager::class.java
      )
      // The action is set because ShortcutInfo.Builder.setIntent rejects an intent without one,
      // and the explicit component means only ExternalDeepLinkActivity receives it.
      val deeplinkIntentForSearch = Intent(context, ExternalDeepLinkActivity::class.java).apply {
         putExtra("deeplink_value", "applink://search")
         action = Intent.ACTION_VIEW
      }
      val deeplinkIntentForCart = Intent(context, ExternalDeepLinkActivity::class.java).apply {
         putExtra("deeplink_value", "applink://cart")
         action = Intent.ACTION_VIEW
      }
      val deeplinkIntentForWishlist = Intent(context, ExternalDeepLinkActivity::class.java).apply {
         putExtra("deeplink_value", "applink://wishlist")
         action = Intent.ACTION_VIEW
      }
      val deeplinkIntentForOrders = Intent(context, ExternalDeepLinkActivity::class.java).apply {
         putExtra("deeplink_value", "applink://orders")
         action = Intent.ACTION_VIEW
      }
      // Search uses the short label string for both labels, while the other shortcuts have a
      // separate long label resource.
      val shortcutSearch = ShortcutInfo.Builder(context, "search")
         .setShortLabel(context.resources.getString(R.string.search_shortcut_short_label))
         .setLongLabel(context.resources.getString(R.string.search_shortcut_short_label))
         .setIcon(Icon.createWithResource(context, R.drawable.ic_search_shortcut))
         .setIntent(deeplinkIntentForSearch)
         .setRank(0)
         .build()

      // Ids like "basket" identify shortcuts across calls, so calling this again updates the same
      // four entries rather than adding duplicates.
      val shortcutBasket = ShortcutInfo.Builder(context, "basket")
         .setShortLabel(context.resources.getString(R.string.basket_shortcut_short_label))
         .setLongLabel(context.resources.getString(R.string.basket_shortcut_long_label))
         .setIcon(Icon.createWithResource(context, R.drawable.ic_basket_shortcut))
         .setIntent(deeplinkIntentForCart)
         .setRank(2)
         .build()

      val shortcutWishlist = ShortcutInfo.Builder(context, "wishlist")
         .setShortLabel(context.resources.getString(R.string.wishlist_shortcut_short_label))
         .setLongLabel(context.resources.getString(R.string.wishlist_shortcut_long_label))
         .setIcon(Icon.createWithResource(context, R.drawable.ic_wishlist_shortcut))
         .setIntent(deeplinkIntentForWishlist)
         .setRank(3)
         .build()

      val shortcutOrders = ShortcutInfo.Builder(context, "orders")
         .setShortLabel(context.resources.getString(R.string.orders_shortcut_short_label))
         .setLongLabel(context.resources.getString(R.string.orders_shortcut_long_label))
         .setIcon(Icon.createWithResource(context, R.drawable.ic_orders_shortcut))
         .setIntent(deeplinkIntentForOrders)
         .setRank(1)
         .build()

      // Launchers order shortcuts by rank, not list order: search 0, orders 1, basket 2, wishlist
      // 3.
      shortcutManager.dynamicShortcuts = listOf(shortcutSearch, shortcutOrders, shortcutBasket, shortcutWishlist)
   }
}
