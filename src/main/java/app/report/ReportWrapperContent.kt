/*
 * Holds two thin composable wrappers: one passes the report screen's navigator, parameters, dates
 * and view model to ReportScreenBody, and the other hands a view-binding factory and its callbacks
 * to AndroidViewBinding.
 */
package app.report

import android.view.LayoutInflater
import android.view.ViewGroup
import app.navigation.Navigator
import app.ui.model.ScreenParameter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.viewbinding.ViewBinding

@Composable
fun ReportWrapperContent(navigator: Navigator, primaryParameter: ScreenParameter, secondaryParameter: ScreenParameter, eventDateFormatted: List<Int>, viewModel: InteractiveReportViewModel) {
    ReportScreenBody(navigator, primaryParameter, secondaryParameter, eventDateFormatted, viewModel)
}

/**
 * Generic over the binding type, so the factory, the reset, release and update callbacks all work
 * on the same binding class.
 */
@Composable
fun <T : ViewBinding> ViewBindingContent(factory: (LayoutInflater, ViewGroup, Boolean) -> T, modifier: Modifier, onReset: ((T) -> Unit)?, onRelease: (T) -> Unit, update: (T) -> Unit) {
    AndroidViewBinding(factory, modifier, onReset, onRelease, update)
}
