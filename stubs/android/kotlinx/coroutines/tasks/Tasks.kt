// Stand-in for kotlinx-coroutines-play-services' Task.await, which is built on the real Play services
// Task; this one works on the Task stand-in (always complete), so it returns or throws at once.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task

suspend fun <T> Task<T>.await(): T = exception?.let { throw it } ?: result
