// Stand-in for Google Play services' com.google.android.gms.tasks.Task, as the app gets one from the
// FirebaseMessaging stand-in: a task that is already complete, with a result or an exception.
package com.google.android.gms.tasks

class Task<TResult>(private val value: TResult?, val exception: Exception?) {
    val isComplete get() = true
    val isSuccessful get() = exception == null
    @Suppress("UNCHECKED_CAST")
    val result: TResult get() = exception?.let { throw IllegalStateException(it) } ?: value as TResult
}
