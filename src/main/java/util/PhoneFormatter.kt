package util

/** Formats a phone number's digits the US way, "(xxx) xxx-xxxx", as far as the digits go. */
object PhoneFormatter {
    fun format(number: String): String {
        val d = number.filter { it.isDigit() }.take(10)
        return when {
            d.length <= 3 -> d
            d.length <= 6 -> "(${d.take(3)}) ${d.drop(3)}"
            else -> "(${d.take(3)}) ${d.substring(3, 6)}-${d.drop(6)}"
        }
    }
}
