package service

/**
 * Holds one repository; its readers cast it to the interface they call.
 */
class ServiceHolder(val service: Any)
