/*
 * Receives a c_2 with its DialogData on result, or a dismissal.
 */
package ui.callbacks

import dialog.DialogData
import f.c_2

interface ResultCallback {
    fun onResult(client: c_2, dialog: DialogData)
    fun onDismiss()
}
