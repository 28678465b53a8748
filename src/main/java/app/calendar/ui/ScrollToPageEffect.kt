package app.calendar.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

/**
 * Прокручивает список индикаторов так, чтобы выбранный элемент оказался по центру.
 *
 * @param state состояние списка индикаторов
 * @param itemSizePx размер индикатора в px
 * @param targetStart индекс выбранной страницы
 */
suspend fun ScrollToPageEffect(
    state: LazyListState,
    itemSizePx: Float,
    targetStart: State<Int>
) {
    val layoutInfo = state.layoutInfo
    val viewportSize = layoutInfo.viewportSize
    val target = targetStart.value
    // The negative offset puts the item's centre at the viewport centre. For example, a 48 px item
    // in a 400 px viewport gives 24 − 200 = −176.
    state.animateScrollToItem(target, (itemSizePx / 2 - viewportSize.width / 2).toInt())
}
