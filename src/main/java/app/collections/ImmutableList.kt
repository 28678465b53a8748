/*
 * Defines a read-only list type whose private sub-list view reads a source list at index plus a
 * fixed offset. Nested sub-lists add their offsets onto the same source instead of wrapping one
 * view in another.
 */
package app.collections

interface ImmutableList<E> : List<E> {

    private class ImmutableSubList<E>(source: ImmutableList<E>, offset: Int, toIndex: Int) :
        ImmutableList<E>, Sa.c_2<E>() {
        private val source: ImmutableList<E>
        private val offset: Int
        private val length: Int

        init {
            this.source = source
            this.offset = offset
            Fb.c_2.e(offset, toIndex, source.size)
            this.length = toIndex - offset
        }

        // Size of this sub-list
        override fun e(): Int {
            return length
        }

        override fun get(index: Int): E {
            Fb.c_2.a(index, length)
            return source.get(index + offset)
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            Fb.c_2.e(fromIndex, toIndex, length)
            // For example, a view with offset 2 asked for subList(1, 3) reads source indices 3 and
            // 4.
            return ImmutableSubList<E>(source, fromIndex + offset, toIndex + offset)
        }
    }
}
