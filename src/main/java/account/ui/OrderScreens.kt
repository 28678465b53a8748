/*
 * Builds a full-screen ordering sheet in which a user picks a size, add-ons and a quantity, sees
 * the running price and confirms the item. OrderSheet holds all selection state: the count, the
 * chosen size, the selected add-on ids and the warning-dialog flag. It passes snapshots and
 * callbacks down to ItemDetails, the list content and CountDialog. On confirm, CountDialog checks
 * the required add-on sections and either raises OrderSheet's warning through showDialog or calls
 * onConfirm and then onCancel.
 */
package account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modal.CustomModalSheet
import app.ui.orders.ColorList
import dimens.Dimens
import e8.Holder
import app.ui2.ConfirmDialog
import app.ui2.IconButton
import app.ui2.OptionRow
import app.order2.AddonSection
import app.order2.FullOrderItem
import app.order2.OrderSize
import app.order2.OrderedItemDetails
import app.ui.modal.SheetSize
import compose.theme.ThemeDefaults
import compose.theme.ColorPalette
import util.formatPrice

/**
 * Bottom bar with a quantity stepper on 0.4 of the width and a confirm button on the remaining
 * 0.6, whose label carries the formatted price. The stepper only reports the new value through
 * changeCount. The caller owns the count and must pass it back in before the displayed number
 * changes.
 */
@Composable
fun CountDialog(
    count: Int,
    isEditing: Boolean,
    price: Double,
    addonSections: Holder<List<AddonSection>>,
    isSelected: Boolean,
    selectedIds: Holder<List<Int>>,
    showDialog: (Boolean) -> Unit,
    changeCount: (Int) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    Divider()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
    ) {
        Row(
            modifier = Modifier
                .height(50.dp)
                .weight(0.4f)
                .padding(top = 10.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(2131165508, stringResource(2131821048), count <= 1) {
                changeCount(count - 1)
            }
            Text(
                text = count.toString(),
                color = ColorPalette.SlateGray,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                style = ThemeDefaults.defaults.titleMedium,
            )
            IconButton(2131165492, stringResource(2131820575)) {
                changeCount(count + 1)
            }
        }
        Row(modifier = Modifier.weight(0.6f)) {
            ConfirmDialog(
                false,
                {
                    // Sections with a minimum selection must all be satisfied before confirming
                    val requiredSections = addonSections.value.filter { (it.minQuantity ?: 0) > 0 }
                    // A required section is complete when the number of its add-ons whose ids are
                    // selected reaches minQuantity and selectedAddons also returns something. For
                    // example, minQuantity 2 with one selected add-on fails.
                    val completedSections = requiredSections.filter { section ->
                        val selectedAddons = section.selectedAddons(selectedIds.value)
                        val selectedCount = section.addons.count { selectedIds.value.contains(it.id) }
                        selectedCount >= (section.minQuantity ?: 0) && selectedAddons.isNotEmpty()
                    }
                    // completedSections is an order-preserving subset of requiredSections, so the
                    // two lists differ exactly when at least one required section is incomplete.
                    // For example, two required sections with only one satisfied give lists of
                    // size 2 and 1, which opens the warning.
                    if (requiredSections.isNotEmpty() && requiredSections != completedSections) {
                        showDialog(true)
                    } else {
                        // onConfirm runs before onCancel so the selection is handed over before
                        // the sheet is closed; in OrderSheet, onCancel is onDismiss.
                        onConfirm()
                        onCancel()
                    }
                },
                if (isSelected) 2131821476 else 2131820580,
                arrayOf(formatPrice(price, true)),
                isEditing,
            )
        }
    }
}

