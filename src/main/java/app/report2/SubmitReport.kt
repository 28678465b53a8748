/*
 * Immutable value pairing event ids with student ids. eventIds must be passed as an ArrayList but
 * is exposed as a read-only List holding that same instance. equals and hashCode compare both
 * lists element by element, in order.
 */
package app.report2

class SubmitReport(eventIds: ArrayList<Int>, studentIds: List<Int>) {
    val eventIds: List<Int>
    val studentIds: List<Int>

    init {
        this.eventIds = eventIds
        this.studentIds = studentIds
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitReport) return false
        if (eventIds != other.eventIds) return false
        if (studentIds != other.studentIds) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventIds.hashCode()
        result = 31 * result + studentIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubmitReport(" +
                "eventIds=" + eventIds + ", " +
                "studentIds=" + studentIds +
                ")"
    }
}
