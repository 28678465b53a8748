/*
 * Immutable value of a non-null reasonNotesString and an int id, with equality, hashing and text
 * built from both.
 */
package app.report2

class SaveReportResponse(reasonNotesString: String, id: Int) {
    val reasonNotesString: String
    val id: Int

    init {
        this.reasonNotesString = reasonNotesString
        this.id = id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveReportResponse) return false
        if (id != other.id) return false
        if (reasonNotesString != other.reasonNotesString) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // id is folded in first, so id 2 with the text "a" gives 31*2+97 = 159.
        result = 31 * result + id
        result = 31 * result + reasonNotesString.hashCode()
        return result
    }

    override fun toString(): String {
        return "SaveReportResponse(" +
                "id=" + id + ", " +
                "reasonNotesString=" + reasonNotesString +
                ")"
    }
}
