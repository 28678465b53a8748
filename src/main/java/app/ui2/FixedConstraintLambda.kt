package app.ui2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places an element between the end of the given reference and the parent's end.
class FixedConstraintLambda(private val refs: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    /**
     * No size is set, so the element keeps its own size between the reference and the parent's
     * end.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(refs.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
