/*
 * String constants named for the report modal's No, Yes and Edit choices.
 */
package app.report

object Constants {
    const val MODAL_REPORT_NO = "No"
    const val MODAL_REPORT_YES = "Yes"
    const val MODAL_REPORT_EDIT = "Edit"
}
