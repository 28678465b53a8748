/*
 * Converts one upcoming-delivery event DTO into its domain event as a one-argument function value,
 * copying six fields by name. The bound receiver is never read, so any receiver works.
 */
package app.cart.mapper

import app.report.dto.UpcomingDeliveryDto
import app.report2.UpcomingDelivery
import kotlin.jvm.internal.FunctionReference

class ReportMetaFunction(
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
        val event = p0 as UpcomingDeliveryDto.DeliveryEventDto
        return UpcomingDelivery.DeliveryEvent(
            eventIds = event.eventIds,
            schoolEventName = event.schoolEventName,
            schoolName = event.schoolName,
            storeName = event.storeName,
            isAllSelected = event.isAllSelected,
            hasPaidItems = event.hasPaidItems
        )
    }
}
