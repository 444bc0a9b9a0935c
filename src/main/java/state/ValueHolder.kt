package state

/** The app-wide holder whose one instance SwitchThunk kind 4 touches before it hands back null. */
object ValueHolder {
    @JvmStatic
    val instance: ValueHolder
        get() = this
}
