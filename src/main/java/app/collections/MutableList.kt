/*
 * Declares a list type extending ImmutableList whose add, remove, set, sort and removeAt
 * operations each return a MutableList, so calls chain on each result.
 */
package app.collections

import b0.b_2
import b0.f_2

interface MutableList<E> : ImmutableList<E> {
    fun add(element: E): MutableList<E>

    fun addAll(elements: Collection<E>): MutableList<E>

    fun add(index: Int, element: E): MutableList<E>

    fun remove(element: E): MutableList<E>

    fun removeAll(elements: Collection<E>): MutableList<E>

    fun set(index: Int, element: E): MutableList<E>

    fun sortBy(comparator: b_2.a): MutableList<E>

    fun toBuilder(): f_2

    fun removeAt(index: Int): MutableList<E>
}
