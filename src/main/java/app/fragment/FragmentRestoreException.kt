/*
 * A FragmentException subtype that adds nothing beyond the m_2 and message it passes up.
 */
package app.fragment

import Z1.m_2

class FragmentRestoreException(fragment: m_2, message: kotlin.String?) : FragmentException(fragment, message)
