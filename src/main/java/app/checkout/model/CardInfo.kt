/*
 * Compact card summary whose hand-written hashCode mixes the same four fields that the generated
 * equals compares, so equal values still hash alike.
 */
package app.checkout.model

data class CardInfo(
        val expMonth: Int,
        val expYear: Int,
        val brand: String,
        val lastNums: String
) {

    // hashed and printed in brand-first order
    override fun hashCode(): Int {
        // Standard 31-multiplier fold: the brand hash seeds it, then expMonth, expYear and the
        // lastNums hash are folded in turn.
        var result = brand.hashCode()
        result = 31 * result + expMonth
        result = 31 * result + expYear
        result = 31 * result + lastNums.hashCode()
        return result
    }

    override fun toString(): String =
            "CardInfo(brand=$brand, expMonth=$expMonth, expYear=$expYear, lastNums=$lastNums)"
}
