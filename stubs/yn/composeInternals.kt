// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package yn

/** A camera device wrapper below API 28. */
class c_2(val device: android.hardware.camera2.CameraDevice, val executor: z.m)
