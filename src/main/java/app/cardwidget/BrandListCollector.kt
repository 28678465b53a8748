package app.cardwidget

import com.stripe.android.view.CardNumberEditText

// Receives the CBC eligibility flag and updates the card brands of the card number edit text
class BrandListCollector<T>(
    private val cardNumberEditText: CardNumberEditText
) : tb.f_2<T> {

    override suspend fun a(value: T) {
        // Throws ClassCastException if the flow emits anything other than a Boolean.
        val isCbcEligible = value as Boolean
        cardNumberEditText.k0 = isCbcEligible

        // Brands of the account ranges known to the account range service
        @Suppress("UNCHECKED_CAST")
        val rawBrands = cardNumberEditText.accountRangeService.h as Iterable<k9.a_2>
        @Suppress("UNCHECKED_CAST")
        val supportedCardBrands = Sa.t_2.Z(Sa.t_2.c0(rawBrands.map { it.A.z })) as List<k9.f_2>

        // When eligible, all supported brands are offered with one implied; otherwise a single
        // brand is set. An empty list falls back to Unknown.
        if (isCbcEligible) {
            cardNumberEditText.implicitCardBrandForCbc =
                (Sa.t_2.H(supportedCardBrands) as k9.f_2?) ?: k9.f_2.Unknown
            cardNumberEditText.possibleCardBrands = supportedCardBrands
        } else {
            cardNumberEditText.cardBrand =
                (Sa.t_2.U(supportedCardBrands) as k9.f_2?)
                    ?: k9.f_2.Unknown
        }
    }
}
