/*
 * Supplies three fixed RowScope content lambdas for buttons. The first pairs an icon with the
 * save-draft label. The other two hold a single icon each, tinted red and green.
 */
package app.report

import app.R
import compose.theme.ColorPalette
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object ReportComposables {
    /**
     * The icon and the label share SlateGray. The icon size and the Spacer use Material's button
     * icon metrics, so the row matches the standard icon-with-text button layout.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            modifier = Modifier.size(ButtonDefaults.IconSize),
            painter = painterResource(id = R.drawable.b_75),
            contentDescription = null,
            tint = ColorPalette.SlateGray,
        )

        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))

        Text(
            text = stringResource(id = R.string.btn_save_draft_student_report),
            color = ColorPalette.SlateGray
        )
    }
    /**
     * There is no size modifier, so the icon keeps the painter's intrinsic size.
     * contentDescription is null, so the icon has no accessibility text of its own.
     */
    val outlinedIconButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.b_36),
            contentDescription = null,
            tint = ColorPalette.Red,
        )
    }
    val outlinedButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.b_71),
            contentDescription = null,
            tint = ColorPalette.Green
        )
    }
}
