package app.ui.lambdas

/** Holds the saver of the map camera state (ProjectionHolder) once, for the merged lambdas (IndexedInvoker 18). */
object SaverFactory {
    val saver = ProjectionHolder.saver()
}
