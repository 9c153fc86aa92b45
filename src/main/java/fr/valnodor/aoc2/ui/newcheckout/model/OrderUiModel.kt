/*
 * Carries an order's estimated delivery date, id, shipping, payment and user models, and writes
 * them to a Parcel by hand. createFromParcel must read the fields in exactly the order that
 * writeToParcel writes them, or every later field is misread.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OrderUiModel(
  val estimatedDeliveryDate: String,
  val orderId: String,
  val shippingMethodUIModel: ShippingMethodUIModel?,
  val paymentUiModel: PaymentUiModel,
  val userUiModel: UserUiModel
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(estimatedDeliveryDate)
    parcel.writeString(orderId)
    // A 0 or 1 marker comes before the optional shipping model so the reader knows whether to
    // parse it; for example, null writes only 0.
    if(shippingMethodUIModel == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      shippingMethodUIModel.writeToParcel(parcel, flags)
    }
    paymentUiModel.writeToParcel(parcel, flags)
    userUiModel.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<OrderUiModel> {
    override fun createFromParcel(parcel: Parcel): OrderUiModel {
      // Both strings are written from non-null properties, so each readString result is asserted
      // non-null.
      return OrderUiModel(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ShippingMethodUIModel.CREATOR.createFromParcel(parcel),
        parcelableCreator<PaymentUiModel>().createFromParcel(parcel),
        UserUiModel.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<OrderUiModel?> {
      return arrayOfNulls(size)
    }
  }
}
