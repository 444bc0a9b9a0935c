package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The view model that keeps a back-stack entry's saved state handle (built by dispatch3 kind 8). */
class SavedStateEntry(val handle: SavedStateHandle) : ViewModel()
