/*
 * Converts checkout, cart, gift-card, subscription and transaction DTOs into checkout domain
 * models, and converts a school donation back into a DTO. Each public method reads its argument
 * inside a with block and builds the target object field by field. Scalar fields are copied
 * unchanged. Nested lists and list items go through the shared DomainMapper helpers or the small
 * function-typed mappers in this package. The class holds no state of its own, so the methods can
 * be called in any order.
 */
package app.cart.mapper

import app.checkout2.CheckoutDto
import app.checkout2.GiftCardsDto
import app.checkout2.SendGiftCardDto
import app.checkout2.ShoppingCartDetailsDto
import app.checkout2.ShoppingCartDto
import app.checkout2.SubscriptionDto
import app.checkout2.SubscriptionGiftCardsDto
import app.checkout2.TransactionDetailsDto
import app.domain.StudentData
import app.models.SelectedListItemDto
import checkout.model.Checkout
import checkout.model.Coupon
import checkout.model.GiftCards
import checkout.model.Image
import checkout.model.SchoolDonation
import checkout.model.SchoolDonationOption
import checkout.model.SchoolRegistrationData
import checkout.model.Schools
import checkout.model.SelectedGiftCard
import checkout.model.SendGiftCard
import checkout.model.ShoppingCart
import checkout.model.ShoppingCartDetails
import checkout.model.ShoppingCartOrder
import checkout.model.Subscription
import checkout.model.SubscriptionGiftCards
import checkout.model.TransactionDetails
import checkout.model.TransactionOrder

/**
 * The DomainMapper is the only dependency and supplies the list helpers and the group,
 * selected-item and reduced-item conversions used below.
 */
class CartMapper(private val mapper: DomainMapper) {

    companion object {
        /**
         * Takes the CartMapper explicitly because a companion function has no outer instance, and
         * it needs that instance's private mapper. A null group or null image data becomes null
         * rather than a default. mapCheckout and mapSubscriptionGiftCards both use it, so both
         * produce the same GiftCards shape.
         */
        private fun mapCartItem(c:CartMapper,  giftCard: GiftCardsDto): GiftCards {
            return GiftCards(
                disabled = giftCard.disabled,
                group = giftCard.group?.let { c.mapper.mapGroup(it) },
                selected = giftCard.selected,
                text = giftCard.text,
                value = giftCard.value,
                data = giftCard.data?.let { Image(imageUrl = it.imageUrl) }
            )
        }
    }

    /**
     * Copies all totals, fees and messages unchanged. Only the nested donation, option, gift-card,
     * coupon and registration structures are rebuilt. Lists passed to mapper.mapList must be
     * non-null. Optional single objects such as giftCard, coupon and schoolRegistrationData stay
     * null when absent.
     */
    fun mapCheckout(item: CheckoutDto): Checkout {
        return with(item) {
            Checkout(
                schoolDonationOptionPlaceholder = schoolDonationOptionPlaceholder,
                availableCredits = availableCredits,
                transMinAmount = transMinAmount,
                idempotencyKey = idempotencyKey,
                schoolDonations = mapper.mapList(schoolDonations) {
                    SchoolDonation(
                        id = it.id,
                        name = it.name,
                        selectedDonation = mapper.mapSelectedItem(it.selectedDonation),
                        amount = it.amount,
                        isAddDonationsToSchoolCredit = it.isAddDonationsToSchoolCredit
                    )
                },
                schoolDonationOptions = mapper.mapList(schoolDonationOptions) {
                    SchoolDonationOption(
                        value = it.value,
                        group = it.group?.let { mapper.mapGroup(it) },
                        text = it.text,
                        disabled = it.disabled,
                        selected = it.selected
                    )
                },
                giftCards = giftCards.map { mapCartItem(this@CartMapper, it) },
                giftCard = giftCard?.let {
                    SelectedGiftCard(
                        id = it.id,
                        message = it.message,
                        availableAmount = it.availableAmount,
                        code = it.code
                    )
                },
                schoolRegistrationData =
                schoolRegistrationData?.let {
                    SchoolRegistrationData(
                        it.cost,
                        it.schools.map { f:CheckoutDto.SchoolsDto ->
                            Schools(id = f.id, registrationFeeAmount = f.registrationFeeAmount)
                        },
                    )},
                coupon = coupon?.let {
                    Coupon(
                        id = it.id,
                        code = it.code,
                        percent = it.percent,
                        availableAmount = it.availableAmount
                    )
                },
                confirmationText = confirmationText,
                pricingInfoMessage = pricingInfoMessage,
                totalPrice = totalPrice,
                totalDiscount = totalDiscount,
                totalTax = totalTax,
                usedGiftCardAmount = usedGiftCardAmount,
                usedCouponAmount = usedCouponAmount,
                totalDonate = totalDonate,
                usedCredits = usedCredits,
                additonalTransactionFee = additonalTransactionFee,
                subTotal = subTotal,
                total = total
            )
        }
    }

