/*
 * A no-argument callback whose invoke does nothing and returns Unit.
 */
package app.ui.calendar

object ConstantUnitLambda : Function0<Unit> {
    override fun invoke() {
    }
}
