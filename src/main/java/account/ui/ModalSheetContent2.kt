/*
 * Draws a sheet of calendar profiles: a header with a title and a close icon that calls onDismiss,
 * a row with a label and a clickable text, and a lazy list of the profiles. The profiles are
 * copied from the holder into a remembered snapshot list. That one list is shared by the clickable
 * text's SelectionUpdater, the list's ItemListContent2 and the choice of label, so all three read
 * the same entries. The clickable text's action and the list content are remembered and rebuilt
 * only when the list or onChange reports a change.
 */
package account.ui

import app.calendar2.CalendarProfile
import app.cards.SelectionUpdater
import e8.ComposeModifiers
import e8.Holder
import app.ui2.ClickableText
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import app.subscription.ValueChangeHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import p0.u_2

class ModalSheetContent2(
    private val entries: Holder<List<CalendarProfile>>,
    private val onChange: ValueChangeHandler,
    flags: Int,
    private val onDismiss: () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips when the changed bits report no new input and the composer permits skipping.
        val skipping = (changed and 81) == 16 && composer.skipping
        if (skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The list lives across recompositions, so edits made to it are kept rather than reset
        // from the holder.
        val entries = remember {
            mutableStateListOf<CalendarProfile>()
        }

        // Fills the list only while it is empty: the first pass copies the holder's profiles and
        // later holder values are ignored. If the holder's list is empty, this list stays empty
        // and the copy is tried again on each composition.
        if (entries.isEmpty()) {
            val entries = entries
            val entries1 = this.entries.value
            entries.addAll(entries1)
        }

        Column(
            modifier = Modifier.background(u_2.d, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title sits at the start and the close icon at the end of a full-width box.
            Box(Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).fillMaxWidth()) {
                Text(
                    text = stringResource(2131820717),
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = ColorPalette.Green,
                    textAlign = TextAlign.Center,
                    style = ThemeDefaults.defaults.titleMedium,
                )

                Icon(
                    painter = painterResource(2131165501),
                    contentDescription = stringResource(2131820678),
                    modifier = Modifier.clickable(onClick = onDismiss).align(Alignment.CenterEnd).size(30.dp),
                )
            }

            Spacer(ComposeModifiers.spacer)

            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            ) {
                Text(
                    text = stringResource(2131820585),
                    color = ColorPalette.Green,
                    textAlign = TextAlign.Center,
                    style = ThemeDefaults.defaults.titleMedium,
                )

                // The weighted spacer takes the free width, which pushes the clickable text to the
                // end of the row.
                Spacer(Modifier.weight(1f))

                // One label while any entry is unselected, the other once all are selected
                val string = stringResource(
                    if (entries.any { !it.isSelected }) {
                        2131821072
                    } else {
                        2131820713
                    }
                )

                composer.startReplaceableGroup(511388516)
                val changed2 = composer.changed(entries)
                val changed3 = changed2 or composer.changed(onChange)
                var rememberedValue2 = composer.rememberedValue()
                // Composer.Empty marks the first pass, so the updater is built once and then
                // reused until entries or onChange changes.
                if (changed3 || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = SelectionUpdater(entries, 1, onChange)
                    composer.updateRememberedValue(rememberedValue2)
                }
                composer.endReplaceableGroup()

                val states = rememberedValue2 as () -> Unit

                ClickableText(
                    text = string,
                    onClick = states,
                )
            }

            Spacer(Modifier.height(8.dp))

            // Uses the same remember pattern for the list content, keyed on the same two values.
            composer.startReplaceableGroup(511388516)
            val changed4 = composer.changed(entries) or composer.changed(onChange)
            var listContent = composer.rememberedValue()
            if (changed4 || listContent == Composer.Empty) {
                listContent = ItemListContent2(entries, onChange)
                composer.updateRememberedValue(listContent)
            }
            composer.endReplaceableGroup()

            LazyColumn(
                verticalArrangement = Arrangement.Top,
                content = listContent as LazyListScope.() -> Unit,
            )

            Spacer(ColumnScope.a(Modifier))
        }
    }
}
