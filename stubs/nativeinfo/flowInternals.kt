// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package nativeinfo

/** One native library's build id, as a crash report lists it. */
class NativeLibInfo(val arch: String, val libraryName: String, val buildId: String)
