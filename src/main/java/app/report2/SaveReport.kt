/*
 * Immutable value pairing a student id with a list of event ids and a success flag; equals,
 * hashCode and toString cover all three. The list is kept as passed, so equality follows its
 * current contents.
 */
package app.report2

class SaveReport(studentId: Int, eventIds: List<Int>, isSuccess: Boolean) {
    val studentId: Int
    val eventIds: List<Int>
    val isSuccess: Boolean

    init {
        this.studentId = studentId
        this.eventIds = eventIds
        this.isSuccess = isSuccess
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveReport) return false
        if (eventIds != other.eventIds) return false
        if (studentId != other.studentId) return false
        if (isSuccess != other.isSuccess) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the list's hash, for example 1 for an empty list, before studentId
        // and the flag are folded in.
        var result = eventIds.hashCode()
        result = 31 * result + studentId
        result = 31 * result + if (isSuccess) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SaveReport(" +
                "eventIds=" + eventIds + ", " +
                "studentId=" + studentId + ", " +
                "isSuccess=" + isSuccess +
                ")"
    }
}
