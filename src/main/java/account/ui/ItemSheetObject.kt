/*
 * Shows a Material3 bottom sheet only while showModal is true. At the top is the available credit,
 * formatted as a price, followed by a period heading and one option row per period. A dismiss
 * request calls onShowModal, and choosing a row passes that period to onPeriodSelected.
 */
package account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.domain.ReducedSelectedListItem
import app.ui2.OptionRow
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import util.formatPrice

/** The cart's sheet: the credits the parent has, and the periods the current tab can show. */
object ItemSheet {
    /**
     * ModalBottomSheet is marked experimental in Material3, so calling it needs this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showSheet(
        availableCredits: Double,
        periods: List<ReducedSelectedListItem>,
        showModal: Boolean,
        onShowModal: () -> Unit,
        onPeriodSelected: (ReducedSelectedListItem) -> Unit,
    ) {
        if (!showModal) return
        ModalBottomSheet(onDismissRequest = onShowModal) {
            Column(Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(R.string.credits) + ": " + formatPrice(availableCredits, true),
                    color = ColorPalette.SlateGray,
                    fontWeight = FontWeight.SemiBold,
                    style = ThemeDefaults.defaults.titleMedium,
                )
                Text(text = stringResource(R.string.period_heading), color = ColorPalette.GrayBlue, modifier = Modifier.padding(top = 12.dp))
                // Each row's mark comes from the period's own isSelected flag, not from a separate
                // selected argument. A choice only calls onPeriodSelected; the sheet stays open
                // until the caller changes showModal.
                periods.forEach { period -> OptionRow(period.text, period.isSelected) { onPeriodSelected(period) } }
            }
        }
    }
}
