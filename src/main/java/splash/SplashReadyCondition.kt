package splash

/** Whether the splash screen has done its work and the app may go on. */
interface SplashReadyCondition {
    fun isReady(): Boolean
}
