/*
 * Declares two callbacks, each given a Session: one at session start, one at session end.
 */
package app.config

import core.Session

interface SessionCallbacks {

    fun onSessionStart(session: Session)

    fun onSessionEnd(session: Session)

}
