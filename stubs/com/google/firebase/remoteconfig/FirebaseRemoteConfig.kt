// Stand-in for Firebase Remote Config (firebase-config is not served): the caches of the fetched
// and the activated configuration and the executor its steps run on; only the members the first
// commit calls.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.json.JSONObject

class FirebaseRemoteConfig {
    @JvmField val fetchedConfigs = ConfigCache()
    @JvmField val activatedConfigs = ConfigCache()

    /** Runs each step on the calling thread. */
    @JvmField val executor: Executor = Executor { it.run() }

    /** A stored configuration; [get] gives the task of it (null until one is stored). */
    class ConfigCache {
        @Volatile
        private var stored: JSONObject? = null

        fun get(): Task<JSONObject?> = Tasks.forResult(stored)
    }
}
