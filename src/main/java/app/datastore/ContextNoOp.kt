package app.datastore

import android.content.Context

/** Default migrations producer: supplies no migrations. */
object ContextNoOp : (Context) -> List<Nothing> {
    /**
     * Ignores the context and always returns an empty list.
     */
    override fun invoke(p1: Context): List<Nothing> = emptyList()
}
