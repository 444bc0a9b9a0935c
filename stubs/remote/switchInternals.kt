// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package remote

interface CancelCallback

abstract class CancelCallbackProxy : com.google.android.gms.internal.measurement.y_2(), CancelCallback
