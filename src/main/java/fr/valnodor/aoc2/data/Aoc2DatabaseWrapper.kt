/*
 * SQLiteOpenHelper for the app's local database, which holds a basket table and a wish list table.
 * Both DAOs are built once with this helper, and the getters hand out those same instances.
 */
package fr.valnodor.aoc2.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import fr.valnodor.aoc2.data.basket.db.BasketDao
import fr.valnodor.aoc2.data.wishlist.db.WishListDao

/**
 * Local database: the basket lines kept on the device and the wish list product ids.
 */
class Aoc2DatabaseWrapper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    private val basketDao = BasketDao(this)
    private val wishListDao = WishListDao(this)

    fun getBasketDao(): BasketDao = basketDao

    fun getWishListDao(): WishListDao = wishListDao

    override fun onCreate(db: SQLiteDatabase) {
        // onCreate runs only when the database file does not exist yet, so both tables are created
        // together on the first open.
        db.execSQL(BasketDao.CREATE_TABLE)
        db.execSQL(WishListDao.CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only one version exists.
    }

    companion object {
        private const val DATABASE_NAME = "Aoc2DatabaseWrapper"
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and
         * onUpgrade currently leaves the tables as they are.
         */
        private const val DATABASE_VERSION = 1
    }
}
