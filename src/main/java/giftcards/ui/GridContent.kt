/*
 * Adds one grid cell per gift card to a lazy grid. Each cell shows the card image and formatted
 * amount, and tapping the cell reveals a panel with the card code, the remaining amount and a
 * confirm button. Every cell keeps its own expanded flag, which starts collapsed. Confirming hands
 * the card's id to onSelect.
 */
package giftcards.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import e8.Holder
import app.ui2.ConfirmButton
import app.R
import cards.CardImage
import checkout.model.GiftCardListItem
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/**
 * The instance itself is the builder lambda passed to a lazy grid; cardsState supplies the cards
 * and onSelect receives a confirmed card id.
 */
class GridContent(
    val cardsState: Holder<List<GiftCardListItem>>,
    val onSelect: (Int) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Reads the holder once so count, keys and item lookups all index the same list; three
        // cards give indices 0 to 2.
        val items = cardsState.value
        // Cards are keyed by id, which lazy grids require to be unique. Because the expanded flag
        // is remembered per card id, it follows its card when the list reorders rather than
        // staying with a position. Tapping anywhere in the cell toggles the flag, and that click
        // handler is remembered against the flag's state object.
        lazyGridScope.items(
            count = items.size,
            // Key provider for each grid item
            key = { items[it].id },
            itemContent = { index ->
                val card = items[index]
                val expanded = remember(card.id) { mutableStateOf(false) }
                Column(
                    modifier = Modifier.clickable(
                        enabled = true,
                        role = Role.Button,
                        onClick = remember(expanded) { { expanded.value = !expanded.value } }
                    )
                ) {
                    // The image sits above the summary row and stays visible whether or not the
                    // cell is expanded.
                    CardImage(card.imageUrl, card.code)

                    // Centered summary row with the formatted amount and a copy icon.
                    Row(
                        modifier = Modifier
                            .padding(8.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = card.amountFormatted,
                            style = ThemeDefaults.defaults.bodyLarge,
                            color = ColorPalette.SlateGray,
                            textAlign = TextAlign.Center
                        )
                        // The icon has no content description and no click handler of its own.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_copy_wallet),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = ColorPalette.SlateGray
                        )
                    }

                    // The panel is composed only while expanded, and AnimatedVisibility animates
                    // it in and out.
                    AnimatedVisibility(
                        visible = expanded.value
                    ) {
                        Column(modifier = Modifier.padding(bottom = 8.dp)) {
                            // The label carries weight 1f and so takes the leftover width, pushing
                            // the card code to the row's end.
                            Row(
                                Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(id = R.string.card_number),
                                    style = ThemeDefaults.defaults.bodyMedium,
                                    fontWeight = FontWeight.Medium,
                                    modifier = Modifier.weight(1f)
                                )
                                Text(
                                    text = card.code,
                                    style = ThemeDefaults.defaults.bodyLarge,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                            // Same label-and-value layout, but it shows remainingAmountFormatted
                            // rather than the amountFormatted from the summary row.
                            Row(
                                Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(id = R.string.amount),
                                    style = ThemeDefaults.defaults.bodyMedium,
                                    fontWeight = FontWeight.Medium,
                                    modifier = Modifier.weight(1f)
                                )
                                Text(
                                    text = card.remainingAmountFormatted,
                                    style = ThemeDefaults.defaults.bodyLarge,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                            // Confirm passes the card id to onSelect, and a null id calls nothing.
                            // The handler is remembered per onSelect and card, so it is rebuilt
                            // when either changes.
                            ConfirmButton(
                                stringResource(id = R.string.confirm),
                                confirm = remember(onSelect, card) { { card.id?.let(onSelect) } }
                            )
                        }
                    }
                }
            }
        )
    }
}