    /**
     * Works in the opposite direction to the donation mapping in mapCheckout. A donation mapped
     * forward with a null selection comes back here with a filled default item instead of null.
     */
    fun mapSchoolDonationToDto(donate:SchoolDonation): CheckoutDto.SchoolDonationDto {
        return with(donate) {
            CheckoutDto.SchoolDonationDto(
                // always sent, filled with defaults when no donation is selected
                selectedDonation = SelectedListItemDto(
                    disabled = selectedDonation?.isDisabled ?: false,
                    data = mapper.mapSelectedListItemToDto(selectedDonation?.data),
                    selected = selectedDonation?.isSelected ?: false,
                    group = selectedDonation?.group ?: "",
                    text = selectedDonation?.text ?: "",
                    value = selectedDonation?.value ?: ""
                ),
                amount = amount,
                isAddDonationsToSchoolCredit = isAddDonationsToSchoolCredit,
                id = id,
                name = name
            )
        }
    }

    /**
     * sendTypes becomes an empty list when the DTO has none. Each image theme keeps its own flags
     * and text, and its nested data entries are converted one by one.
     */
    fun mapSendGiftCard(item: SendGiftCardDto): SendGiftCard {
        return with(item) {
            SendGiftCard(
                sendTypes = mapper.mapSelectedItems(sendTypes),
                imageThemes = mapper.mapList(imageThemes) {
                    SendGiftCard.ImageTheme(
                        disabled = it.disabled,
                        group = it.group,
                        data = mapper.mapList(it.data, ImageThemeMapper()),
                        selected = it.selected,
                        text = it.text,
                        value = it.value
                    )
                },
                availableCredits = availableCredits
            )
        }
    }

    /**
     * The cart header fields are copied. Each order keeps its lock and repeat flags, and its items
     * go through OrderItemMapper in their original order.
     */
    fun mapShoppingCartDetails(cart: ShoppingCartDetailsDto): ShoppingCartDetails {
        return with(cart) {
            ShoppingCartDetails(
                eventDateYmd = eventDateYmd,
                eventDateDow = eventDateDow,
                studentId = studentId,
                studentName = studentName,
                orders = mapper.mapList(orders) {
                    ShoppingCartOrder(
                        id = it.id,
                        isRepeated = it.isRepeated,
                        isEventLocked = it.isEventLocked,
                        storeName = it.storeName,
                        orderItems = mapper.mapList(it.orderItems, OrderItemMapper())
                    )
                }
            )
        }
    }

    fun mapShoppingCartDtoToShoppingCart(cart: ShoppingCartDto): ShoppingCart {
        return with(cart) {
            ShoppingCart(
                eventDateYmd = eventDateYmd,
                eventDateDow = eventDateDow,
                students = mapper.mapList(students) {
                    // The student DTO's id and name are renamed to studentId and studentName, and
                    // orderIds is passed through as is.
                    StudentData(
                        studentId = it.id,
                        studentName = it.name,
                        totalPrice = it.totalPrice,
                        orderIds = it.orderIds
                    )
                }
            )
        }
    }

    /**
     * A null periods list stays null. A null selectedPeriod does not; it becomes a default item
     * with both flags false, empty group and text, and value 0.
     */
    fun mapSubscription(item: SubscriptionDto): Subscription {
        return with(item) {
            checkout.model.Subscription(
                hasPendingOrdersForSubscription = hasPendingOrdersForSubscription,
                periods = mapper.mapNullableList(periods, mapper::mapReducedSelectedListItem),
                selectedPeriod = mapper.mapReducedSelectedListItem(selectedPeriod)
            )
        }
    }

    /**
     * Uses the same gift-card conversion as mapCheckout, so the card lists look the same in both
     * models.
     */
    fun mapSubscriptionGiftCards(subscriptionGiftCardsDto: SubscriptionGiftCardsDto): SubscriptionGiftCards {
        return with(subscriptionGiftCardsDto) {
            SubscriptionGiftCards(
                code = code,
                message = message,
                giftCards = giftCards.map { mapCartItem(this@CartMapper, it) }
            )
        }
    }

    /**
     * A null orders list stays null. Each present order must have a non-null orderItems list,
     * which is converted through TransactionOrderItemDetailMapper. All amount and fee fields are
     * copied unchanged.
     */
    fun mapTransactionDetails(details: TransactionDetailsDto): TransactionDetails {
        return with(details) {
            TransactionDetails(
                title = title,
                createDateTime = createDateTime,
                totalPriceTitle = totalPriceTitle,
                totalPrice = totalPrice,
                orders = mapper.mapNullableList(orders) {
                    TransactionOrder(
                        storeName = it.storeName,
                        dateFormatted = it.dateFormatted,
                        studentFirstName = it.studentFirstName,
                        orderItems = mapper.mapList(it.orderItems, TransactionOrderItemDetailMapper())
                    )
                },
                orderTotal = orderTotal,
                discount = discount,
                salesTax = salesTax,
                donate = donate,
                couponAmount = couponAmount,
                creditsApplied = creditsApplied,
                schoolRegistrationFeeCost = schoolRegistrationFeeCost,
                lateFee = lateFee,
                notes = notes,
                treatAmount = treatAmount,
                transactionFee = transactionFee,
                giftCardAmount = giftCardAmount
            )
        }
    }
}
