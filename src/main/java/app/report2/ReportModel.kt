/*
 * Holds a report as a tree: a ReportModel carries a store name, a formatted event date, an opened
 * flag and its ReportTable list; each table holds ReportTableRow entries, and each row holds
 * ReportRowItem entries. Every class writes equals, hashCode and toString by hand over all its
 * fields, so comparing two models walks the whole tree down to single items through List.equals.
 * Lists are stored as the instances passed in. ReportRowItem and ReportTableRow keep some
 * properties var, so those nodes, and the hash of every node above them, can change after
 * construction.
 */
package app.report2

class ReportModel(storeName: String?, eventDateFormatted: String?, reportOpened: Boolean, reportTables: List<ReportTable>) {
    val storeName: String?
    val eventDateFormatted: String?
    val isReportOpened: Boolean
    val reportTables: List<ReportTable>

    init {
        this.storeName = storeName
        this.eventDateFormatted = eventDateFormatted
        this.isReportOpened = reportOpened
        // The list instance passed in is kept, so later changes to it through another reference
        // show up in this model's equality and hash.
        this.reportTables = reportTables
    }

    /**
     * Builds a new model that shares the other three values and takes the given tables. This
     * instance stays as it was, since all its properties are val.
     */
    fun withReportTables(reportTables: List<ReportTable>): ReportModel {
        return ReportModel(storeName, eventDateFormatted, isReportOpened, reportTables)
    }

    /**
     * Checks fields in declaration order and returns false at the first mismatch. A null string
     * matches only another null, and tables compare element by element through ReportTable.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportModel) return false
        if (storeName == null) {
            if (other.storeName != null) return false
        } else if (storeName != other.storeName) return false
        if (eventDateFormatted == null) {
            if (other.eventDateFormatted != null) return false
        } else if (eventDateFormatted != other.eventDateFormatted) return false
        if (isReportOpened != other.isReportOpened) return false
        if (reportTables != other.reportTables) return false
        return true
    }

    /**
     * Starts at 0 and folds each field with multiplier 31 in the order equals checks them, with
     * null strings adding 0, so models that are equal by equals hash alike. Example: both strings
     * null, opened true and an empty table list give 0, 0, 1, then 31*1+1 = 32, since an empty
     * List hashes to 1.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (if ((storeName == null)) 0 else storeName.hashCode())
        result = 31 * result + (if ((eventDateFormatted == null)) 0 else eventDateFormatted.hashCode())
        result = 31 * result + if (isReportOpened) 1 else 0
        result = 31 * result + reportTables.hashCode()
        return result
    }

    /**
     * Lists all four properties. The tables part comes from each ReportTable's own toString, so
     * the text includes every nested row and item.
     */
    override fun toString(): String {
        return "ReportModel(" +
                "storeName=" + storeName + ", " +
                "eventDateFormatted=" + eventDateFormatted + ", " +
                "isReportOpened=" + isReportOpened + ", " +
                "reportTables=" + reportTables +
                ")"
    }

    /**
     * One table: four optional strings, its rows and three integer totals. The constructor
     * requires an ArrayList but exposes it as a read-only List holding that same instance, so
     * changes made through the caller's ArrayList still show here.
     */
    class ReportTable(formattedWindowDetails: String?, groupKey: String?, name: String?, window: String?, rows: ArrayList<ReportTableRow>, totalOrder: Int, totalItems: Int, totalVendorPrice: Int) {
        val formattedWindowDetails: String?
        val groupKey: String?
        val name: String?
        val window: String?
        val rows: List<ReportTableRow>
        /**
         * The totals are stored as given; nothing in this class derives them from rows.
         */
        val totalOrder: Int
        val totalItems: Int
        val totalVendorPrice: Int

        init {
            this.formattedWindowDetails = formattedWindowDetails
            this.groupKey = groupKey
            this.name = name
            this.window = window
            this.rows = rows
            this.totalOrder = totalOrder
            this.totalItems = totalItems
            this.totalVendorPrice = totalVendorPrice
        }

