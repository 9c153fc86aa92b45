/*
 * Holds a user's name and email and writes them as two strings; createFromParcel reads them back
 * in the same order.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

import android.os.Parcel
import android.os.Parcelable

data class UserUiModel(
    val name: String,
    val email: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(email)
    }

    class Creator : Parcelable.Creator<UserUiModel> {
        /**
         * Both reads are asserted non-null, so a null string in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel) = UserUiModel(
            name = parcel.readString()!!,
            email = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<UserUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
