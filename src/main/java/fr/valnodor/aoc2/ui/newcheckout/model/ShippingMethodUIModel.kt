/*
 * Holds a shipping method's display fields and writes them into an Android Parcel, and Creator
 * rebuilds them. Reads must follow the write order exactly: name, type flag, type, picto, address,
 * city, phone.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

import android.os.Parcel
import android.os.Parcelable

data class ShippingMethodUIModel(
    val name: String,
    val type: Int?,
    val picto: Int,
    val address: String,
    val city: String,
    val phoneNumber: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        // A presence flag precedes the optional type value
        if (type == null) {
            // Writing only 0 lets the reader return null without reading a value; type 5 is
            // written as 1 then 5.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeInt(this.picto)
        parcel.writeString(this.address)
        parcel.writeString(this.city)
        parcel.writeString(this.phoneNumber)
    }

    class Creator : Parcelable.Creator<ShippingMethodUIModel> {
        override fun createFromParcel(parcel: Parcel): ShippingMethodUIModel {
            // The non-null assertions throw if name, address or city come back null.
            return ShippingMethodUIModel(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShippingMethodUIModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
