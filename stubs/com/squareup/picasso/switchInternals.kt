// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.squareup.picasso

interface h_2 {
    fun a()
    fun onSuccess()
}
