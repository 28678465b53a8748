package app.analytics

/** Handed to OrderViewModel; the order screen records nothing through it. */
class AnalyticsTracker
