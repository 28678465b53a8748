/*
 * Declares a read-only map whose mutable sub-map view converts back to an ImmutableMap.
 */
package app.collections

interface ImmutableMap<K, V> : Map<K, V?> {
    val subMap: ImmutableSubMap<K, V>

    interface ImmutableSubMap<K, V> : MutableMap<K, V> {
        fun toImmutableMap(): ImmutableMap<K, V>
    }
}
