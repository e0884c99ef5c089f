package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect

/**
 * Holds some [Rect]s, taken from [RectRecycler], so they can be recycled together.
 *
 * @see RectRecycler
 */
class MultiRect(private vararg val rects: Rect) {

  /**
   * Returns the held [Rect]s to the [RectRecycler] to be reused later.
   */
  fun recycle() = rects.forEach { RectRecycler.recycle(it) }
}
