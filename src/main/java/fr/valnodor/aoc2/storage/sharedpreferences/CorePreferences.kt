/*
 * Wraps the default SharedPreferences with typed getters and setters, plus an EncryptedPreferences
 * store used only by the cypher methods and clear. setAndApply variants write asynchronously
 * through apply, and setAndCommit variants write synchronously through commit. Dates are kept as
 * epoch milliseconds and locations as Gson JSON, and each has a getter that reverses the encoding.
 * clear empties both stores. The constructor is protected, so instances come only from subclasses.
 */
package fr.valnodor.aoc2.storage.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import fr.valnodor.aoc2.utils.Aoc2Log
import java.util.Date

open class CorePreferences protected constructor(context: Context) {
    /**
     * Assigned in the init block at the end of the class rather than at declaration.
     */
    private val defaultSharedPreferences: SharedPreferences

    private val encryptedSharedPreferences: EncryptedPreferences

    open fun setAndApply(key: String?, value: String?) {
        defaultSharedPreferences.edit().putString(key, value).apply()
    }

    open fun setAndCommit(key: String?, value: String?) {
        defaultSharedPreferences.edit().putString(key, value).commit()
    }

    open fun setAndCommit(key: String?, value: Int?) {
        // A null Int is ignored and leaves any stored value in place. The Date and LatLng setters
        // behave differently and overwrite on null.
        value?.let {
            defaultSharedPreferences.edit().putInt(key, it).commit()
        }
    }

    open fun setAndApply(key: String?, value: Long?) {
        value?.let {
            defaultSharedPreferences.edit().putLong(key, it).apply()
        }
    }

    open fun getString(key: String?): String? =
        defaultSharedPreferences.getString(key, null)

    open fun getString(key: String?, def: String?): String? =
        defaultSharedPreferences.getString(key, def)

    open fun setAndApply(key: String?, date: Date?) {
        if(date != null) {
            defaultSharedPreferences.edit().putLong(key, date.time).apply()
        }
        else {
            // Null is stored as 0, the same sentinel getDate treats as absent. A Date at epoch
            // millisecond 0 therefore also reads back as null.
            defaultSharedPreferences.edit().putLong(key, 0).apply()
        }
    }

    open fun getDate(key: String?): Date? {
        val timestamp: Long = defaultSharedPreferences.getLong(key, 0)
        return if(timestamp == 0L)
            null
        else {
            Date(timestamp)
        }
    }

    open fun setAndApply(key: String?, value: Int?) {
        value?.let {
            defaultSharedPreferences.edit().putInt(key, it).apply()
        }
    }

    /**
     * A missing key reads as 0, so an absent value and a stored 0 look the same. getLong below
     * works the same way.
     */
    open fun getInt(key: String?): Int = defaultSharedPreferences.getInt(key, 0)

    open fun getLong(key: String?): Long = defaultSharedPreferences.getLong(key, 0)

    open fun setAndApply(key: String?, value: Boolean?) {
        value?.let {
            defaultSharedPreferences.edit().putBoolean(key, it).apply()
        }
    }

    open fun getBoolean(key: String?, defaultValue: Boolean): Boolean = defaultSharedPreferences.getBoolean(key, defaultValue)

    open fun setAndApply(key: String?, value: LatLng?) {
        value?.let {
            val gson = Gson()
            defaultSharedPreferences.edit().putString(key,gson.toJson(value)).apply()
        } ?: kotlin.run {
            // Android treats a null putString as removing the key, so getLocation then returns
            // null.
            defaultSharedPreferences.edit().putString(key, null).apply()
        }
    }

    open fun clearAndApply(key: String?) {
        defaultSharedPreferences.edit().remove(key).apply()
    }

    open fun getLocation(key: String?) : LatLng? {
        defaultSharedPreferences.getString(key, null)?.run {
            // Parses the JSON written by the LatLng setter. A malformed string under this key
            // makes Gson throw here.
            return Gson().fromJson(this, LatLng::class.java)
        }
        return null
    }

    open fun cypherSetAndApply(key: String?, toCypher: String?) {
        encryptedSharedPreferences.storeCriticalData(key, toCypher)
    }

    open fun clearAndCommit(key: String) {
        defaultSharedPreferences.edit().remove(key).commit()
    }

    /**
     * A null key returns null without touching the encrypted store. Otherwise a failed decrypt
     * comes back as an empty string, not null.
     */
    open fun getCypherString(key: String?): String? = key?.let { encryptedSharedPreferences.getCriticalData(it) }

    open fun clear() {
        try {
            // The default store is cleared first. An exception from either step is logged and
            // swallowed, so if this step throws, the encrypted store is not reset.
            defaultSharedPreferences.edit().clear().apply()
            encryptedSharedPreferences.reset()
        } catch (e: Exception) {
            Aoc2Log.e(javaClass.name, e.message)
        }
    }


    init {
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        encryptedSharedPreferences = EncryptedPreferences(context)
    }
}
