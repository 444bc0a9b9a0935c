// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package imagesource

/** Where a loaded image came from. */
enum class DataSource { MEMORY_CACHE, MEMORY, DISK, NETWORK }
