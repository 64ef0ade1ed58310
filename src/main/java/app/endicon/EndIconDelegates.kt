/*
 * Small holders that link text-field end icons to their listeners; each icon delegate carries the
 * TextWatcher it watches the field with.
 */
package app.endicon

import android.text.TextWatcher

/** A text field's end-icon listener, holding the delegate of the icon it serves. */
class EndIconListener(@JvmField val delegate: Any)

/** Listens to the dropdown popup of a field with a dropdown end icon. */
class PopupStateListener(@JvmField val delegate: Any)

/** The clear-text end icon: it watches the field's text. */
class FieldIconDelegate(@JvmField val textWatcher: TextWatcher)

/** The password-toggle end icon: it watches the field's text. */
class InputIconDelegate(@JvmField val textWatcher: TextWatcher)

/** The dropdown end icon: it watches the text and is checked (arrow up) while the popup shows. */
class DropdownIconDelegate(@JvmField val textWatcher: TextWatcher) {
    @JvmField var popupShowing = false
    @JvmField var endIconChecked = false

    fun onPopupStateChanged(showing: Boolean) {
        // Only the checked state follows the popup here; this call leaves popupShowing unchanged.
        endIconChecked = showing
    }
}
