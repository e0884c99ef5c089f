/*
 * Lets implementers write only writeToParcel, since describeContents always returns zero.
 */
package ly.img.android.pesdk.kotlin_extension

import android.os.Parcel
import android.os.Parcelable

interface KParcelable : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int)

  override fun describeContents() = 0
}
