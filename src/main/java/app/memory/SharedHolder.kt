/*
 * Process-wide mutable slot for one DiskCache, null until assigned.
 */
package app.memory

import cache.disk.DiskCache

object SharedHolder {
    @JvmField
    var delegate: DiskCache? = null
}
