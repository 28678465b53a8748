/*
 * One child's record, with school, grade teacher and organisation type, plus flags for payment,
 * invitation, inactive state and orders.
 */
package app.model2

data class ChildrenInfo(
    val id: Int,
    val firstName: String,
    val hasProgramPayment: Boolean,
    val schoolName: String,
    val orgType: Int,
    val isInactive: Boolean,
    val isInvited: Boolean,
    val gradeTeacher: String,
    val hasOrders: Boolean
)
