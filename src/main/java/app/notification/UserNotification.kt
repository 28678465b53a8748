/*
 * Parcelable notification payload whose optional color model turns a color name into a palette
 * color, with slate gray as the fallback.
 */
package app.notification

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import compose.theme.ColorPalette
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties.
 */
@Parcelize
data class UserNotification(
    val id: Int,
    val title: String?,
    val color: UserNotification.ColorModel?,
    val icon: String?,
    val message: String?,
    val buttonText: String?,
    val showButton: Boolean
) : Parcelable {

    @Parcelize
    data class ColorModel(
        val name: String?,
        val hex: String?
    ) : Parcelable {
        fun getColorValue(): Color {
            // Matches only name, case-sensitively against the lowercase constants, and never reads
            // hex, so "Red" or a null name yields slate gray.
            return when (this.name) {
                RED -> {
                    ColorPalette.Red
                }

                BLUE -> {
                    ColorPalette.SkyBlue
                }

                YELLOW -> {
                    ColorPalette.Yellow
                }

                else -> {
                    ColorPalette.SlateGray
                }
            }
        }

        companion object {
            const val RED = "red"
            const val BLUE = "blue"
            const val YELLOW = "yellow"
        }
    }
}
