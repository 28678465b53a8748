/*
 * Stateless function object that returns item.a() for each item.
 */
package app.payment

import ob.d_2

object MapToValueLambda : (d_2) -> Any? {
    override fun invoke(item: d_2): Any? = item.a()
}
