/*
 * Stores wish list product ids in the one-column wish_list_item table through the given
 * SQLiteOpenHelper. The helper must have created the table from CREATE_TABLE before any call, or
 * each query fails.
 */
package fr.valnodor.aoc2.data.wishlist.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Wish list product ids stored on the device.
 */
class WishListDao(private val database: SQLiteOpenHelper) {

    /**
     * Reads every row into a list in memory; use closes the cursor even when reading throws.
     */
    fun getAll(): List<WishListItemEntity> =
        database.readableDatabase.query(TABLE, arrayOf("productId"), null, null, null, null, null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) WishListItemEntity(cursor.getString(0)) else null }.toList()
        }

    fun deleteAll() {
        database.writableDatabase.delete(TABLE, null, null)
    }

    fun insertAll(vararg items: WishListItemEntity) {
        val db = database.writableDatabase
        items.forEach {
            val values = ContentValues().apply { put("productId", it.productId) }
            // Because productId is the primary key, CONFLICT_REPLACE turns a repeated id into a
            // replace, so adding an id twice leaves one row and does not throw.
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    fun delete(vararg items: WishListItemEntity) {
        // Each id is deleted by its own statement with a bound argument; an id that is not stored
        // deletes nothing.
        items.forEach { database.writableDatabase.delete(TABLE, "productId = ?", arrayOf(it.productId)) }
    }

    companion object {
        private const val TABLE = "wish_list_item"
        const val CREATE_TABLE = "CREATE TABLE $TABLE (productId TEXT PRIMARY KEY NOT NULL)"
    }
}
