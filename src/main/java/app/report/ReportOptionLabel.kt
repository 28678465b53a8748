package app.report

import app.report2.ReportModel

// Formats a report row as "last name, first name".
object ReportOptionLabel : (ReportModel.ReportTableRow) -> String {
    /**
     * Example: studentLastName "Lee" and studentFirstName "Sam" give "Lee, Sam".
     */
    override fun invoke(row: ReportModel.ReportTableRow): String {
        return "${row.studentLastName}, ${row.studentFirstName}"
    }
}
