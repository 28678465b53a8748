/*
 * Holds the actions a text context menu can offer and turns them into menu items. Setting an
 * action to null removes its item on the next prepare pass, and setting it to a function adds the
 * item. contentRect is read by ActionModeCallback to place the toolbar. Item ids and order come
 * from MenuItemIds.itemId. Clicks are dispatched back by matching those ids.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import geometry.Bounds
import textmenu.MenuItemIds

class ContextMenuState(val destroyCallback: (() -> Unit)?) {

    /**
     * Starts as Bounds.Zero until the owner sets the selection bounds.
     */
    var contentRect: Bounds = Bounds.Zero

    var copyAction: (() -> Unit)? = null
    var pasteAction: (() -> Unit)? = null
    var cutAction: (() -> Unit)? = null
    var selectAllAction: (() -> Unit)? = null

    /**
     * Throws IllegalArgumentException when mode or menu is null, before any item is added.
     */
    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        require(menu != null) { "onCreateActionMode requires a non-null menu" }
        require(mode != null) { "onCreateActionMode requires a non-null mode" }
        // Add a menu item only for the actions that are set.
        if (copyAction != null) {
            addMenuItem(1, menu)
        }
        if (pasteAction != null) {
            addMenuItem(2, menu)
        }
        if (cutAction != null) {
            addMenuItem(3, menu)
        }
        if (selectAllAction != null) {
            addMenuItem(4, menu)
        }
    }

    /**
     * Item ids 0 to 3 map to copy, paste, cut and select all; any other id returns false and
     * leaves the mode open.
     */
    fun onMenuItemSelected(mode: ActionMode?, item: MenuItem): Boolean {
        when (item.itemId) {
            0 -> {
                copyAction?.invoke()
            }

            1 -> {
                pasteAction?.invoke()
            }

            2 -> {
                cutAction?.invoke()
            }

            3 -> {
                selectAllAction?.invoke()
            }

            else -> return false
        }

        // A matched id closes the mode even when its action is null.
        mode?.finish()
        return true
    }

    // Options 1 to 4 stand for copy, paste, cut and select all.
    companion object {

        /**
         * The mapped id serves as both item id and order, so items sort in the copy, paste, cut,
         * select all sequence.
         */
        fun addMenuItem(id: Int, menu: Menu) {
            val itemId = MenuItemIds.itemId(id)
            // A mapped value outside 0 to 3 throws NoWhenBranchMatchedException.
            val titleRes = when (MenuItemIds.itemId(id)) {
                0 -> android.R.string.copy
                1 -> android.R.string.paste
                2 -> android.R.string.cut
                3 -> android.R.string.selectAll
                else -> throw NoWhenBranchMatchedException()
            }

            menu.add(Menu.NONE, itemId, MenuItemIds.itemId(id), titleRes)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        /**
         * Changes the menu only when its contents and the action disagree, so repeated prepare
         * passes never add duplicates.
         */
        fun updateMenuItem(menu: Menu, id: Int, action: (() -> Unit)?) {
            // Add items to the contextual toolbar that are not in it and remove items
            // already present that are no longer supported.
            if (action != null && menu.findItem(MenuItemIds.itemId(id)) == null) {
                addMenuItem(id, menu)
            } else if (action == null && menu.findItem(MenuItemIds.itemId(id)) != null) {
                menu.removeItem(MenuItemIds.itemId(id))
            }
        }
    }
}
