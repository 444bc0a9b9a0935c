package app.state

/** The value of the lambdas that give nothing (IndexedInvoker 21): null. */
object NullValueHolder {
    @JvmField
    val instance: Any? = null
}
