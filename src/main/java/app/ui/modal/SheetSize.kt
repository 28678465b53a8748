package app.ui.modal

/** Height of a [CustomModalSheet] as a share of the screen height. */
enum class SheetSize(val fraction: Float) {
    FullScreen(1f),
    HalfScreen(0.5f),
    FortyScreen(0.4f),
}