        /**
         * Checks the four nullable strings, then rows via List.equals, then the totals; any single
         * difference returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportTable) return false
            if (formattedWindowDetails == null) {
                if (other.formattedWindowDetails != null) return false
            } else if (formattedWindowDetails != other.formattedWindowDetails) return false
            if (groupKey == null) {
                if (other.groupKey != null) return false
            } else if (groupKey != other.groupKey) return false
            if (name == null) {
                if (other.name != null) return false
            } else if (name != other.name) return false
            if (window == null) {
                if (other.window != null) return false
            } else if (window != other.window) return false
            if (rows != other.rows) return false
            if (totalOrder != other.totalOrder) return false
            if (totalItems != other.totalItems) return false
            if (totalVendorPrice != other.totalVendorPrice) return false
            return true
        }

        /**
         * Uses the same 31-based fold as the model's hash. Example: all strings null, empty rows
         * and zero totals give 0 after the strings, 1 after rows, then 31, 961 and 29791. Larger
         * inputs wrap silently on Int overflow.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (if ((formattedWindowDetails == null)) 0 else formattedWindowDetails.hashCode())
            result = 31 * result + (if ((groupKey == null)) 0 else groupKey.hashCode())
            result = 31 * result + (if ((name == null)) 0 else name.hashCode())
            result = 31 * result + (if ((window == null)) 0 else window.hashCode())
            result = 31 * result + rows.hashCode()
            result = 31 * result + totalOrder
            result = 31 * result + totalItems
            result = 31 * result + totalVendorPrice
            return result
        }

        override fun toString(): String {
            return "ReportTable(" +
                    "formattedWindowDetails=" + formattedWindowDetails + ", " +
                    "groupKey=" + groupKey + ", " +
                    "name=" + name + ", " +
                    "window=" + window + ", " +
                    "rows=" + rows + ", " +
                    "totalOrder=" + totalOrder + ", " +
                    "totalItems=" + totalItems + ", " +
                    "totalVendorPrice=" + totalVendorPrice +
                    ")"
        }
    }

    /**
     * One item line in a row. The first five properties are var, so selection, reason and notes
     * can be edited after construction. Because equals and hashCode read them, editing one changes
     * the item's hash, so an item must not be edited while it serves as a key in a hash-based set
     * or map.
     */
    class ReportRowItem(isSelected: Boolean, distributionReportDetailId: Int?, selectedReason: DistributionSelectedItem?, notes: String?, reasonNotesString: String?, itemsString: String?, orderItemId: Int, addonsAndCustomizationsString: String?, quantity: Int, vendorPrice: Double, vendorPriceFormatted: String?, itemType: Int, totalQuantity: Int, totalVendorPrice: Double) {
        /**
         * These initial values are overwritten at once in init, so only the constructor arguments
         * decide the starting state.
         */
        var isSelected: Boolean = false
        var distributionReportDetailId: Int? = null
        var selectedReason: DistributionSelectedItem? = null
        var notes: String? = null
        var reasonNotesString: String? = null
        /**
         * From here on the properties are val and fixed at construction.
         */
        val itemsString: String?
        val orderItemId: Int
        val addonsAndCustomizationsString: String?
        val quantity: Int
        val vendorPrice: Double
        val vendorPriceFormatted: String?
        val itemType: Int
        val totalQuantity: Int
        val totalVendorPrice: Double

        init {
            this.isSelected = isSelected
            this.distributionReportDetailId = distributionReportDetailId
            this.selectedReason = selectedReason
            this.notes = notes
            this.reasonNotesString = reasonNotesString
            this.itemsString = itemsString
            this.orderItemId = orderItemId
            this.addonsAndCustomizationsString = addonsAndCustomizationsString
            this.quantity = quantity
            this.vendorPrice = vendorPrice
            this.vendorPriceFormatted = vendorPriceFormatted
            this.itemType = itemType
            this.totalQuantity = totalQuantity
            this.totalVendorPrice = totalVendorPrice
        }

