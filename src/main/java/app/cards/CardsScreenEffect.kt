/*
 * Effect whose body loads cards once per start. m builds a new instance through b and runs its y
 * directly with Ra.D_2.a.
 */
package app.cards

/** Effect started with the cards screen; it calls [CardListViewModel.loadCards]. */
class CardsScreenEffect(
    @JvmField val viewModel: CardListViewModel,
    completion: Va.d_2<in CardsScreenEffect>?
) : Xa.i_2(2, completion as Va.d_2<Any?>?), eb.p_2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun b(completion: Va.d_2<*>, value: Any?): Va.d_2<*> {
        // Each call returns a new instance that shares viewModel and uses the given completion.
        return CardsScreenEffect(viewModel, completion as Va.d_2<in CardsScreenEffect>)
    }

    override fun m(scope: Any?, completion: Any?): Any? {
        return (b(completion as Va.d_2<*>, scope) as CardsScreenEffect).y(Ra.D_2.a)
    }

    override fun y(result: Any?): Any? {
        Ra.q_2.b(result)
        // The body has no suspension point, so loadCards runs straight through before Ra.D_2.a is
        // returned.
        viewModel.loadCards()
        return Ra.D_2.a
    }
}
