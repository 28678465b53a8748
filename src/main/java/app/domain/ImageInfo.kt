package app.domain

/** A pick-list group (the domain twin of GroupDto). */
data class ImageInfo(
    val name: String,
    val isDisabled: Boolean
)
