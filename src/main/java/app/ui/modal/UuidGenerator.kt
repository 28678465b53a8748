/*
 * Produces a new random UUID on each call.
 */
package app.ui.modal

import java.util.UUID

internal object UuidGenerator : () -> UUID {
    override fun invoke(): UUID = UUID.randomUUID()
}
