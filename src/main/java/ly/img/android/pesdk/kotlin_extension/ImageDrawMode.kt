/*
 * Declares the image draw modes FIT and CENTER as an enum.
 */
package ly.img.android.pesdk.kotlin_extension

enum class ImageDrawMode {
  FIT,
  CENTER
}
