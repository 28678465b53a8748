/*
 * Abstract unchecked exception base that keeps the given m_2 as a public fragment property.
 */
package app.fragment

import Z1.m_2

abstract class FragmentException(val fragment: m_2, message: kotlin.String?) : java.lang.RuntimeException(
    message
)
