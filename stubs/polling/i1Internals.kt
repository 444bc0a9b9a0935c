// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package polling

import feed.FeedLoader
import feed.FeedProcessor
import network.ApiClient

class PollScheduler

class PollSource

class PollWatcher

/** Holds what polling is done with. */
class PollController(
    @JvmField val loader: FeedLoader,
    @JvmField val client: ApiClient,
    @JvmField val processor: FeedProcessor,
    @JvmField val source: PollSource,
    @JvmField val watcher: PollWatcher
)
