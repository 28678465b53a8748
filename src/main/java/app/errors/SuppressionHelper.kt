/*
 * Records one throwable as suppressed on another by calling Throwable.addSuppressed through
 * reflection. The nested object finds that method once, on first access, by scanning Throwable's
 * public methods. addSuppressed does nothing when no method matched.
 */
package app.errors

import java.lang.reflect.Method

internal open class SuppressionHelper {
    open fun addSuppressed(cause: kotlin.Throwable, exception: kotlin.Throwable) {
        val addSuppressedMethod: java.lang.reflect.Method? = AddSuppressedMethod.addSuppressedMethod
        if (addSuppressedMethod != null) {
            // Any exception thrown inside addSuppressed itself arrives wrapped in
            // InvocationTargetException and propagates to the caller.
            addSuppressedMethod.invoke(cause, exception)
            return
        }
        return
    }

    object AddSuppressedMethod {
        @JvmField
        val addSuppressedMethod: java.lang.reflect.Method?

        init {
            val methodsTmp: Array<java.lang.reflect.Method> = Throwable::class.java.getMethods()
            var addSuppressedMethodTmp: java.lang.reflect.Method? = null
            for (method in methodsTmp) {
                if (method.getName().equals("addSuppressed")) {
                    val parameterTypes: Array<Class<*>> = method.getParameterTypes()
                    // Only the overload taking exactly one Throwable is kept, and the first match
                    // ends the scan.
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        addSuppressedMethodTmp = method
                        break
                    }
                }
            }
            this.addSuppressedMethod = addSuppressedMethodTmp
            // getSuppressed is looked up but not kept
            var getSuppressedMethod: Method? = null
            for (method in methodsTmp) {
                if (method.getName().equals("getSuppressed")) {
                    getSuppressedMethod = method
                    break
                }
            }
        }

    }
}
