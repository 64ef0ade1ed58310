package app.measurement

/**
 * Holds the privacy-sandbox measurement service that the suspend helpers in this package call.
 */
class MeasurementManager(@JvmField val measurementService: androidx.privacysandbox.ads.adservices.measurement.MeasurementManager)
