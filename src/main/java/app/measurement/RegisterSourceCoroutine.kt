package app.measurement

import android.net.Uri
import android.view.InputEvent

/**
 * A null inputEvent is forwarded to measurementService.i as is.
 */
suspend fun MeasurementManager.registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
    measurementService.i(attributionSource, inputEvent)
}
