/*
 * Hosts the item options sheet and owns its state: a quantity starting at 1, the expanded flag,
 * the selected modifier ids and the selected size. These are remembered outside the visibility
 * check, so they keep their values while the sheet is hidden and shown again. Each pass derives
 * sections, sizes and the modifier total from the current group, builds the price lambda that also
 * writes hasChanges, and passes everything to OptionsModalSheet inside a modal of height 0.85f.
 */
package account.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.order2.FullOrderItem
import app.order2.OrderSize
import app.order2.OrderedItemDetails
import e8.Holder
import kotlin.jvm.internal.Ref

@Composable
fun OptionsSheetDisplay(
    // Displays size selection and quantity options in a modal bottom sheet
    group: Holder<FullOrderItem?>,
    selectedOption: Holder<OrderedItemDetails?>,
    onDismiss: () -> Unit,
    onDone: (Holder<OrderedItemDetails>) -> Unit,
    visibility: Boolean,

    ) {
    val selectedIndex =
        remember { mutableIntStateOf(1) } // stores quantity

    val isExpanded = remember {
        mutableStateOf(false)
    } // opens quantity list

    val selectedModifiers =
        remember { mutableStateListOf<Int>() } // ids of the selected modifiers

    val selectedQuantity = remember {
        mutableStateOf<OrderSize?>(null)
    } // handles the selected size and its price

    // A null group yields empty section and size lists rather than null.
    val sections = group.value?.sections.orEmpty()
    val sizes = group.value?.sizes.orEmpty()

    // Computed once per pass and used both inside the price lambda and as extraTotal for the Done
    // price.
    val modifierAmount = calculateModifierTotal(sections, selectedModifiers)

    // set by the price calculation, read by the bottom bar
    val hasChanges = Ref.BooleanRef()

    // The same BooleanRef goes to the price lambda and, through OptionsModalSheet, to the bottom
    // bar, which reads it after calling totalPrice. A new ref is made on every recomposition.
    val totalPrice = TotalPriceCalculator(
        selectedQuantity, modifierAmount, selectedOption, selectedIndex, selectedModifiers, hasChanges
    )

    Box(modifier = Modifier.fillMaxSize()) {
        if (visibility) {
            CustomModalSheet(height = .85f, onDismiss = onDismiss) {
                OptionsModalSheet(
                    group = group,
                    onDismiss = onDismiss,
                    sections = sections,
                    sizes = sizes,
                    getGroup = selectedQuantity,
                    selectedModifiers = selectedModifiers,
                    hasChanges = hasChanges,
                    totalPrice = totalPrice,
                    selectedOption = selectedOption,
                    isExpanded = isExpanded,
                    selectedIndex = selectedIndex,
                    onDone = onDone,
                    extraTotal = modifierAmount,
                )
            }
        }
    }
}
