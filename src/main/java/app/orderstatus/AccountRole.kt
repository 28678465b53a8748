package app.orderstatus

/** The role a signed-in account has; Gson reads it by name from the token's role claim. */
enum class AccountRole {
    Parent,
    Organization,
}
