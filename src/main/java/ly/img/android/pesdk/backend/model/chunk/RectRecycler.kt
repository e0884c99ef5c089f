package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect

/**
 * This static class helps to reuse a [Rect] object.
 * It should use only with small amount of [Rect]
 *
 * @see MultiRect
 * @see Rect
 */
object RectRecycler {

  /**
   * The amount of [Rect] objects that should reuse
   */
  private const val REUSE_COUNT = 80
  /**
   * The reuse array with [REUSE_COUNT] entries.
   */
  private val reusePool = arrayOfNulls<Rect>(REUSE_COUNT)

  /**
   * Should return a [Rect] that can never be null.
   *
   * This will either try to reuse an existing [Rect] or create a new one.
   * The rect left, top, right and bottom values are set.
   *
   * @param left The value to set for [Rect.left]
   * @param top  The value to set for [Rect.top]
   * @param right The value to set for [Rect.right]
   * @param bottom The value to set for [Rect.bottom]
   */
  @JvmStatic
  fun obtain(left: Int, top: Int, right: Int, bottom: Int): Rect {
    val rect = internalObtain()
    // A pooled rect still holds the bounds of its last use, so all four values are overwritten
    // before it is handed out.
    rect.set(left, top, right, bottom)
    return rect
  }

  /**
   * Should return a [Rect] that can never be null.
   *
   * This will either try to reuse an existing [Rect] or create a new one.
   * The rect left, top, right and bottom values are set to the give rect.
   *
   * @param r The rect that should copied into the given [Rect]
   */
  @JvmStatic
  fun obtain(r: Rect): Rect {
    val rect = internalObtain()
    rect.set(r)
    return rect
  }

  /**
   * Should return a [Rect] that can never be null.
   *
   * This will either try to reuse an existing [Rect] or create a new one.
   * The rect left, top, right and bottom values are set to 0.
   */
  @JvmStatic
  fun obtain(): Rect {
    val rect = internalObtain()
    // Reset explicitly because a reused rect keeps the stale bounds it had when recycled.
    rect.set(0, 0, 0, 0)
    return rect
  }

  /**
   * This method will try to find a [Rect] for reuse in [reusePool].
   * All operations on [reusePool] are done in a [synchronized] block to ensure thread
   * safety.
   *
   * If there is no [Rect] ready for reuse a new one gets created.
   */
  @Synchronized
  private fun internalObtain(): Rect {
    synchronized(reusePool) {
      // The first filled slot wins, so a search costs at most REUSE_COUNT steps before falling
      // back to a new Rect.
      for (i in 0 until REUSE_COUNT) {
        val rect = reusePool[i]
        if (rect != null) {
          // Return a rect from [reusePool] and set the holding reference to null.
          reusePool[i] = null
          return rect
        }
      }
    }
    // Or create a new rect.
    return Rect()
  }

  /**
   * Returns the given [MultiRect]s [RectRecycler]-objects to be reused later.
   */
  @JvmStatic
  @Synchronized
  fun recycle(rect: MultiRect) = rect.recycle()

  /**
   * Returns the given [Rect] to be reused later.
   */
  @JvmStatic
  @Synchronized
  fun recycle(rect: Rect) {
    synchronized(reusePool) {
      for (i in 0 until REUSE_COUNT) {
        // Nothing here checks whether the rect is already stored. Recycling the same rect twice
        // can place it in two slots, and then two callers can obtain the same object. A rect must
        // not be used after it is recycled.
        if (reusePool[i] == null) {
          // Set the rect to [reusePool] so it can be reused later.
          reusePool[i] = rect
          return
        }
      }
      // If [reusePool] is full the given rect just gets ignored.
    }
  }
}
