/*
 * Wraps a ReservationApi and exposes it as the repository property.
 */
package app.domain

import network.ReservationApi

class TeacherRepository(val repository: ReservationApi)
