package app.util

/** Picks one of two values by a condition. */
object ConditionUtils {
    fun <T> select(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse
}
