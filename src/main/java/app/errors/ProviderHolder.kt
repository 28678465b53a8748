/*
 * Holds one shared bb.a_2 instance, created when the object is first accessed.
 */
package app.errors

internal object ProviderHolder {
    @JvmField
    val provider: bb.a_2 = bb.a_2()
}
