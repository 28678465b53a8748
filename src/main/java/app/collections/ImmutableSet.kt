/*
 * Declares a set type that adds no members to Kotlin's read-only Set.
 */
package app.collections

interface ImmutableSet<E> : Set<E>
