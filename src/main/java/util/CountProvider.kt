/*
 * Declares a single-method contract that returns an integer count.
 */
package util

interface CountProvider {
    fun count(): Int
}
