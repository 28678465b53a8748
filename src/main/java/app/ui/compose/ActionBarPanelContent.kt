/*
 * Captures the same eleven values as ActionBarContent and replays them through the same
 * ActionBarComposables.actionBar call, not through a separate panel composable. Each invoke
 * supplies the composer it is given and ors 1 into changedFlags before passing it through f0_2.q.
 * The content therefore always redraws with the inputs recorded when the object was built.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.badge.Badge
import app.ui.item.ActionItem
import app.ui.target.ActionTarget
import com.google.android.gms.internal.measurement.f0_2
import kotlin.jvm.internal.Lambda

/**
 * Constructor values are read-only fields, so changing what the panel shows means building a new
 * instance.
 */
internal class ActionBarPanelContent(
    @JvmField val style: Badge.Style,
    @JvmField val elevation: Float,
    @JvmField val enabled: Boolean,
    @JvmField val visible: Boolean,
    @JvmField val selected: Boolean,
    @JvmField val expanded: Boolean,
    @JvmField val onItemSelected: (ActionItem) -> Unit,
    @JvmField val onLeadingClick: (ActionTarget) -> Unit,
    @JvmField val onTrailingClick: (ActionTarget) -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val changedFlags: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, n: Int) {
        // Re-runs the composable with the force bit set on the changed flags
        ActionBarComposables.actionBar(
            style,
            elevation,
            enabled,
            visible,
            selected,
            expanded,
            onItemSelected,
            onLeadingClick,
            onTrailingClick,
            modifier,
            composer,
            f0_2.q(changedFlags or 1)
        )
    }
}
