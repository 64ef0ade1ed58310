package app.measurement

/**
 * Suspends until measurementService.getMeasurementApiStatus completes and returns its result unchanged.
 */
suspend fun MeasurementManager.getApiStatus() = measurementService.getMeasurementApiStatus()
