// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package camerafeatures

/** The kinds of camera feature a setting can be. */
enum class CameraStabilization { DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION, IMAGE_FORMAT }
