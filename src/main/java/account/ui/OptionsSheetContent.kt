/*
 * Feeds the bottom bar's CountDialog from the shared sheet state and builds the confirmed order
 * details when Done fires. Quantity comes from selectedIndex and the shown price from the
 * totalPrice lambda. Done is allowed only once selectedOption is non-null. Quantity edits and the
 * expanded flag are written back into the caller's states.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.order2.AddonSection
import app.order2.FullOrderItem
import app.order2.OrderSize
import app.order2.OrderedItemDetails
import e8.Holder
import kotlin.jvm.internal.Ref

@Composable
fun OptionsSheetContent(
    hasChanges: Ref.BooleanRef,
    totalPrice: () -> Double,
    sections: List<AddonSection>,
    selectedOption: Holder<OrderedItemDetails?>,
    selectedModifiers: SnapshotStateList<Int>,
    expanded: MutableState<Boolean>,
    selectedIndex: MutableIntState,
    onDone: (Holder<OrderedItemDetails>) -> Unit,
    basePrice: MutableState<OrderSize?>,
    group: Holder<FullOrderItem?>,
    extraTotal: Double,
    onDismiss: () -> Unit,
) {
    CountDialog(
        quantity = selectedIndex.intValue,
        // totalPrice() sets hasChanges, so it is called first.
        totalPrice = totalPrice(),
        hasChanges = hasChanges.element,
        sections = Holder(sections),
        canDone = selectedOption.value != null,
        selectedModifiers = Holder(selectedModifiers),
        onExpandedChange = { expanded.value = it },
        onQuantityChanged = { selectedIndex.intValue = it },
        // builds the confirmed selection from the current sheet state
        onDone = remember(onDone, basePrice, selectedOption, group, selectedModifiers, extraTotal, selectedIndex) {
            {
                // The lambda is rebuilt only when a remember key changes, but it reads every state
                // when it runs. The price is (size retailPrice, or 0.0 with no size, plus
                // extraTotal) times quantity, e.g. (5.0 + 1.5) × 2 = 13.0. modifierIds is a toList
                // copy taken at that moment.
                onDone(
                    Holder(
                        OrderedItemDetails(
                            item = group.value,
                            sizeId = basePrice.value?.id,
                            quantity = selectedIndex.intValue,
                            modifierIds = selectedModifiers.toList(),
                            price = ((basePrice.value?.retailPrice ?: 0.0) + extraTotal) * selectedIndex.intValue,
                        )
                    )
                )
            }
        },
        onDismiss = onDismiss,
    )

}
