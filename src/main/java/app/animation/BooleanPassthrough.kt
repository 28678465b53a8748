package app.animation

// Identity lambda on Boolean; a shared singleton with no captures.
val BooleanPassthrough: (Boolean) -> Boolean = { it }
