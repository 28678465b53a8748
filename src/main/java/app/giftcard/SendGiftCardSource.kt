package app.giftcard

import network.OrderApi

/** Holds the order repository that loads the send-gift-card options. */
class SendGiftCardSource(val target: OrderApi)
