/*
 * Shows a full-screen modal sheet for entering an email address and saving it. The composable
 * keeps no state of its own: email, isSaving and isDirty come from the caller, and typing, saving
 * and dismissing are reported back through onEmailChange, onSave and onDismiss. The caller must
 * pass the new text back in as email for the field to show it. A scrolling column holds the close
 * icon, the descriptions and the input, above a bottom-aligned save control.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import common.mediumSpacing
import app.R
import app.ui2.ConfirmDialog
import app.ui2.InputField
import app.ui.modal.SheetSize
import app.ui.modal.CustomModalSheet
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
fun EmailSheet(email: String,isSaving:Boolean,isDirty:Boolean,onDismiss:()->Unit,onEmailChange:(String)->Unit,onSave:()->Unit){
    CustomModalSheet(onDismiss, SheetSize.FullScreen, false){
        // reverseScrolling = true measures the scroll offset from the bottom. When the content is
        // taller than the space, the lower part holding the input row is shown first.
        val scrollModifier = Modifier.verticalScroll(rememberScrollState(), reverseScrolling = true)
        Column(modifier= Modifier.background(Color.White)){
            Column(modifier= scrollModifier, horizontalAlignment = Alignment.CenterHorizontally){
                // The close icon calls the same onDismiss handed to the sheet itself and has no
                // content description.
                Icon(painterResource(R.drawable.ic_close),null, Modifier.clickable(role = Role.Button, onClick = onDismiss).size(36.dp))
                Spacer(modifier= Modifier.height(8.dp))
                Text(stringResource(R.string.email_desc1),color=ColorPalette.SlateGray, style= ThemeDefaults.defaults.titleMedium)
                Spacer(modifier= mediumSpacing)
                Text(stringResource(R.string.email_desc2), Modifier.padding(horizontal = 16.dp), color= ColorPalette.SlateGray, textAlign = TextAlign.Left, style= ThemeDefaults.defaults.bodyMedium)
                Row(modifier= Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)){
                    // Editing is disabled while isSaving is true, and isError is fixed at false,
                    // so no input value is ever shown as an error here.
                    InputField(
                        value = email,
                        onValueChange = onEmailChange,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isSaving,
                        leadingIcon = { Icon(Icons.Outlined.Email, contentDescription = null) },
                        isError = false,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        singleLine = true,
                        placeholderRes = R.string.email_hint
                    )
                }
            }
            // fillMaxSize with Arrangement.Bottom takes the space left under the scrolling column
            // and pushes the save control to its bottom, above a 32 dp gap.
            Column(
                modifier= Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // isEnable is tied to isDirty, so the control is enabled only once the caller
                // marks the email as changed. isSaving is passed along as well.
                ConfirmDialog(isSaving,onSave,R.string.save_changes, isEnable = isDirty)
                Spacer(modifier= Modifier.height(32.dp))
            }
        }
    }
}
