package analytics2;

import android.net.Uri;

import analytics.CoroutineBlockOwner;
import ui.shimmer.BuilderBase;
import util.Checks;

/**
 * {@link BuilderBase} implementation that holds a google-analytics.com URI
 * built from the given path.
 */
public final class HitUri extends BuilderBase implements UriProvider {
    /**
     * Built once in the constructor; getUri returns this same instance.
     */
    public final Uri uri;

    public HitUri(CoroutineBlockOwner CoroutineBlockOwner, String trackingId) {
        super(CoroutineBlockOwner);
        // The tracking id must be non-empty because it becomes the URI path.
        Checks.checkNotEmpty(trackingId);
        Checks.checkNotEmpty(trackingId);

        // The host is always google-analytics.com, so each tracking id gives its own URI only
        // through the path.
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("uri");
        uriBuilder.authority("google-analytics.com");
        uriBuilder.path(trackingId);
        uri = uriBuilder.build();
    }

    /**
     * Returns the Uri that this packet represents.
     */
    @Override
    public final Uri getUri() {
        return uri;
    }
}
