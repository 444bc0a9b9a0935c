// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package cameraconfig

import camerafeatures.CameraStabilization

/** A camera feature setting; stabilization() tells which kind of feature it is. */
interface CameraConfigProvider {
    fun stabilization(): CameraStabilization?
}
