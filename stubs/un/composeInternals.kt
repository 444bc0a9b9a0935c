// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package un

/** Settings read from JSON. */
class a_2(val json: org.json.JSONObject)

/** Turns a settings JSON into settings. */
interface c_2 {
    fun a(source: or.a_2, json: org.json.JSONObject): a_2
}
