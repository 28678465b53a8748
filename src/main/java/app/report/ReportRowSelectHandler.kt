/*
 * Adapts a two-argument row action to a checked callback by binding its row.
 */
package app.report

import app.report2.ReportModel.ReportRowItem

class ReportRowSelectHandler(private val action: Function2<Boolean, ReportRowItem, Unit>, private val row: ReportRowItem) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        action(isChecked, row)
    }
}
