/*
 * Builds a c_2 for a composable by walking the ContextWrapper chain from the composition's context
 * up to the hosting ComponentActivity, then passing that activity and the owner's c() result to
 * c_2.d; an owner that is not a p_2 gets null.
 */
package app.hilt

import Ka.c_2
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.m0_2
import androidx.lifecycle.p_2

@Composable
fun createHiltViewModelFactory(owner: m0_2): c_2? {
    if (owner is p_2) {
        var context: Context = LocalContext.current
        val delegateFactory = owner.c()
        // Unwrap the context until the hosting activity is found.
        while (true) {
            // A non-wrapper reached before any ComponentActivity means no activity hosts this
            // composition, so this throws IllegalStateException and never returns.
            if (context !is ContextWrapper) {
                error(
                    "Expected an activity context for creating a HiltViewModelFactory " +
                            "but instead found: $context"
                )
            }
            if (context is ComponentActivity) {
                return c_2.d(
                    context,
                    delegateFactory
                )
            }
            context = context.baseContext
        }
    }

    return null
}
