package ly.img.android.pesdk.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs the tasks of the SDK on one background [Worker] thread, or on the renderer's [glThread]. */
object ThreadUtils {

  /**
   * The GL thread, set by the renderer while it holds a GL context, null otherwise.
   * For a GLSurfaceView it is `Executor(view::queueEvent)`.
   */
  @JvmStatic
  @Volatile
  var glThread: Executor? = null

  private val worker = Worker()

  /** Returns the one [Worker] that takes all tasks. */
  @JvmStatic
  fun getWorker() = worker

  /** A task of a [group]. */
  abstract class ThreadRunnable(val group: String) : Runnable {

    /** Gets called instead of [run] if the task can not run. */
    open fun onTaskRejected() {}
  }

  /** A background task that runs after all tasks added before. */
  abstract class SequencedThreadRunnable(group: String) : ThreadRunnable(group)

  /** A background task, dropped if a newer one of its [group] is added before it runs. */
  abstract class ReplaceThreadRunnable(group: String) : ThreadRunnable(group)

  /** A [SequencedThreadRunnable] for the [glThread]. */
  abstract class SequencedGlThreadRunnable(group: String) : ThreadRunnable(group)

  /** A [ReplaceThreadRunnable] for the [glThread]. */
  abstract class ReplaceGlThreadRunnable(group: String) : ThreadRunnable(group)

  /** Runs the background tasks one after another on its own thread and hands the GL tasks to the [glThread]. */
  class Worker {

    /**
     * One thread keeps sequenced tasks in the order they were added.
     */
    private val thread = Executors.newSingleThreadExecutor()

    /** The newest waiting replace task of each group, for each thread. */
    private val newestReplaceTasks = HashMap<Pair<Boolean, String>, ThreadRunnable>()

    /** Adds the [task] to its thread. A GL task added while [glThread] is null is rejected. */
    fun addTask(task: ThreadRunnable) {
      val isGl = task is SequencedGlThreadRunnable || task is ReplaceGlThreadRunnable
      // glThread is read once, so a concurrent reset to null can't hit between the check and
      // execute.
      val executor = if (isGl) glThread ?: return task.onTaskRejected() else thread
      if (task is ReplaceThreadRunnable || task is ReplaceGlThreadRunnable) {
        // The key holds isGl, so the same group name on the worker and on the GL thread never
        // replace each other.
        val key = isGl to task.group
        synchronized(newestReplaceTasks) { newestReplaceTasks[key] = task }
        // remove(key, task) succeeds only if no newer task of the key came in meanwhile. A
        // replaced task is then skipped without onTaskRejected. The lock guards the HashMap
        // against callers on several threads.
        executor.execute { if (synchronized(newestReplaceTasks) { newestReplaceTasks.remove(key, task) }) task.run() }
      } else {
        executor.execute(task)
      }
    }
  }
}
