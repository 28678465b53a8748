package compose.theme

/** The app's type scale under the name the treat screens import. */
val typography get() = ThemeDefaults.defaults
