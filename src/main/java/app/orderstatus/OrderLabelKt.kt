/*
 * Maps a FocusState to the string resource for each text on the order status view. Every function
 * matches School and FINISHED, and all but titleRes also match CANCELED. Null and every other
 * value fall to the else branch.
 */
package app.orderstatus

import app.R

/**
 * CANCELED has no branch here, so it gets accept_terms like null.
 */
fun titleRes(state: FocusState?): Int {
    return when (state) {
        FocusState.School -> R.string.social_survey_school
        FocusState.FINISHED -> R.string.social_school
        else -> R.string.accept_terms
    }
}

/**
 * Unmatched states get satisfaction_empty_school.
 */
fun subtitleRes(state: FocusState?): Int {
    return when (state) {
        FocusState.School -> R.string.satisfaction_school
        FocusState.FINISHED -> R.string.satisfaction_school_finished
        FocusState.CANCELED -> R.string.satisfaction_school_canceled
        else -> R.string.satisfaction_empty_school
    }
}

/**
 * Unmatched states get add_funds.
 */
fun hintRes(state: FocusState?): Int {
    return when (state) {
        FocusState.School -> R.string.search
        FocusState.FINISHED -> R.string.search_finished
        FocusState.CANCELED -> R.string.search_canceled
        else -> R.string.add_funds
    }
}

/**
 * Unmatched states get satisfaction_empty_school, the same id subtitleRes uses.
 */
fun buttonRes(state: FocusState?): Int {
    return when (state) {
        FocusState.School -> R.string.rate_school
        FocusState.FINISHED -> R.string.rate_school_finished
        FocusState.CANCELED -> R.string.rate_school_canceled
        else -> R.string.satisfaction_empty_school
    }
}

/**
 * Unmatched states get add_funds.
 */
fun messageRes(state: FocusState?): Int {
    return when (state) {
        FocusState.School -> R.string.rateOf
        FocusState.FINISHED -> R.string.order_finished_rate
        FocusState.CANCELED -> R.string.order_canceled_rate
        else -> R.string.add_funds
    }
}

/**
 * Unmatched states get satisfaction_empty_school.
 */
fun actionRes(state: FocusState?): Int {
    return when (state) {
        FocusState.School -> R.string.view_school
        FocusState.FINISHED -> R.string.view_school_finished
        FocusState.CANCELED -> R.string.view_school_canceled
        else -> R.string.satisfaction_empty_school
    }
}

/**
 * Unmatched states get ic_school.
 */
fun iconRes(state: FocusState?): Int {
    return when (state) {
        FocusState.School -> R.string.ic_school_pending
        FocusState.FINISHED -> R.string.ic_school_empty
        FocusState.CANCELED -> R.string.ic_school_canceled
        else -> R.string.ic_school
    }
}

/**
 * Unmatched states get add_funds.
 */
fun emptyRes(state: FocusState?): Int {
    return when (state) {
        FocusState.School -> R.string.emptySchool
        FocusState.FINISHED -> R.string.emptyFinishedSchool
        FocusState.CANCELED -> R.string.emptyCanceledSchool
        else -> R.string.add_funds
    }
}

/**
 * Unmatched states get add_funds.
 */
fun errorRes(state: FocusState?): Int {
    return when (state) {
        FocusState.School -> R.string.loadingSchoolError
        FocusState.FINISHED -> R.string.loadingFinishedSchoolError
        FocusState.CANCELED -> R.string.loadingCanceledSchoolError
        else -> R.string.add_funds
    }
}
