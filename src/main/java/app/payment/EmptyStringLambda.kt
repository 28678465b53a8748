/*
 * Shared predicate object that returns true only for empty strings.
 */
package app.payment

object EmptyStringLambda : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}
