/*
 * Stores two untyped values, a boolean and a variant number, and acts as a three-argument Compose
 * callback. Before forwarding, it casts the stored values to the types the chosen target needs and
 * passes them with the scope, Composer and unboxed flags. The field names do not fit every
 * variant, since state and owner hold different kinds of object per variant. A second constructor
 * fixes variant 3.
 */
package ui.parking;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoFaqActivity;
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoStatusDetailActivity;
import br.com.dormerix.zonaazul.activity.tag.TollTagStatementActivity;
import br.com.dormerix.zonaazul.model.TollTagDashboardItem;
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoDetail;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.ui.lazy.ActivationAutoPages;
import magazine.ListItemScreens;

public final class ComposeDashboardLambda implements Function3 {
    public final boolean isAutomaticIntegrationAvailable;
    /**
     * Holds a State for variants 0 and 1, a Function1 for 2, a TollTagDashboardItem for 3 and a
     * String for the default.
     */
    public final Object state;
    /**
     * Holds the activity for variants 0 and 1, an ActivationAutoDetail for 2, a Function1 for 3
     * and a String for the default.
     */
    public final Object owner;
    public final int variant;

    public ComposeDashboardLambda(Object obj, Object obj2, boolean z, int i) {
        this.variant = i;
        this.state = obj;
        this.owner = obj2;
        this.isAutomaticIntegrationAvailable = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variants 0 and 1 cast the first argument to PaddingValues and the rest to LazyItemScope.
        // Variant 3 alone passes the boolean before the owner.
        switch (this.variant) {
            case 0:
                Object obj4 = this.state;
                return ActivationAutoFaqActivity.renderBody((State) obj4, (ActivationAutoFaqActivity) this.owner, this.isAutomaticIntegrationAvailable, (PaddingValues) obj, (Composer) obj2, (int) (Integer) obj3);
            case 1:
                Object obj5 = this.state;
                return ActivationAutoStatusDetailActivity.contentBody((State) obj5, (ActivationAutoStatusDetailActivity) this.owner, this.isAutomaticIntegrationAvailable, (PaddingValues) obj, (Composer) obj2, (int) (Integer) obj3);
            case 2:
                Object obj6 = this.state;
                return ActivationAutoPages.m((Function1) obj6, (ActivationAutoDetail) this.owner, this.isAutomaticIntegrationAvailable, (LazyItemScope) obj, (Composer) obj2, (int) (Integer) obj3);
            case 3:
                Object obj7 = this.state;
                return TollTagStatementActivity.renderDashboardItem((TollTagDashboardItem) obj7, this.isAutomaticIntegrationAvailable, (Function1) this.owner, (LazyItemScope) obj, (Composer) obj2, (int) (Integer) obj3);
            default:
                Object obj8 = this.state;
                return ListItemScreens.h((String) obj8, (String) this.owner, this.isAutomaticIntegrationAvailable, (LazyItemScope) obj, (Composer) obj2, (int) (Integer) obj3);
        }
    }

    /**
     * Sets variant 3 and puts the item in state and the callback in owner, matching the casts case
     * 3 performs.
     */
    public ComposeDashboardLambda(TollTagDashboardItem tollTagDashboardItem, boolean z, Function1 function1) {
        this.variant = 3;
        this.state = tollTagDashboardItem;
        this.isAutomaticIntegrationAvailable = z;
        this.owner = function1;
    }
}
