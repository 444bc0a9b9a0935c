// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package k9

/** Writes one item through a connection. */
class EntityWriter {
    fun b(connection: k8.a_2, item: Any?): Unit = throw UnsupportedOperationException("library internal")
}

/** The statement holders of the work database's tables; [b] writes their items. */
class c_2 { @JvmField val b = EntityWriter() }
class e_2 { @JvmField val b = EntityWriter() }
class i_2 { @JvmField val b = EntityWriter() }
class l_2 { @JvmField val b = EntityWriter() }
class v { @JvmField val b = EntityWriter() }

/** The items those holders write. */
class a_2
class d_2
class g_2
class k_2
class u_2
class o_2
