/*
 * Forwards its fields to reportCard under new names, passing enabled as isHalfWidth and selected
 * as isClickable; onClick must really be a NavigateToInteractiveReports, or the cast throws.
 */
package app.ui

import androidx.compose.runtime.Composable

class SectionContent(
    val onClick: () -> Unit,
    val enabled: Boolean,
    val selected: Boolean,
    val title: String,
    val subtitle: String,
    val flags: Int,
) {
    @Composable
    operator fun invoke() {

        reportCard(
            navigateToInteractiveReport = onClick as NavigateToInteractiveReports,
            isHalfWidth = enabled,
            isClickable = selected,
            headerText = title,
            bodyText = subtitle,
        )
    }
}
