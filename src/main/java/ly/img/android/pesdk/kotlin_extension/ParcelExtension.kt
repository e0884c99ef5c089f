/*
 * Builds a Parcelable.Creator from one lambda, which createFromParcel calls with the incoming
 * parcel to build each object.
 */
@file:JvmName("ParcalExtentionKt")

package ly.img.android.pesdk.kotlin_extension

import android.os.Parcel
import android.os.Parcelable

@Suppress("NOTHING_TO_INLINE", "FunctionName")
inline fun <reified T> parcelableCreator(
    noinline create: (Parcel) -> T
): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
  override fun createFromParcel(source: Parcel): T = create(source)
  // arrayOfNulls needs a reified T, which is why the function is inline.
  override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}