        /**
         * Compares all fourteen properties in declaration order and returns false at the first
         * difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportRowItem) return false
            if (isSelected != other.isSelected) return false
            if (distributionReportDetailId == null) {
                if (other.distributionReportDetailId != null) return false
            } else if (distributionReportDetailId != other.distributionReportDetailId) return false
            // The reason compares by value through DistributionSelectedItem.equals, which covers
            // all five of its fields.
            if (selectedReason == null) {
                if (other.selectedReason != null) return false
            } else if (selectedReason != other.selectedReason) return false
            if (notes == null) {
                if (other.notes != null) return false
            } else if (notes != other.notes) return false
            if (reasonNotesString == null) {
                if (other.reasonNotesString != null) return false
            } else if (reasonNotesString != other.reasonNotesString) return false
            if (itemsString == null) {
                if (other.itemsString != null) return false
            } else if (itemsString != other.itemsString) return false
            if (orderItemId != other.orderItemId) return false
            if (addonsAndCustomizationsString == null) {
                if (other.addonsAndCustomizationsString != null) return false
            } else if (addonsAndCustomizationsString != other.addonsAndCustomizationsString) return false
            if (quantity != other.quantity) return false
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==
            // on primitive doubles; totalVendorPrice below follows the same rule.
            if (java.lang.Double.compare(vendorPrice, other.vendorPrice) != 0) return false
            if (vendorPriceFormatted == null) {
                if (other.vendorPriceFormatted != null) return false
            } else if (vendorPriceFormatted != other.vendorPriceFormatted) return false
            if (itemType != other.itemType) return false
            if (totalQuantity != other.totalQuantity) return false
            if (java.lang.Double.compare(totalVendorPrice, other.totalVendorPrice) != 0) return false
            return true
        }

        /**
         * Starts from isSelected as 1 or 0 and folds the other thirteen properties with multiplier
         * 31. For example, isSelected true with a null detail id gives 31*1+0 = 31 after two
         * steps. Double.hashCode agrees with the Double.compare test in equals on NaN and signed
         * zeros.
         */
        override fun hashCode(): Int {
            var result = if (isSelected) 1 else 0
            result = 31 * result + (if ((distributionReportDetailId == null)) 0 else distributionReportDetailId.hashCode())
            result = 31 * result + (if ((selectedReason == null)) 0 else selectedReason.hashCode())
            result = 31 * result + (if ((notes == null)) 0 else notes.hashCode())
            result = 31 * result + (if ((reasonNotesString == null)) 0 else reasonNotesString.hashCode())
            result = 31 * result + (if ((itemsString == null)) 0 else itemsString.hashCode())
            result = 31 * result + orderItemId
            result = 31 * result + (if ((addonsAndCustomizationsString == null)) 0 else addonsAndCustomizationsString.hashCode())
            result = 31 * result + quantity
            result = 31 * result + java.lang.Double.hashCode(vendorPrice)
            result = 31 * result + (if ((vendorPriceFormatted == null)) 0 else vendorPriceFormatted.hashCode())
            result = 31 * result + itemType
            result = 31 * result + totalQuantity
            result = 31 * result + java.lang.Double.hashCode(totalVendorPrice)
            return result
        }

        /**
         * Prints all fourteen properties; selectedReason appears through
         * DistributionSelectedItem.toString.
         */
        override fun toString(): String {
            return "ReportRowItem(" +
                    "isSelected=" + isSelected + ", " +
                    "distributionReportDetailId=" + distributionReportDetailId + ", " +
                    "selectedReason=" + selectedReason + ", " +
                    "notes=" + notes + ", " +
                    "reasonNotesString=" + reasonNotesString + ", " +
                    "itemsString=" + itemsString + ", " +
                    "orderItemId=" + orderItemId + ", " +
                    "addonsAndCustomizationsString=" + addonsAndCustomizationsString + ", " +
                    "quantity=" + quantity + ", " +
                    "vendorPrice=" + vendorPrice + ", " +
                    "vendorPriceFormatted=" + vendorPriceFormatted + ", " +
                    "itemType=" + itemType + ", " +
                    "totalQuantity=" + totalQuantity + ", " +
                    "totalVendorPrice=" + totalVendorPrice +
                    ")"
        }
    }

