/*
 * Converts between YearMonth and LocalDate: a month's first day, and a date's month.
 */
package app.dates

import java.time.LocalDate
import java.time.YearMonth

object DateUtils {
    fun firstDayOfMonth(yearMonth: YearMonth): LocalDate = yearMonth.atDay(1)

    fun yearMonthOf(date: LocalDate): YearMonth = YearMonth.from(date)
}
