/*
 * Turns a single callback argument into an editing action. Case 0 forwards a TextFieldValue to the
 * account-settings view model. The other case handles a hardware key event for the text field held
 * by the J0_2 receiver and returns whether the event was consumed. A printable key-down becomes a
 * commit, which is applied only when the field is editable. Any other key-down is mapped to a
 * command number and run against a selection object built from the current value, offset mapping
 * and layout. A changed text or selection is then sent out as a copied TextFieldValue.
 */
package accountsettings

import K.I0_2
import K.J0_2
import M.W_2
import android.view.KeyCharacterMap
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref

class KeyEventHandler(private val caseIndex: Int, private val receiver: Any) :
    kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val receiver = this.receiver as AccountSettingsViewModel
                receiver.onInputChanged(p0 as TextFieldValue)
                return Unit
            }

            else -> {
                val keyEvent = p0 as KeyEvent
                val event = keyEvent.nativeKeyEvent
                val receiver = this.receiver as J0_2
                // A printable key press is committed as text, merged with a pending dead key if there is one
                var commit: CommitTextCommand? = null
                // Keys with no character report unicodeChar 0, which isISOControl treats as a
                // control character, so they skip the commit path and go to command lookup.
                if (event.action == android.view.KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeyCombiner = receiver.i
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        deadKeyCombiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        val deadKey = deadKeyCombiner.a
                        if (deadKey != null) {
                            deadKeyCombiner.a = null
                            // When the accent and the key have no combined form, getDeadChar
                            // returns 0, so the plain key is committed and the accent is dropped.
                            // The stored accent is cleared in both cases.
                            val deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                            codePoint = if (deadChar == 0) unicodeChar else deadChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        commit = CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    }
                }
                val preparedSelectionState = receiver.f
                val editable = receiver.d
                // Stays false for any key-up event, for a printable key on a field that isn't
                // editable, and for a key-down that maps to command 0.
                var consumed = false
                if (commit != null) {
                    if (editable) {
                        receiver.a(E0.x_2.i(commit))
                        // Committing text resets the prepared-selection state held by the
                        // receiver.
                        preparedSelectionState.a = null
                        consumed = true
                    }
                } else if (keyEvent.type == KeyEventType.KeyDown) {
                    val command = receiver.j.a(event)
                    if (command != 0) {
                        // Commands 18-25 and 44-48 change the text
                        val editsText = when (command) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        // Commands that only move the cursor or selection still run on a read-only
                        // field; commands that edit the text are skipped there and leave consumed
                        // false.
                        if (!editsText || editable) {
                            // result starts true and is passed into the command block. Whatever it
                            // holds after the block runs becomes the return value.
                            val result = Ref.BooleanRef()
                            result.element = true
                            val block = I0_2(command, receiver, result)
                            val layoutResult = receiver.a.d()
                            val value: TextFieldValue = receiver.c
                            val offsetMapping = receiver.g
                            val selection = W_2(value, offsetMapping, layoutResult, preparedSelectionState)
                            block.invoke(selection)
                            // A new TextFieldValue is emitted only when the block changed the
                            // selection or the text, so a command with no effect triggers no
                            // update.
                            if (selection.f != value.selection || selection.g != value.annotatedString) {
                                receiver.k.invoke(value.copy(annotatedString = selection.g, selection = selection.f))
                            }
                            receiver.h?.f = true
                            consumed = result.element
                        }
                    }
                }
                return consumed
            }
        }
    }
}
