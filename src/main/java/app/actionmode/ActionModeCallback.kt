/*
 * Adapts the platform action-mode callbacks to a ContextMenuState. On create, the menu is filled
 * from the actions that are set. Each prepare pass adds or removes items to match the actions set
 * at that moment. Clicks and teardown go back to the state, and the content rect comes from its
 * contentRect.
 */
package app.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * Forwards the platform [ActionMode] callbacks to a [ContextMenuState].
 */
class ActionModeCallback(private val menuState: ContextMenuState) : ActionMode.Callback2() {

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        menuState.populateMenu(mode, menu)
        // Returning true lets the action mode start; populateMenu throws instead if mode or menu
        // is null.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (mode == null || menu == null) {
            // With no menu there is nothing to sync, so false reports that nothing changed.
            return false
        }

        menuState.apply {
            ContextMenuState.updateMenuItem(menu, 1, copyAction)
            ContextMenuState.updateMenuItem(menu, 2, pasteAction)
            ContextMenuState.updateMenuItem(menu, 3, cutAction)
            ContextMenuState.updateMenuItem(menu, 4, selectAllAction)
        }

        // True tells the framework the menu may have changed.
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
        return menuState.onMenuItemSelected(mode, item)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        menuState.destroyCallback?.invoke()
    }

    /**
     * Each edge is passed through toInt(), which drops any fractional part.
     */
    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // Anchor the floating toolbar to the bounds tracked in ContextMenuState.
        menuState.contentRect.also { rect ->
            outRect?.set(
                rect.left.toInt(),
                rect.top.toInt(),
                rect.right.toInt(),
                rect.bottom.toInt()
            )
        }
    }
}
