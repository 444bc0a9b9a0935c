// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package ml

import java.io.File

/** A float tensor of the given [shape]. */
class Tensor(@JvmField val shape: IntArray) {
    @JvmField val data = FloatArray(shape.fold(1) { product, side -> product * side })
}

/** A model made from named weights. */
class Model(@JvmField val weights: HashMap<String, Tensor>) {
    companion object {
        /** Old weight names to new ones; none are renamed here. */
        @JvmField val keyMapping: Map<String, String?> = emptyMap()
    }
}

/** A model task: its use case, version and the uri of its rule file. */
class ModelTask(@JvmField val useCase: String?, @JvmField val versionId: String?, @JvmField val ruleUri: String?)

/** Where models are kept. */
object ModelManager {
    @JvmStatic
    fun getModelDirectory(): File = throw UnsupportedOperationException("library internal")
}
