package app.ui.staffsignup

import network.AccountApi
import network.ReservationApi

/** Holds the account repository for the log in after the staff registration. */
class AuthService(val repository: AccountApi)

/** Holds the parent repository for the teachers of a grade. */
class TeacherRepository(val repository: ReservationApi)
