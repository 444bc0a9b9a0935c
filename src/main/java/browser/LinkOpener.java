/*
 * Hands a web link to whichever installed app views it, through one shared instance; when no app
 * can open the link, the failure is only logged and the caller gets no error.
 */
package browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Opens web links (terms, invoices) outside the app, in the user's browser. */
public final class LinkOpener {
    private static final LinkOpener INSTANCE = new LinkOpener();

    private LinkOpener() {
    }

    public static LinkOpener getInstance() {
        return INSTANCE;
    }

    public void open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that is not an Activity needs a new task, or Android
        // refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("LinkOpener", "no app opens " + uri, e);
        }
    }
}