    /**
     * One student's row: a nullable success flag, submission and system flags, its items and two
     * totals. Only isSuccess is var. items keeps the ArrayList passed in behind a read-only List
     * type.
     */
    class ReportTableRow(isSuccess: Boolean?, isSubmitted: Boolean, items: ArrayList<ReportRowItem>, studentId: Int, studentLastName: String?, studentFirstName: String?, isSystem: Boolean, totalQuantity: Int, totalVendorPrice: Double) {
        /**
         * Holds true, false or null; the initial null is replaced at once by the constructor
         * argument.
         */
        var isSuccess: Boolean? = null
        val isSubmitted: Boolean
        val items: List<ReportRowItem>
        val studentId: Int
        val studentLastName: String?
        val studentFirstName: String?
        val isSystem: Boolean
        /**
         * The totals are stored as given and are not computed from items in this class.
         */
        val totalQuantity: Int
        val totalVendorPrice: Double

        init {
            this.isSuccess = isSuccess
            this.isSubmitted = isSubmitted
            this.items = items
            this.studentId = studentId
            this.studentLastName = studentLastName
            this.studentFirstName = studentFirstName
            this.isSystem = isSystem
            this.totalQuantity = totalQuantity
            this.totalVendorPrice = totalVendorPrice
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportTableRow) return false
            // Kotlin's != on nullable values is null-safe, so this one line covers null on either
            // side without a separate branch.
            if (isSuccess != other.isSuccess) return false
            if (isSubmitted != other.isSubmitted) return false
            if (items != other.items) return false
            if (studentId != other.studentId) return false
            if (studentLastName == null) {
                if (other.studentLastName != null) return false
            } else if (studentLastName != other.studentLastName) return false
            if (studentFirstName == null) {
                if (other.studentFirstName != null) return false
            } else if (studentFirstName != other.studentFirstName) return false
            if (isSystem != other.isSystem) return false
            if (totalQuantity != other.totalQuantity) return false
            if (java.lang.Double.compare(totalVendorPrice, other.totalVendorPrice) != 0) return false
            return true
        }

        override fun hashCode(): Int {
            // A null isSuccess starts the hash at 0. Otherwise Boolean.hashCode gives 1231 for
            // true and 1237 for false, unlike the 1 or 0 added below for isSubmitted and isSystem.
            var result = if ((isSuccess == null)) 0 else isSuccess.hashCode()
            result = 31 * result + if (isSubmitted) 1 else 0
            result = 31 * result + items.hashCode()
            result = 31 * result + studentId
            result = 31 * result + (if ((studentLastName == null)) 0 else studentLastName.hashCode())
            result = 31 * result + (if ((studentFirstName == null)) 0 else studentFirstName.hashCode())
            result = 31 * result + if (isSystem) 1 else 0
            result = 31 * result + totalQuantity
            result = 31 * result + java.lang.Double.hashCode(totalVendorPrice)
            return result
        }

        /**
         * Prints all nine properties, with items shown through each ReportRowItem's toString.
         */
        override fun toString(): String {
            return "ReportTableRow(" +
                    "isSuccess=" + isSuccess + ", " +
                    "isSubmitted=" + isSubmitted + ", " +
                    "items=" + items + ", " +
                    "studentId=" + studentId + ", " +
                    "studentLastName=" + studentLastName + ", " +
                    "studentFirstName=" + studentFirstName + ", " +
                    "isSystem=" + isSystem + ", " +
                    "totalQuantity=" + totalQuantity + ", " +
                    "totalVendorPrice=" + totalVendorPrice +
                    ")"
        }
    }
}
