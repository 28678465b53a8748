/*
 * Renders a full-screen modal sheet where the user types a code and confirms it. The composable
 * holds no state of its own: the caller supplies the text, its validity and the loading flag, and
 * each edit goes back through onCodeChange, so the field shows a new value only after the caller
 * recomposes with an updated code. A scrollable upper block holds the dismiss icon, the title and
 * the text field. Below it, a block fills the remaining height and holds the confirm control bound
 * to onConfirm.
 */
package account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui2.ConfirmDialog
import app.ui.components.TextField
import app.ui.modal.SheetSize
import app.ui.modal.CustomModalSheet
import e8.ComposeModifiers
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
fun showCodeSheet(
    code: String,
    isCodeValid: Boolean,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onCodeChange: (String) -> Unit,
    onConfirm: () -> Unit
) {
    // The two inner columns are placed in order. The scrolling block is measured first, so the
    // confirm block below gets only the height that is left.
    CustomModalSheet(onDismiss, SheetSize.FullScreen, false) {
        Column(modifier = Modifier.background(Color.White)) {
            // The scroll state is remembered, so the position survives recomposition. Only this
            // upper block scrolls; the confirm area stays outside it.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tapping the icon calls onDismiss, the same callback handed to the modal sheet,
                // so both ways of closing go through the caller.
                Icon(
                    painter = painterResource(2131165504),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(role = Role.Button, onClick = onDismiss)
                        .size(36.dp)
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(2131821045),
                    color = ColorPalette.SlateGray,
                    style = ThemeDefaults.defaults.titleLarge
                )

                Spacer(modifier = ComposeModifiers.spacer)

                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                ) {
                    // The field keeps no local copy of the text: it shows code and forwards every
                    // edit to onCodeChange. isError is the inverse of isCodeValid, so the error
                    // message shows whenever the caller reports the code invalid. Input is
                    // disabled while isLoading is true.
                    TextField(
                        value = code,
                        onValueChange = onCodeChange,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isLoading,
                        label = {
                            Text(text = stringResource(2131820651))
                        },
                        isError = !isCodeValid,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email
                        ),
                        singleLine = true,
                        errorMessage = stringResource(
                            2131820754,
                            stringResource(2131820651)
                        )
                    )
                }
            }

            // fillMaxSize takes the height left below the scrolling block, and Arrangement.Center
            // places the confirm control in the middle of that space.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The same isLoading flag that disables the text field is passed here, so the
                // confirm control and the field show the same in-progress state.
                ConfirmDialog(isLoading, onConfirm, 2131820577)
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}
