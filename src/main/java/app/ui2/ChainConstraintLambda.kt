package app.ui2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places an element between the parent's start and the start of the given reference, filling the space.
class ChainConstraintLambda(
    private val refs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    /**
     * End links to the reference's start, so fillToConstraints makes the width whatever the
     * reference leaves; top and bottom span the parent.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.start.linkTo(parent.start)
        constrainAs.top.linkTo(parent.top)
        constrainAs.bottom.linkTo(parent.bottom)
        constrainAs.end.linkTo(refs.start)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
