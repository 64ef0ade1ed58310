package app.measurement

/**
 * Suspends until measurementService.d completes and returns its result unchanged.
 */
suspend fun MeasurementManager.getApiStatus() = measurementService.d()
