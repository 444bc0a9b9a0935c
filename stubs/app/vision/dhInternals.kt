// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.vision

/** The kind of text recognition model. */
enum class ModelType { TYPE_THICK, TYPE_THIN }

/** The options a recognizer was made with. */
interface ModelOptions

/** A model's config over its options [holder]. */
class ModelConfig(@JvmField val holder: Any?)

/** Builds a recognition task. */
class TaskBuilder {
    @JvmField var modelType: ModelType? = null
    @JvmField var config: ModelConfig? = null
}
