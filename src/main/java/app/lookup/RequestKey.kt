/*
 * Lookup key whose data-class equality compares source, nullable token and scope.
 */
package app.lookup

import app.core.Scope
import app.core.Source

data class RequestKey(
    val source: Source,
    val token: String?,
    val scope: Scope,
) : LookupKey()