@Composable
fun OrderSheet(
    orderItem: Holder<FullOrderItem?>,
    orderedItem: Holder<OrderedItemDetails?>,
    onDismiss: () -> Unit,
    onSelect: (OrderSize?, Int, List<Int>) -> Unit,
    isLoading: Boolean,
) {
    // The sheet is composed only while isLoading is true; otherwise nothing is emitted.
    if (!isLoading) return

    // A plain variable, not state: calculatePrice recomputes it on every composition, before
    // CountDialog reads it as price.
    var totalPrice = 0.0
    val count = remember { mutableIntStateOf(1) }
    val showRequiredDialog = remember { mutableStateOf(false) }
    // remember without keys captures the add-on sections and sizes from the first composition, so
    // later changes to orderItem.value do not refresh them. addonsPrice below, by contrast, reads
    // orderItem.value afresh each time.
    val addonSections = remember { orderItem.value?.addonSections ?: emptyList() }
    val sizes = remember { orderItem.value?.sizes ?: emptyList() }
    // Starts on the size whose eventItemId matches the ordered item, otherwise on the first size,
    // or on null when there are no sizes.
    val selectedSize = remember {
        mutableStateOf(
            sizes.firstOrNull { it.eventItemId == orderedItem.value?.eventItemId } ?: sizes.firstOrNull()
        )
    }
    val selectedIds = remember { mutableStateListOf<Int>() }

    // Sums the prices of selected add-ons across all sections, counting a null price as 0. It
    // reads the snapshot list selectedIds, so toggling an add-on recomposes and changes this sum.
    val addonsPrice = (orderItem.value?.addonSections ?: emptyList())
        .flatMap { it.addons }
        .filter { selectedIds.contains(it.id) }
        .sumOf { it.price ?: 0.0 }

    // Example: a retail price of 5.0, selected add-ons of 1.5 and 0.5 and a count of 2 give (5.0 +
    // 2.0) * 2 = 14.0. A missing size counts as 0.0.
    val calculatePrice = {
        totalPrice = ((selectedSize.value?.retailPrice ?: 0.0) + addonsPrice) * count.intValue
    }
    // Names of the sections whose selected add-ons fall short of minQuantity, joined with Kotlin's
    // default ", " separator and used as the warning body.
    val missingSectionsText = {
        addonSections
            .filter { it.selectedAddons(selectedIds).size < (it.minQuantity ?: 0) }
            .joinToString { it.name.toString() }
    }

    // Keyed on the ordered item's id, so existing selections are replaced only when an item with a
    // different id arrives. With no ordered item the current selections stay, and a null quantity
    // falls back to 1.
    LaunchedEffect(orderedItem.value?.id) {
        val item = orderedItem.value ?: return@LaunchedEffect
        selectedIds.clear()
        selectedIds.addAll(item.itemAddons)
        count.intValue = item.quantity ?: 1
    }
    calculatePrice()

    // Warning about unfilled required sections; both dismissing and confirming only hide it,
    // leaving the sheet open.
    ConfirmDialog(
        show = showRequiredDialog.value,
        onDismiss = { showRequiredDialog.value = false },
        onConfirm = { showRequiredDialog.value = false },
        bodyText = missingSectionsText(),
        titleText = "",
        confirmText = stringResource(2131820996),
    )

    CustomModalSheet(onDismiss, SheetSize.FullScreen, false) {
        Column(modifier = Modifier.fillMaxWidth()) {
            ItemDetails(orderItem, onDismiss)
            OrderItemListContent(addonSections, sizes, selectedSize, selectedIds)
            // Receives copies of the sections and selected ids wrapped in new Holders, so
            // CountDialog's checks see the selections as of this composition. isEditing depends on
            // a size being chosen, and isSelected depends on an ordered item being present.
            CountDialog(
                count = count.intValue,
                isEditing = selectedSize.value != null,
                price = totalPrice,
                addonSections = Holder(addonSections),
                isSelected = orderedItem.value != null,
                selectedIds = Holder(selectedIds.toList()),
                showDialog = { showRequiredDialog.value = it },
                changeCount = {
                    count.intValue = it
                    calculatePrice()
                },
                onConfirm = { onSelect(selectedSize.value, count.intValue, selectedIds.toList()) },
                onCancel = onDismiss,
            )
        }
    }
}

/**
 * Header with a close icon aligned to the end that calls onDismiss, then the item name. The
 * description and the allergen row are shown only when each is non-empty.
 */
@Composable
fun ItemDetails(
    orderItem: Holder<FullOrderItem?>,
    onDismiss: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        Icon(
            painter = painterResource(2131165501),
            contentDescription = stringResource(2131820678),
            modifier = Modifier
                .clickable(onClick = onDismiss)
                .align(Alignment.CenterVertically)
                .size(30.dp),
        )
    }
    // A null item shows an empty name and skips both optional blocks.
    val item = orderItem.value
    Text(
        text = item?.itemName.orEmpty(),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = ColorPalette.SlateGray,
        textAlign = TextAlign.Start,
        style = ThemeDefaults.defaults.titleLarge,
    )
    if (!item?.itemDescription.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(Dimens.spacing))
        Text(
            text = item?.itemDescription.toString(),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = ColorPalette.GrayBlue,
            textAlign = TextAlign.Start,
            style = ThemeDefaults.defaults.bodyMedium,
        )
    }
    if (!item?.allergens.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(Dimens.spacing))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .height(32.dp)
        ) {
            ColorList(item?.allergens ?: emptyList())
        }
    }
}

/**
 * Lists sizes as selectable rows. The whole block, heading included, appears only when the list is
 * non-empty and the first size has a non-empty name, so a nameless first size hides every size.
 */
@Composable
fun SizePicker(
    sizes: Holder<List<OrderSize>>,
    selectedSize: OrderSize?,
    selectSize: (OrderSize) -> Unit,
) {
    val sizeList = sizes.value
    if (sizeList.isNotEmpty()) {
        if (!sizeList.firstOrNull()?.name.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(Dimens.spacing))
            Text(
                text = stringResource(2131821094),
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.SlateGray,
                textAlign = TextAlign.Start,
                style = ThemeDefaults.defaults.titleMedium,
            )
            for (size in sizeList) {
                // A row is marked selected by matching eventItemId rather than by object identity,
                // so any size whose id equals selectedSize's is highlighted.
                OptionRow(size.name.toString(), size.eventItemId == selectedSize?.eventItemId) {
                    selectSize(size)
                }
            }
        }
    }
}
