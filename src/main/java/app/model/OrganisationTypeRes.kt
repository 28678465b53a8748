/*
 * Maps a FocusState to string resources for the profile form. Only the title depends on the state;
 * every other getter returns one fixed resource.
 */
package app.model

import app.R
import app.orderstatus.FocusState

// Labels and hints of the new-profile form's fields for the chosen organisation type.

val FocusState.titleRes: Int
    get() = when (this) {
        // Camp and Business have their own titles, and any other state falls back to the school
        // title.
        FocusState.Camp -> R.string.organisation_type_camp
        FocusState.Business -> R.string.organisation_type_business
        else -> R.string.organisation_type_school
    }

val FocusState.locationHintRes: Int get() = R.string.profile_location_hint

val FocusState.organisationLabelRes: Int get() = R.string.profile_grade_label

val FocusState.organisationHintRes: Int get() = R.string.profile_grade_hint

val FocusState.gradeLabelRes: Int get() = R.string.profile_teacher_label

val FocusState.gradeHintRes: Int get() = R.string.profile_teacher_hint
