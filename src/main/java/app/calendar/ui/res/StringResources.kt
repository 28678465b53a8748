package app.calendar.ui.res

import app.R

/** Resources picked by value for the calendar's card views. */
object StringResources {
    /** The brand's icon; no brand art is at hand, so every brand shows the placeholder card shape. */
    fun brandIcon(brand: String): Int = R.drawable.ic_card_field_icon
}
