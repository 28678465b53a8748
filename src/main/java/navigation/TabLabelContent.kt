package navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import Hc.e_2
import R0.x_2

@Composable
internal fun TabLabelContent(tab: NavTab) {
    // Shows tab.label, so the reports tab reads "Distribution Report".
    Text(
        text = tab.label,
        fontWeight = x_2.N,
        fontSize = e_2.n(9)
    )
}
