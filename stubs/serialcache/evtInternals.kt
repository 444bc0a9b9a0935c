// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package serialcache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import serial.ValueSerializer

/** A type argument as a cache key: equal when the types are. */
data class KTypeWrapper(@JvmField val type: KType)

/** A class's serializers, by its list of type arguments. */
class ParametrizedCacheEntry {
    @JvmField val serializers = ConcurrentHashMap<Any, Any>()
}

/** A class's serializer. */
class SerializerCacheEntry(@JvmField val serializer: ValueSerializer?)

/** Serializers by class. */
interface SerializerCache {
    fun getSerializer(kc: KClass<*>): ValueSerializer?
}

/** Serializers by class and type arguments. */
interface ParametrizedSerializerCache {
    fun getParametrized(kc: KClass<*>, list: java.util.ArrayList<*>): Any?
}
