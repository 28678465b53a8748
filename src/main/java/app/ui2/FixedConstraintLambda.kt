package app.ui2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places an element between the bottom of the given reference and the parent's bottom.
class FixedConstraintLambda(private val refs: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    /**
     * No size is set, so the element keeps its own size between the reference and the parent's
     * end.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(refs.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
