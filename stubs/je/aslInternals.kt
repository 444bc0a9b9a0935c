// Stand-in for library internals that no served package holds under these names (an image loader's
// request options); only the members the first commit calls.
package je

/** How an image is fitted to its size. */
enum class h_2 { FILL, FIT }

/** Whether the loaded image must have exactly the requested size. */
enum class e_2 { EXACT, INEXACT }
