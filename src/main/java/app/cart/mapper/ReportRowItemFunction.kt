/*
 * Converts one report row item DTO into its domain item, as a one-argument function value bound to
 * a ReportMapper.
 */
package app.cart.mapper

import app.report.dto.ReportModelDto
import app.report2.ReportModel
import kotlin.jvm.internal.FunctionReference

class ReportRowItemFunction(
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
        val rowItem = p0 as ReportModelDto.ReportRowItemDto
        // The receiver must be a ReportMapper, because it supplies mapReportHeader for the
        // selected reason.
        val reportMapper = receiver as ReportMapper
        // Every field is copied as is except selectedReason, which is converted only when present
        // and otherwise stays null.
        return ReportModel.ReportRowItem(
            isSelected = rowItem.isSelected,
            selectedReason = rowItem.selectedReason?.let { reportMapper.mapReportHeader(it) },
            distributionReportDetailId = rowItem.distributionReportDetailId,
            itemsString = rowItem.itemsString,
            reasonNotesString = rowItem.reasonNotesString,
            notes = rowItem.notes,
            addonsAndCustomizationsString = rowItem.addonsAndCustomizationsString,
            orderItemId = rowItem.orderItemId,
            vendorPriceFormatted = rowItem.vendorPriceFormatted,
            itemType = rowItem.itemType,
            quantity = rowItem.quantity,
            vendorPrice = rowItem.vendorPrice,
            totalVendorPrice = rowItem.totalVendorPrice,
            totalQuantity = rowItem.totalQuantity
        )
    }
}
