/*
 * Shows the profile's staff email domain, prefixed with "@", in a tinted row with rounded end
 * corners. It reads the current value from the account-settings state, so it recomposes when that
 * state changes.
 */
package accountsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppColors

@Composable
internal fun ScreenTitleContent(state: State<AccountSettingsUiState>) {
    // When currentProfileData is null, string interpolation produces "@null".
    val subtitle = "@${state.value.currentProfileData?.staffEmailDomain}"
    // Only the end corners are rounded, at 10dp. clip comes before background so the
    // half-transparent accent fill follows that shape. padding comes after height, so the 12dp
    // inset sits inside the fixed 56dp height.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(0.dp, 10.dp, 10.dp, 0.dp))
            .background(AppColors.accent.copy(alpha = 0.5f))
            .height(56.dp)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(subtitle)
    }
}
