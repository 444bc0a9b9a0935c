package br.com.dormerix.zonaazul.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * The reader of the dashboard content the home keeps in the remote configuration: values of
 * [baseType] (kind 0, a card with its stack of cards) are read by Gson's own adapter for the
 * type; other types are left to Gson.
 */
class DashboardTypeAdapterFactory(private val baseType: Class<*>, private val kind: Int) : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!baseType.isAssignableFrom(type.rawType)) return null
        return gson.getDelegateAdapter(this, type).nullSafe()
    }
}
