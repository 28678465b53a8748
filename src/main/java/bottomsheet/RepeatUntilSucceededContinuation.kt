@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package bottomsheet

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Keeps the locals of repeatUntilSucceededOrLimit between suspensions and resumes it. */
class RepeatUntilSucceededContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /**
     * limit, attempts and block keep the loop's locals across suspensions.
     */
    var limit: Int = 0
    var attempts: Int = 0
    var block: Function1<*, *>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call below as a resumption of this frame.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters repeatUntilSucceededOrLimit with this continuation, so it can read the saved
        // fields and the stored result.
        return (::repeatUntilSucceededOrLimit as (Int, Any?, Continuation<Any?>) -> Any?)(0, null, this)
    }
}
