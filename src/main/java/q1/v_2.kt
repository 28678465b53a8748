/*
 * Declares j and r, both taking an F_2 listener.
 */
package q1

import Z1.F_2

interface v_2 {

    fun j(listener: F_2)

    fun r(listener: F_2)
}
