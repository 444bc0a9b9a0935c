package analytics2;

import android.net.Uri;

/** Interface for a builder that builds URIs. */
public interface UriProvider {
    /** Returns the Uri that this packet represents. */
    Uri getUri();
}
