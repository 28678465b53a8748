package app.domain

/** A pick-list entry (the domain twin of SelectedListItemDto), as DomainMapper builds it. */
data class LocationItem(
    val isDisabled: Boolean,
    val data: MessageAttachment?,
    val isSelected: Boolean,
    val group: String,
    val text: String,
    val value: String
)
