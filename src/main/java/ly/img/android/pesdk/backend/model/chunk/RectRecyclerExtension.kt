@file:JvmName("RectRecyclerKt")

package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect

/**
 * Extension method for [recycle]-ing [this] [Rect].
 */
fun Rect.recycle() = RectRecycler.recycle(this)

/**
 * Extension helper for some [recycle]ing.
 */
inline infix fun <A> A.andRecycle(b: MultiRect): A = apply { b.recycle() }

/**
 * Extension helper for some [recycle]ing.
 */
inline infix fun <A> A.andRecycle(b: Rect): A = apply { b.recycle() }
