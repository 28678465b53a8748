/*
 * Renders one lazy-list row by index, choosing the row kind by tag. Tag 0 draws a SelectedPlace as
 * a payment list item; clicking it calls onClick with the place and then onSelect. Any other tag
 * draws a report table as an action button, casting onClick to the pivot state list and onSelect
 * to the view model for its content.
 */
package app.cards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.model.SelectedPlace
import app.report2.ReportModel

private class ItemRowLambda(
    val tag: Int,
    val items: List<*>,
    val onClick: Any?,
    val onSelect: Any?,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun LazyItemScope.invoke(index: Int) {
        when (tag) {
            0 -> {
                with(items[index] as SelectedPlace) {
                    PaymentComponents.PaymentListItem(
                        selectedPlace = this,
                        onClick = {
                            (onClick as (SelectedPlace) -> Unit)(it)
                            (onSelect as () -> Unit)()
                        },
                        null,
                    )
                }
            }
            else -> {
                with(items[index] as ReportModel.ReportTable) {
                    showActionButton(
                        label = "$title ($detail)",
                        text = row1 ?: "",
                        content =
                            ReportTableContent(
                                report = this,
                                pivotModeState = onClick as ArrayList<*>,
                                viewModel = onSelect as InteractiveReportViewModel,
                            ),
                    )
                }
            }
        }
    }
}
