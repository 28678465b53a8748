package app.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A pick-list entry (the domain twin of SelectedListItemDto), as DomainMapper builds it. */
@Parcelize
data class LocationItem(
    val isDisabled: Boolean,
    val data: MessageAttachment?,
    val isSelected: Boolean,
    val group: String,
    val text: String,
    val value: String
) : Parcelable
