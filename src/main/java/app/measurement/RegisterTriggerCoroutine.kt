package app.measurement

import android.net.Uri

/**
 * Suspends until measurementService.registerTrigger finishes with the trigger; returns nothing.
 */
suspend fun MeasurementManager.registerTrigger(trigger: Uri) {
    measurementService.registerTrigger(trigger)
}
