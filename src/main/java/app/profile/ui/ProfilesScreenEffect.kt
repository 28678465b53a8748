package app.profile.ui

import app.profile.ui.ProfilesViewModel

/** Work run once by the profiles screen when it is shown. */
internal fun ProfilesScreenEffect(viewModel: ProfilesViewModel) {
    // Called directly rather than inside a composable effect, so it refreshes on every call.
    viewModel.refresh()
}
