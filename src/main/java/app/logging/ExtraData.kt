/*
 * Holds log key-value data in its own HashMap copy and gives it value-based equality, so two
 * instances whose keys match and whose values are equal count as equal. Array values get special
 * handling: equals compares them through uu.c_2.b, hashCode hashes them by deep content, and
 * toString prints them with their contents through ValueMapper mode 0.
 */
package app.logging

class ExtraData(v: LinkedHashMap<String, Any?>) {
    val values: HashMap<String, Any?> = HashMap(v)

    /**
     * Creates a copy of [other].
     */
    constructor(other: ExtraData) : this(LinkedHashMap(other.values))

    fun isString(key: String): Boolean {
        // A missing key and a key mapped to null both give false.
        return values[key]?.let { String::class.java.isAssignableFrom(it.javaClass) } ?: false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val otherValues = (other as ExtraData).values
        val map = values

        // Equal key sets let the loop walk only this map's keys, and every lookup in otherValues
        // then hits an existing key.
        if (map.keys != otherValues.keys) return false
        for (key in map.keys.iterator()) {
            val value1 = map[key]
            val value2 = otherValues[key]
            // The array path runs only when both values are non-null arrays; an array paired with
            // a non-array falls through to ==.
            if (value1 != null && value2 != null && value1 is Array<*> && value2 is Array<*>) {
                if (uu.c_2.b(value1, value2)) continue else return false
            } else {
                if (value1 == value2) continue else return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        for (entry in values.entries) {
            val v = entry.value
            // Summing keeps the hash independent of iteration order; a non-array entry contributes
            // key hash xor value hash.
            hash += if (v is Array<*>) entry.key.hashCode() xor v.contentDeepHashCode() else entry.hashCode()
        }
        // An empty map gives 0.
        return hash * 31
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        // For a map holding "a" to 1 and "b" to 2 this yields "Data {a : 1, b : 2}", in HashMap
        // iteration order.
        return StringBuilder().append("Data {")
            .append(values.entries.joinToString(transform = ValueMapper(0) as (Map.Entry<String, Any?>) -> CharSequence))
            .append("}").toString()
    }

    companion object {
        @JvmField
        val EMPTY: ExtraData = ExtraData(LinkedHashMap()).also { sj.f1_2.c(it) }
    }
}
