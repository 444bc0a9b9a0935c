// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package feed

import app.AppConfig
import network.ApiClient
import polling.PollScheduler
import kotlin.coroutines.CoroutineContext

class FeedCache

class FeedLoader

class FeedProcessor

/** Holds what a feed is read with. */
class FeedRepository(
    @JvmField val config: AppConfig,
    @JvmField val client: ApiClient,
    @JvmField val scheduler: PollScheduler,
    @JvmField val cache: FeedCache,
    @JvmField val context: CoroutineContext
)
