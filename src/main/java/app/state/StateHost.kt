package app.state

import app.ui.callbacks.DrawableListener

// ═══════════════════════════════════════════════════════════════════════════
// Holder State Host
// ═══════════════════════════════════════════════════════════════════════════

interface StateHost : DrawableListener
