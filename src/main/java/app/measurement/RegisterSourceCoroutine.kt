package app.measurement

import android.net.Uri
import android.view.InputEvent

/**
 * A null inputEvent is forwarded to measurementService.registerSource as is.
 */
suspend fun MeasurementManager.registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
    measurementService.registerSource(attributionSource, inputEvent)
}
