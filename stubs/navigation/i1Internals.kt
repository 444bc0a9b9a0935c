// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package navigation

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import navcontext.NavigationContext

/** The id of a destination. */
class DestinationIdentity(@JvmField val id: Int)

/** A screen of a navigation graph. */
open class Destination(@JvmField val identity: DestinationIdentity) {
    @JvmField
    var parent: NavigationGraph? = null

    /** The ids from the outermost graph down to this destination, starting below [previous]'s graph when given. */
    fun buildDeepLinkIds(previous: Destination?): IntArray {
        val ids = ArrayList<Int>()
        var current: Destination? = this
        while (current != null) {
            ids.add(0, current.identity.id)
            val graph = current.parent
            if (graph != null && previous != null && graph === previous.parent) {
                break
            }
            current = graph
        }
        return ids.toIntArray()
    }
}

/** A graph of destinations. */
class NavigationGraph(identity: DestinationIdentity) : Destination(identity), Iterable<Destination> {
    private val nodes = ArrayList<Destination>()

    fun add(destination: Destination) {
        destination.parent = this
        nodes.add(destination)
    }

    override fun iterator(): Iterator<Destination> = nodes.iterator()
}

/** A destination of a deep link, with its arguments. */
class DestinationEntry(@JvmField val destinationId: Int, @JvmField val arguments: Bundle?)

object DestinationNames {
    /** The resource name of [id], or the number when it names no resource. */
    @JvmStatic
    fun displayName(context: NavigationContext, id: Int): String = try {
        context.context.resources.getResourceName(id)
    } catch (e: Resources.NotFoundException) {
        id.toString()
    }
}

/** Navigates within a graph. */
class NavigationController(private val navigationGraph: NavigationGraph?) {
    fun graph(): NavigationGraph? = navigationGraph
}

/** What hosts a navigation controller. */
class NavigationHost(@JvmField val context: Context, @JvmField val controller: NavigationController)
