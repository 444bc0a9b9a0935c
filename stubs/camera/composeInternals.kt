// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package camera

/** Zero-shutter-lag capture: [imageBuffer] keeps the latest frames. */
class ZeroShutterLagControl(val imageBuffer: Any?)
