/*
 * A FragmentException subtype that only forwards its m_2 and message to the base.
 */
package app.fragment

import Z1.m_2

class FragmentCreateException(fragment: m_2, message: kotlin.String?) : FragmentException(fragment, message)
