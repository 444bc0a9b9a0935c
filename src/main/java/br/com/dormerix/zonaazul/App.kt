package br.com.dormerix.zonaazul

import android.app.Application
import api.ApiServiceFactory
import org.greenrobot.eventbus.EventBus

/**
 * The program's Application: creates its shared parts once, as they come into the build.
 * component is the API client that the screens and the event handlers call (its base URLs come
 * from R.string.base_url and the others); the handlers answer request events on the default
 * event bus.
 */
class App : Application() {

    lateinit var component: ApiServiceFactory

    val eventBus: EventBus get() = EventBus.getDefault()

    override fun onCreate() {
        super.onCreate()
        component = ApiServiceFactory(this)
    }
}
