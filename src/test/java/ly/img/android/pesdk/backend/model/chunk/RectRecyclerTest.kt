/*
 * Checks that RectRecycler hands back recycled Rects cleared, keeps at most 80 of them, and that
 * andRecycle returns its left value after recycling the MultiRect's Rects.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RectRecyclerTest {

  /**
   * Draws 80 Rects so that the shared pool starts each test empty.
   */
  @Before
  fun emptyPool() = repeat(80) { RectRecycler.obtain() }

  @Test
  fun poolReusesRectsUpToItsSize() {
    assertEquals(Rect(1, 2, 3, 4), RectRecycler.obtain(1, 2, 3, 4))
    assertEquals(Rect(1, 2, 3, 4), RectRecycler.obtain(Rect(1, 2, 3, 4)))
    val rect = RectRecycler.obtain(5, 6, 7, 8)
    rect.recycle()
    assertSame(rect, RectRecycler.obtain())
    assertEquals(Rect(), rect)

    val given = List(81) { Rect() }.onEach { it.recycle() }
    val taken = List(81) { RectRecycler.obtain() }
    // Of 81 recycled Rects only 80 come back, so the pool keeps at most 80.
    assertEquals(80, taken.count { rect -> given.any { it === rect } })
  }

  @Test
  fun andRecycleGivesBackTheRectsOfMultiRect() {
    val a = Rect()
    val b = Rect()
    assertEquals("value", "value" andRecycle MultiRect(a, b))
    assertSame(a, RectRecycler.obtain())
    assertSame(b, RectRecycler.obtain())
  }
}
