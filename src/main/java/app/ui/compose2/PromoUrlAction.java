/*
 * Zero-argument callback that hands a dashboard promo's URL to AppLinkRouter.instance().openUri
 * with the context captured at construction, then returns Unit.
 */
package app.ui.compose2;

import android.content.Context;
import android.net.Uri;

import br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import routing.AppLinkRouter;

public final class PromoUrlAction implements Function0 {
    // Both variants open the promo's URL
    public final int variant;
    public final DashboardStackWidgetPromo promo;
    public final Context context;

    public PromoUrlAction(DashboardStackWidgetPromo dashboardStackWidgetPromo, Context context, int i) {
        this.variant = i;
        this.promo = dashboardStackWidgetPromo;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The URL is read on each invoke, not at construction.
                String url = this.promo.getUrl();
                // A null URL makes the action do nothing; an empty or malformed string is still
                // parsed and passed on, since Uri.parse does not validate its input.
                if (url != null) {
                    AppLinkRouter.instance().openUri(this.context, Uri.parse(url));
                }
                return Unit.INSTANCE;
            default:
                String url2 = this.promo.getUrl();
                if (url2 != null) {
                    AppLinkRouter.instance().openUri(this.context, Uri.parse(url2));
                }
                return Unit.INSTANCE;
        }
    }
}
