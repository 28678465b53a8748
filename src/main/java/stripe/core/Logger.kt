/*
 * Four-level logging contract with two shared implementations in Loggers. NO_OP discards every
 * message, and LOGCAT forwards each one to android.util.Log under the tag StripeSdk at the
 * matching level.
 */
package stripe.core

import android.util.Log

interface Logger {
    fun debug(msg: String)
    fun info(msg: String)
    fun error(msg: String, e: Throwable?)
    fun verbose(msg: String)

    companion object {
        const val LEVEL_NONE: Int = 0
    }

    object Loggers {
        val NO_OP: NoOpLogger = NoOpLogger()
        val LOGCAT: LogcatLogger = LogcatLogger()

        /**
         * Every method has an empty body, so messages are dropped at no cost beyond the call.
         */
        class NoOpLogger : Logger {
            override fun debug(msg: String) {

            }

            override fun info(msg: String) {

            }

            override fun error(msg: String, e: Throwable?) {

            }

            override fun verbose(msg: String) {

            }
        }

        class LogcatLogger : Logger {
            override fun debug(msg: String) {
                Log.d("StripeSdk", msg)
            }

            override fun info(msg: String) {
                Log.i("StripeSdk", msg)
            }

            /**
             * The throwable may be null, in which case Log.e logs only the message.
             */
            override fun error(msg: String, e: Throwable?) {
                Log.e("StripeSdk", msg, e)
            }

            override fun verbose(msg: String) {
                Log.v("StripeSdk", msg)
            }
        }
    }
}
