/*
 * Turns a Boolean callback into a call of callback with the fixed item, discarding the Boolean.
 */
package app.ui2

class ForwardAction<T : Any>(
        private val callback : (T) -> Unit,
        private val item : T
) : (Boolean) -> Unit {
    override fun invoke(value : Boolean) {
        callback(item)
    }
}
