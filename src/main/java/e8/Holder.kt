/*
 * Wraps one value of any type, including null when T is nullable, as a read-only property.
 */
package e8

class Holder<T>(val value: T)
