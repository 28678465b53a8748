/*
 * Declares a set type whose add and remove accept any object and return b_2.
 */
package app.collections

import d0.b_2

interface MutableSet<E> : ImmutableSet<E> {
    fun add(element: Object?): b_2<E?>

    fun remove(element: Object?): b_2<E?>

}
