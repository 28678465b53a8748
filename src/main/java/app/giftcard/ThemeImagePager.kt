package app.giftcard

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cards.CardImage
import checkout.model.SendGiftCard

/** The chosen theme's images, one a page; the image on the current page is the selected one. */
@Composable
fun ThemeImagePager(items: List<SendGiftCard.ImageThemeData>, onImageSelected: (SendGiftCard.ImageThemeData) -> Unit) {
    val pagerState = rememberPagerState(pageCount = { items.size })
    LaunchedEffect(items) { ThemeScrollCoroutine(pagerState)() }
    LaunchedEffect(pagerState.currentPage, items) {
        if (items.isNotEmpty()) ThemeSelectionEffect(onImageSelected, items, pagerState)()
    }
    HorizontalPager(state = pagerState) { page -> CardImage(items[page].data.fullPath, items[page].text) }
}
