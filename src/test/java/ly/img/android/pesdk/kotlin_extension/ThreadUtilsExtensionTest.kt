/*
 * Tests the task helpers over ThreadUtils: sequenced tasks run in order off the caller's thread,
 * replace tasks keep only the newest of each group, and GL tasks run on glThread or are rejected
 * while it is null.
 */
package ly.img.android.pesdk.kotlin_extension

import ly.img.android.pesdk.utils.ThreadUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ThreadUtilsExtensionTest {

  private val ran = Collections.synchronizedList(ArrayList<Any>())
  private val done = CountDownLatch(1)

  @After
  fun dropGlThread() {
    // glThread is global, so one test's executor must not leak into the next test.
    ThreadUtils.glThread = null
  }

  private fun awaitDone() = assertTrue(done.await(5, TimeUnit.SECONDS))

  @Test
  fun sequencedTasksRunInOrderOnTheWorker() {
    val caller = Thread.currentThread()
    (1..3).forEach { i -> sequencedTask("group") { ran += if (Thread.currentThread() == caller) -i else i } }
    sequencedTask("group") { done.countDown() }
    awaitDone()
    assertEquals(listOf(1, 2, 3), ran)
  }

  @Test
  fun replacedTasksLeaveOnlyTheNewestToRun() {
    val busy = CountDownLatch(1)
    // Blocks the single worker thread so the replace tasks queue up; only task 3 of "group" runs,
    // and "other" is its own group, so it is kept.
    sequencedTask("busy") { busy.await() }
    (1..3).forEach { i -> replacedTask("group") { ran += i } }
    replacedTask("other") { ran += "other" }
    busy.countDown()
    sequencedTask("busy") { done.countDown() }
    awaitDone()
    assertEquals(listOf(3, "other"), ran)
  }

  @Test
  fun glTasksAreRejectedWithoutGlThread() {
    sequencedGlTask("group", onReject = { ran += "rejected" }) { ran += "ran" }
    replacedGlTask("group", onReject = { ran += "rejected" }) { ran += "ran" }
    // Rejection happens inside the add call, so no waiting is needed.
    assertEquals(listOf("rejected", "rejected"), ran)
  }

  @Test
  fun glTasksRunOnTheGlThread() {
    val glThread = Executors.newSingleThreadExecutor { Thread(it, "gl") }
    ThreadUtils.glThread = glThread
    sequencedGlTask("group") { ran += Thread.currentThread().name }
    replacedGlTask("group") { ran += Thread.currentThread().name }
    sequencedGlTask("group") { done.countDown() }
    awaitDone()
    glThread.shutdown()
    assertEquals(listOf("gl", "gl"), ran)
  }
}
