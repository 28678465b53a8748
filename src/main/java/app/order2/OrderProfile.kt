package app.order2

import app.domain.ImageInfo

/**
 * A student in the order students list of a day: value is the student id, text the name, and
 * data the stores serving that day.
 */
data class OrderProfile(
    val data: Data?,
    val disabled: Boolean?,
    val selected: Boolean?,
    val group: ImageInfo?,
    val text: String,
    val value: Int,
) {
    data class Data(val stores: List<OrderStore>?)
}
