package app.state

import android.os.Parcelable
import android.util.SparseArray

/** Saved view states by view id. */
class StateSnapshot(@JvmField val states: SparseArray<Parcelable>)
