/*
 * A callback that accepts a string and ignores it.
 */
package account.ui

val StringIgnoreLambda: (String) -> Unit = { }
