/*
 * Calls the action for its row with true, as a checkbox click would.
 */
package app.report

import app.report2.ReportModel.ReportRowItem

class ReportRowAutoSelectHandler(private val action: Function2<Boolean, ReportRowItem, Unit>, private val row: ReportRowItem) : Function0<Unit> {
    override fun invoke() {
        action(true, row)
    }
}
