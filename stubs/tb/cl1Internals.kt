// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package tb

/** Takes the contact details the user leaves (phone, e-mail). */
interface ActionRegistryB {
    fun sendContact(phone: String, email: String)
}
