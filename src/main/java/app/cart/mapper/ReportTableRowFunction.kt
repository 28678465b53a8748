/*
 * Converts one report table row DTO into its domain row. The row's items are mapped through a
 * ReportRowItemFunction bound to the same ReportMapper, using that mapper's DomainMapper.
 */
package app.cart.mapper

import app.report.dto.ReportModelDto
import app.report2.ReportModel
import kotlin.jvm.internal.FunctionReference

class ReportTableRowFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) :
    FunctionReference(arity, receiver, owner, name, signature, flags),
    Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        val row = p0 as ReportModelDto.ReportTableRowDto
        val reportMapper = receiver as ReportMapper
        // A new item function is built on every call and carries over this function's receiver, so
        // item mapping reaches the same ReportMapper.
        val rowItemFunction = ReportRowItemFunction(
            1, reportMapper, ReportMapper::class.java, "mapToReportRowItem",
            "mapToReportRowItem(Lcom/example/mealapp/data/models/organisation/ReportModelDto\$ReportRowItemDto;)Lcom/example/mealapp/domain/entity/organisation/ReportModel\$ReportRowItem;",
            0
        )
        // Items are copied into a new ArrayList, and the other fields pass through unchanged.
        return ReportModel.ReportTableRow(
            isSubmitted = row.isSubmitted,
            isSuccess = row.isSuccess,
            items = ArrayList(reportMapper.mapper.mapList(row.items, rowItemFunction) as List<ReportModel.ReportRowItem>),
            totalQuantity = row.totalQuantity,
            totalVendorPrice = row.totalVendorPrice,
            studentFirstName = row.studentFirstName,
            studentLastName = row.studentLastName,
            studentId = row.studentId,
            isSystem = row.isSystem
        )
    }
}
