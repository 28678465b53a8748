/*
 * Binds a row to a row action, so a checkbox reports only its checked value.
 */
package app.report

import app.report2.ReportModel.ReportRowItem

class ReportRowToggleHandler(private val action: Function2<Boolean, ReportRowItem, Unit>, private val row: ReportRowItem) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        action(isChecked, row)
    }
}
