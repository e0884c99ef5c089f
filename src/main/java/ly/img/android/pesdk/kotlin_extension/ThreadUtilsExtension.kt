/*
 * Wraps a lambda in one of four ThreadUtils runnable types, each tied to a group name, and adds it
 * to the worker from ThreadUtils.getWorker(). The GL variants also override onTaskRejected to run
 * the caller's onReject.
 */
@file:JvmName("ThreadUtilsExtensionKt")

package ly.img.android.pesdk.kotlin_extension

import ly.img.android.pesdk.utils.ThreadUtils

fun sequencedTask(group: String, task: () -> Unit) {
  ThreadUtils.getWorker().addTask(object : ThreadUtils.SequencedThreadRunnable(group) {
    override fun run() {
      task.invoke()
    }
  })
}

fun replacedTask(group: String, task: () -> Unit) {
  ThreadUtils.getWorker().addTask(object : ThreadUtils.ReplaceThreadRunnable(group) {
    override fun run() {
      task.invoke()
    }
  })
}

/**
 * onReject defaults to a no-op, so callers can pass only the group and a trailing task lambda.
 */
fun sequencedGlTask(group: String, onReject: () -> Unit = {}, task: () -> Unit) {
  ThreadUtils.getWorker().addTask(object : ThreadUtils.SequencedGlThreadRunnable(group) {
    override fun run() {
      task.invoke()
    }

    override fun onTaskRejected() {
      onReject.invoke()
    }
  })
}

fun replacedGlTask(group: String, onReject: () -> Unit = {}, task: () -> Unit) {
  ThreadUtils.getWorker().addTask(object : ThreadUtils.ReplaceGlThreadRunnable(group) {
    override fun run() {
      task.invoke()
    }

    override fun onTaskRejected() {
      onReject.invoke()
    }
  })
}
