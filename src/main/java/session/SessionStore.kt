package session

import network.MenuApi

/** The checkout's second hold on the payment repository. */
class SessionStore(val api: MenuApi)
