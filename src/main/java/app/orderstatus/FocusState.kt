package app.orderstatus

/** The organisation type of a profile (orgType 0, 1, 2 index the first three) and the school tabs' states. */
enum class FocusState {
    School,
    Camp,
    Business,
    Undefined,
    CANCELED,
    FINISHED,
    MEDIA,
    EDITORIAL,
}
