package app.cards

import app.report2.DistributionSelectedItem

private class ItemAccessLambda(
    val tag: Int,
    val list: List<*>,
) : Function1<Int, Any?> {
    // Only the last variant yields a value; the others look the item up and return null
    override fun invoke(index: Int) =
        when (tag) {
            // The lookup still throws IndexOutOfBoundsException for a bad index, even though the
            // element is discarded.
            0 -> {
                list[index]
                null
            }
            1 -> {
                list[index]
                null
            }
            2 -> {
                list[index]
                null
            }
            else -> (list[index] as DistributionSelectedItem).value
        }
}
