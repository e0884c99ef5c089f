/*
 * Round-trips a KParcelable through a Parcel using a CREATOR that parcelableCreator builds from
 * the Parcel constructor, and checks the defaults it supplies.
 */
package ly.img.android.pesdk.kotlin_extension

import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelExtensionTest {

  data class Point(val x: Int) : KParcelable {

    constructor(source: Parcel) : this(source.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(x)

    companion object {
      @JvmField
      val CREATOR = parcelableCreator(::Point)
    }
  }

  @Test
  fun parcelableCreatorRebuildsAKParcelable() {
    val point = Point(7)
    val parcel = Parcel.obtain()
    parcel.writeParcelable(point, 0)
    // Rewinds so that reading starts at the written data.
    parcel.setDataPosition(0)
    assertEquals(point, parcel.readParcelable<Point>(Point::class.java.classLoader))
    parcel.recycle()
    assertEquals(0, point.describeContents())
    // newArray yields an all-null array of the asked size.
    assertArrayEquals(arrayOf<Point?>(null, null), Point.CREATOR.newArray(2))
  }
}
