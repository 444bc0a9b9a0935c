package app.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** One initializer of ActivityViewModelFactory's fallback kind: the class it builds and how. */
class ViewModelEntry(val modelClass: KClass<*>, val initializer: (CreationExtras) -> Any?)
