/*
 * Holds constant cache settings: all three flags are true and threadCount is four.
 */
package app.memory

import app.performance.PerformancePolicy

class CacheConfig {
    val trimOnLowMemory = true

    val observeNetwork = true

    val allowCallbacks: Boolean = true

    val threadCount: Int = 4

    val performancePolicy = PerformancePolicy.RESPECT_PERFORMANCE
}
