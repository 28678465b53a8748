/*
 * Declares K and U, both taking an E_2 listener.
 */
package q1

import Z1.E_2

interface u_2 {

    fun K(listener: E_2)

    fun U(listener: E_2)
}
