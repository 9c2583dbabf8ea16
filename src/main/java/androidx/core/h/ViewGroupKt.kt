/*
 * Extension functions that walk a ViewGroup's children by index: one as a Sequence that makes a
 * fresh iterator on each pass, the other as an iterator whose remove deletes the child it last
 * returned.
 */
@file:JvmName("d0")

package androidx.core.h

import android.view.View
import android.view.ViewGroup

fun ViewGroup.a(): Sequence<View> = object : Sequence<View> {
    override fun iterator() = this@a.b()
}

fun ViewGroup.b(): Iterator<View> {
  return object : MutableIterator<View> {
    private var index = 0

    override fun next() = getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun hasNext() = index < childCount

    override fun remove() = removeViewAt(--index)
  }
}
