/*
 * Renders a banner for a FocusState: a bold heading, then two smaller lines of text chosen by that
 * state, with a divider underneath. It reads the screen height from the current configuration and
 * may return before drawing anything, so a caller gets an empty result on tall-screen checks
 * unless compact is true.
 */
package app.calendar.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.orderstatus.FocusState
import theme.AppColors

@Composable
fun organisationTypeContent(organisationType: FocusState, compact: Boolean = false) {
    // screenHeightDp is in dp, so a 640 dp tall screen with compact false draws nothing, while the
    // same screen with compact true draws the banner.
    val screenHeight = (LocalConfiguration.current as Configuration).screenHeightDp
    // Nothing is shown on short screens unless the caller asks for it
    if (!compact && screenHeight < 700) return

    // Each branch builds a two-entry list, and the body texts below read it with first() and
    // last().
    val items = when (organisationType) {
        FocusState.MEDIA -> listOf(
            stringResource(2131820789),
            stringResource(2131820788)
        )
        FocusState.EDITORIAL -> listOf(
            stringResource(2131820787),
            stringResource(2131820786)
        )
        else -> listOf(stringResource(2131821472), stringResource(2131821472))
    }

    // The outer column paints the banner background edge to edge and holds the divider outside the
    // padded inner column, so the divider spans the full width without the 8 dp inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.bannerBackground, RectangleShape)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            Text(
                text = stringResource(2131820790),
                fontSize = 15.sp,
                fontWeight = FontWeight(600),
                lineHeight = 24.sp,
            )
            // Equal 12 dp gaps separate the heading from the first body line and the two body
            // lines from each other.
            Spacer(Modifier.height(12.dp))
            Text(
                text = items.first(),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 19.sp,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = items.last(),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 19.sp,
            )
        }
        Divider()
    }
}
