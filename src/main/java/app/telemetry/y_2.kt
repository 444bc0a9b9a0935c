package app.telemetry

/** The default settings transform (used when the settings version is not known). */
class y_2 : un.c_2 {
    override fun a(source: or.a_2, json: org.json.JSONObject): un.a_2 = un.a_2(json)
}
