package app.measurement

import android.net.Uri

/**
 * Suspends until measurementService.j finishes with the trigger; returns nothing.
 */
suspend fun MeasurementManager.registerTrigger(trigger: Uri) {
    measurementService.j(trigger)
}
