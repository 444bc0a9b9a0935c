/*
 * Passes its owner and navigation composables to ComposeLambdaAdapter and adds no behavior of its
 * own.
 */
package analytics;

public final class ServiceTracker extends ComposeLambdaAdapter
{
    public ServiceTracker(final CoroutineBlockOwner coroutineBlockOwner, final NavHostComposables navHostComposables) {
        super(coroutineBlockOwner, navHostComposables);
    }
}
