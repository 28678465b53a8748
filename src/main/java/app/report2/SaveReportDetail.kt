/*
 * Immutable value for one item-level detail: an optional id, student and order-item ids, an
 * integer reason type and optional notes. equals and hashCode cover all five fields, so details
 * with the same values are interchangeable as set members or map keys.
 */
package app.report2

class SaveReportDetail(id: Int?, studentId: Int, orderItemId: Int, reasonType: Int, notes: String?) {
    val id: Int?
    val studentId: Int
    val orderItemId: Int
    val reasonType: Int
    val notes: String?

    init {
        this.id = id
        this.studentId = studentId
        this.orderItemId = orderItemId
        this.reasonType = reasonType
        this.notes = notes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveReportDetail) return false
        // A null id matches only another null id; the same rule applies to notes below.
        if (id == null) {
            if (other.id != null) return false
        } else if (id != other.id) return false
        if (studentId != other.studentId) return false
        if (orderItemId != other.orderItemId) return false
        if (reasonType != other.reasonType) return false
        if (notes == null) {
            if (other.notes != null) return false
        } else if (notes != other.notes) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: id null, studentId 1, orderItemId 2, reasonType 3 and notes null give 0, 1, 33,
        // 1026, then 31806.
        var result = 0
        result = 31 * result + (if ((id == null)) 0 else id.hashCode())
        result = 31 * result + studentId
        result = 31 * result + orderItemId
        result = 31 * result + reasonType
        result = 31 * result + (if ((notes == null)) 0 else notes.hashCode())
        return result
    }

    override fun toString(): String {
        return "SaveReportDetail(" +
                "id=" + id + ", " +
                "studentId=" + studentId + ", " +
                "orderItemId=" + orderItemId + ", " +
                "reasonType=" + reasonType + ", " +
                "notes=" + notes +
                ")"
    }
}
