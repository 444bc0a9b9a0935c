// Stand-in for Firebase Remote Config (firebase-config is not served): the caches of the fetched
// and the activated configuration and the executor its steps run on; its server answers each fetch
// with the app's defaults. Only the members the app calls.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig {
    @JvmField val fetchedConfigs = ConfigCache()
    @JvmField val activatedConfigs = ConfigCache()

    /** Runs each step on the calling thread. */
    @JvmField val executor: Executor = Executor { it.run() }

    private var defaults = JSONObject()

    /** Reads the defaults XML [resourceId] (entries of key and value), which the stand-in's server answers with. */
    fun setDefaultsAsync(context: Context, resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        val read = JSONObject()
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "key" -> key = parser.nextText()
                "value" -> read.put(key!!, parser.nextText())
            }
        }
        parser.close()
        defaults = read
        return Tasks.forResult(null)
    }

    /**
     * Fetches the configuration and activates it; true when it differs from the one activated (a
     * task of Any?, as the app's completion step listens to any task).
     */
    fun fetchAndActivate(): Task<Any?> {
        fetchedConfigs.put(JSONObject(defaults.toString()))
        return Tasks.forResult(activate())
    }

    /** Makes the fetched configuration the activated one; false when there is none or it is the same. */
    fun activate(): Boolean {
        val fetched = fetchedConfigs.get().result ?: return false
        if (fetched.toString() == activatedConfigs.get().result?.toString()) return false
        activatedConfigs.put(fetched)
        return true
    }

    /** A stored configuration; [get] gives the task of it (null until one is stored). */
    class ConfigCache {
        @Volatile
        private var stored: JSONObject? = null

        fun get(): Task<JSONObject?> = Tasks.forResult(stored)

        fun put(config: JSONObject) {
            stored = config
        }
    }
}
