/*
 * Index callback that reads the element at the given position, throwing if out of range, and
 * returns null.
 */
package app.cart

class TreatLunchItemCallback(
    private val kind: Int,
    private val items: List<*>,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                items[(value as Number).toInt()]
                return null
            }
            else -> {
                items[(value as Number).toInt()]
                return null
            }
        }
    }
}
