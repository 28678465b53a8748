package app.ui2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places an element between the parent's top and the top of the given reference, filling the space.
class ChainConstraintLambda(
    private val refs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    /**
     * Bottom links to the reference's top, so fillToConstraints makes the height whatever the
     * reference leaves; start and end span the parent.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.top.linkTo(parent.top)
        constrainAs.start.linkTo(parent.start)
        constrainAs.end.linkTo(parent.end)
        constrainAs.bottom.linkTo(refs.top)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
