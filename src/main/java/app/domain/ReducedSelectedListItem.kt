package app.domain

/** A period entry with an Int value (the domain twin of ReducedSelectedListItemDto). */
data class ReducedSelectedListItem(
    val isDisabled: Boolean,
    val isSelected: Boolean,
    val group: String,
    val text: String,
    val value: Int
)
