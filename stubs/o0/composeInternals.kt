// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package o0

/** The settings transform of settings version 3. */
class g_2 : un.c_2 {
    override fun a(source: or.a_2, json: org.json.JSONObject): un.a_2 = un.a_2(json)
}
