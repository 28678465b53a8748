package app.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.appbar.AppBarTitle
import p0.M_2
import p0.u_2

object ComposableHolder {

    @Composable private fun PreviewContent() {
        AppBarTitle(
            title = R.string.app_name,
            modifier = Modifier.Companion.background(u_2.d, M_2.a)
        )
    }

    /**
     * Created once with the object, so every caller shares the same lambda instance.
     */
    val composable: @Composable () -> Unit = { PreviewContent() }
}
