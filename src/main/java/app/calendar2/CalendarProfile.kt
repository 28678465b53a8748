package app.calendar2

import app.domain.ImageInfo

data class CalendarProfile(
    val disabled: Boolean,
    val isSelected: Boolean,
    val group: ImageInfo?,
    val text: String, // Represents the name of the student like Spongebob
    val value: Int // Represents the ID of the object
) {
    /**
     * Returns a changed copy and leaves this instance as it is, so callers must store the result.
     */
    fun withSelected(selected: Boolean) = this.copy(isSelected = selected)
}
