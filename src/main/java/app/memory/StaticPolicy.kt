/*
 * A policy that answers every question with the fixed enabled flag, whatever the request.
 */
package app.memory

class StaticPolicy(val enabled: Boolean) : MemoryPolicy {
    override fun isEnabled(): Boolean = enabled

    override fun allows(request: CacheRequest): Boolean = enabled
}
