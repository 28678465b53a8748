package app.orderstatus

/** Why an input field's value was refused. */
enum class ErrorType {
    EMPTY,
    INVALID,
    TOO_SHORT,
    NOT_MATCHING,
}
