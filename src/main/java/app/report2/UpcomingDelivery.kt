/*
 * Groups DeliveryEvent entries under one formatted date, together with an active count. Both
 * classes are value holders whose equals, hashCode and toString cover every field. List fields
 * compare with List.equals, so two deliveries are equal only when their events match pairwise, in
 * order. The events ArrayList given to the constructor is kept and exposed as a read-only List.
 */
package app.report2

class UpcomingDelivery(activeCount: Int, eventDateFormatted: String, events: ArrayList<DeliveryEvent>) {
    val eventDateFormatted: String
    val events: List<DeliveryEvent>
    /**
     * activeCount is stored as given; this class does not count events itself.
     */
    val activeCount: Int

    init {
        this.eventDateFormatted = eventDateFormatted
        this.events = events
        this.activeCount = activeCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpcomingDelivery) return false
        if (eventDateFormatted != other.eventDateFormatted) return false
        if (events != other.events) return false
        if (activeCount != other.activeCount) return false
        return true
    }

    /**
     * Folds the date, the events and the count with multiplier 31. Example: date "a", no events
     * and activeCount 3 give 97, then 31*97+1 = 3008, then 31*3008+3 = 93251.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + eventDateFormatted.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + activeCount
        return result
    }

    override fun toString(): String {
        return "UpcomingDelivery(" +
                "eventDateFormatted=" + eventDateFormatted + ", " +
                "events=" + events + ", " +
                "activeCount=" + activeCount +
                ")"
    }

    /**
     * One event entry: its event ids, optional store, school and school-event names, and two
     * flags. The eventIds list is stored as passed, so its later contents decide equality.
     */
    class DeliveryEvent(eventIds: List<Int>, storeName: String?, schoolName: String?, schoolEventName: String?, hasPaidItems: Boolean, isAllSelected: Boolean) {
        val eventIds: List<Int>
        val storeName: String?
        val schoolName: String?
        val schoolEventName: String?
        val hasPaidItems: Boolean
        val isAllSelected: Boolean

        init {
            this.eventIds = eventIds
            this.storeName = storeName
            this.schoolName = schoolName
            this.schoolEventName = schoolEventName
            this.hasPaidItems = hasPaidItems
            this.isAllSelected = isAllSelected
        }

        /**
         * Checks eventIds via List.equals first. Each nullable name matches only another null or
         * an equal string, and the two flags must match exactly.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeliveryEvent) return false
            if (eventIds != other.eventIds) return false
            if (storeName == null) {
                if (other.storeName != null) return false
            } else if (storeName != other.storeName) return false
            if (schoolName == null) {
                if (other.schoolName != null) return false
            } else if (schoolName != other.schoolName) return false
            if (schoolEventName == null) {
                if (other.schoolEventName != null) return false
            } else if (schoolEventName != other.schoolEventName) return false
            if (hasPaidItems != other.hasPaidItems) return false
            if (isAllSelected != other.isAllSelected) return false
            return true
        }

        /**
         * Example: empty eventIds and three null names give 1, 31, 961, 29791; hasPaidItems true
         * then gives 923522, and isAllSelected false gives 28629182.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + eventIds.hashCode()
            result = 31 * result + (if ((storeName == null)) 0 else storeName.hashCode())
            result = 31 * result + (if ((schoolName == null)) 0 else schoolName.hashCode())
            result = 31 * result + (if ((schoolEventName == null)) 0 else schoolEventName.hashCode())
            result = 31 * result + if (hasPaidItems) 1 else 0
            result = 31 * result + if (isAllSelected) 1 else 0
            return result
        }

        /**
         * Prints all six properties in declaration order, with null names shown as null.
         */
        override fun toString(): String {
            return "DeliveryEvent(" +
                    "eventIds=" + eventIds + ", " +
                    "storeName=" + storeName + ", " +
                    "schoolName=" + schoolName + ", " +
                    "schoolEventName=" + schoolEventName + ", " +
                    "hasPaidItems=" + hasPaidItems + ", " +
                    "isAllSelected=" + isAllSelected +
                    ")"
        }
    }
}
