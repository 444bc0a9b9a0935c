// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package payloads

import android.os.Parcelable

/** The content a remote call sends. */
abstract class CancellationSuccessContent : Parcelable
