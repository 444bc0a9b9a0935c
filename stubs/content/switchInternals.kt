// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package content

import media.MediaType

class TextBody(val text: String, val contentType: MediaType)
