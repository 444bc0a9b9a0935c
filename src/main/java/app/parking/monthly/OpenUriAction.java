/*
 * A no-argument callback that parses the stored URL string into a Uri and passes it, with the
 * stored Context, to the shared AppLinkRouter instance, then returns Unit.
 */
package app.parking.monthly;

import android.content.Context;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import routing.AppLinkRouter;

public final class OpenUriAction implements Function0 {
    public final Context context;
    public final int index;
    public final String url;

    public OpenUriAction(String url, int index, Context context) {
        this.index = index;
        this.context = context;
        this.url = url;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every index, including unlisted ones, takes the same path, so the index does not change
        // the outcome.
        switch (this.index) {
            case 0:
                AppLinkRouter.instance().openUri(this.context, Uri.parse(this.url));
                return Unit.INSTANCE;
            case 1:
                AppLinkRouter.instance().openUri(this.context, Uri.parse(this.url));
                return Unit.INSTANCE;
            default:
                AppLinkRouter.instance().openUri(this.context, Uri.parse(this.url));
                return Unit.INSTANCE;
        }
    }
}
