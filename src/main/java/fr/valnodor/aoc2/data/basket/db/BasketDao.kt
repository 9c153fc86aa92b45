/*
 * Stores basket lines in one SQLite table opened through the given SQLiteOpenHelper. Writes go
 * through toValues or are keyed by itemId, and reads go through query and toEntity, ordered by
 * uid. Engraving details are written as JSON text with one Gson instance and parsed back on read.
 */
package fr.valnodor.aoc2.data.basket.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails

/**
 * Basket lines stored on the device; engraving details are kept as JSON text.
 */
class BasketDao(private val database: SQLiteOpenHelper) {

    private val gson = Gson()

    fun getAll(): List<BasketItemEntity> = query(null, null)

    fun deleteAll() {
        database.writableDatabase.delete(TABLE, null, null)
    }

    /**
     * Rows with an uid replace the stored row of that uid; new rows (uid 0) get one.
     */
    fun insertAll(vararg items: BasketItemEntity) {
        // One transaction makes the batch all-or-nothing: if an insert throws, endTransaction runs
        // without setTransactionSuccessful and the earlier rows roll back.
        val db = database.writableDatabase
        db.beginTransaction()
        try {
            // CONFLICT_REPLACE removes the stored row with the same uid before inserting, so
            // saving a row that was read back overwrites that row.
            items.forEach { db.insertWithOnConflict(TABLE, null, toValues(it), SQLiteDatabase.CONFLICT_REPLACE) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * When several rows share a sku, the row with the lowest uid wins, because query sorts by uid.
     */
    fun getItemIdFromVariantId(skuId: String): String? = getItemFromVariantId(skuId)?.itemId

    fun getItemFromVariantId(skuId: String): BasketItemEntity? = query("skuId = ?", arrayOf(skuId)).firstOrNull()

    fun deleteItemId(itemId: String) {
        database.writableDatabase.delete(TABLE, "itemId = ?", arrayOf(itemId))
    }

    fun updateQuantityForItemId(quantity: Int, itemId: String) {
        val values = ContentValues().apply { put("quantity", quantity) }
        database.writableDatabase.update(TABLE, values, "itemId = ?", arrayOf(itemId))
    }

    private fun toValues(item: BasketItemEntity) = ContentValues().apply {
        // Leaving uid out lets AUTOINCREMENT give a new row an id above every id used before.
        if (item.uid != 0) put("uid", item.uid)
        put("skuId", item.skuId)
        put("quantity", item.quantity)
        put("engravingDetails", item.engravingDetails?.let { gson.toJson(it) })
        put("itemId", item.itemId)
        put("userAdded", item.userAdded)
    }

    /**
     * use closes the cursor even if toEntity throws; the sequence ends at the first null, which
     * comes after the last row.
     */
    private fun query(selection: String?, args: Array<String>?): List<BasketItemEntity> =
        database.readableDatabase.query(TABLE, null, selection, args, null, null, "uid").use { cursor ->
            generateSequence { if (cursor.moveToNext()) toEntity(cursor) else null }.toList()
        }

    private fun toEntity(cursor: Cursor) = BasketItemEntity(
        uid = cursor.getInt(cursor.getColumnIndexOrThrow("uid")),
        skuId = cursor.stringOrNull("skuId"),
        quantity = cursor.getColumnIndexOrThrow("quantity").let { if (cursor.isNull(it)) null else cursor.getInt(it) },
        engravingDetails = cursor.stringOrNull("engravingDetails")?.let { gson.fromJson(it, EngravingDetails::class.java) },
        itemId = cursor.stringOrNull("itemId"),
        userAdded = cursor.getColumnIndexOrThrow("userAdded").let { if (cursor.isNull(it)) null else cursor.getInt(it) != 0 }
    )

    private fun Cursor.stringOrNull(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    companion object {
        private const val TABLE = "basket_item"
        /**
         * The column names here must match the ones used by toValues and toEntity.
         */
        const val CREATE_TABLE = "CREATE TABLE $TABLE (uid INTEGER PRIMARY KEY AUTOINCREMENT, skuId TEXT, " +
            "quantity INTEGER, engravingDetails TEXT, itemId TEXT, userAdded INTEGER)"
    }
}
