package app.cart.mapper

/** The auth repository's mapper; the repository maps the token reply itself. */
class AuthMapper
