/*
 * Picks what to draw for a nullable load state. A loading state shows a progress indicator. A
 * completed state starts an effect and shows an icon. Idle, null and any other subtype draw
 * nothing. Tint in both visible branches comes from the colors read through ColorLocals, so both
 * follow the same color source. One shared instance is created in the companion and wrapped by
 * LoadingComposables.
 */
package app.ui.compose

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.animation.ContentScope
import app.ui.common.ColorLocals
import app.ui.common.IconComponent
import app.ui.dimens.DimensionResources
import app.ui.effects.EffectHelpers
import app.ui.images.ImageResources
import app.ui.progress.ProgressIndicators
import app.ui.state.LoadState
import kotlin.jvm.internal.Lambda

internal class LoadingStateContent(arity: Int) : Lambda<Unit>(arity),
    Function4<ContentScope, LoadState?, Composer, Int, Unit> {

    override fun invoke(
        scope: ContentScope,
        state: LoadState?,
        composer: Composer,
        n: Int
    ) {
        // Every branch opens and closes its own replaceable group, so the composer always sees a
        // balanced start and end pair. Idle and null share one group key. Any other subtype uses a
        // separate key with an empty group.
        when (state) {
            is LoadState.Idle -> {
                composer.startReplaceableGroup(484139636)
                composer.endReplaceableGroup()
            }

            is LoadState.Loading -> {
                composer.startReplaceableGroup(484138745)
                val tint = composer.consume(ColorLocals.localColors).tintColor()
                // Indicator size is a dimension resource resolved through the composer rather than
                // a fixed number.
                val size = DimensionResources.dimension(2131100528, composer)
                ProgressIndicators.progressIndicator(
                    g_2.j(Modifier, 48),
                    tint,
                    size,
                    0L,
                    0,
                    composer,
                    6
                )
                composer.endReplaceableGroup()
            }

            is LoadState.Completed -> {
                composer.startReplaceableGroup(484139059)
                // Runs the effect keyed on the current state
                EffectHelpers.launchEffect(
                    composer,
                    CompletedStateEffect(state, null),
                    state
                )

                // The icon's painter is resolved from an image resource on every recomposition of
                // this branch.
                val painter = ImageResources.painter(2131165607, composer)

                val tint = composer.consume(ColorLocals.localColors).tintColor()

                IconComponent.icon(
                    painter,
                    null,
                    g_2.j(Modifier, 48),
                    tint,
                    composer,
                    440,
                    0
                )
                composer.endReplaceableGroup()
            }

            null -> {
                composer.startReplaceableGroup(484139636)
                composer.endReplaceableGroup()
            }

            else -> {
                composer.startReplaceableGroup(484139650)
                composer.endReplaceableGroup()
            }
        }
    }

    companion object {
        @JvmField
        val instance = LoadingStateContent(4)
    }
}
