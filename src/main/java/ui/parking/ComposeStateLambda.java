/*
 * Binds a BaseActivity4, a stored value, a boolean and a variant number into a two-argument
 * Compose callback. Variant 0 renders the FAQ scaffold, variant 1 the status-detail scaffold and
 * any other value the tag checkout screen. Each branch downcasts the owner to its concrete
 * activity, so the variant and activity type must agree or a ClassCastException follows.
 */
package ui.parking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoFaqActivity;
import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoStatusDetailActivity;
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity;

import kotlin.jvm.functions.Function2;

import activity.base.BaseActivity4;

public final class ComposeStateLambda implements Function2 {
    public final boolean isAutomaticIntegrationAvailable;
    public final BaseActivity4 owner;
    /**
     * Holds a State for variants 0 and 1 and a String for the default branch.
     */
    public final Object state;
    public final int variant;

    public ComposeStateLambda(BaseActivity4 baseActivity4, State state, boolean z, int i) {
        this.variant = i;
        this.owner = baseActivity4;
        this.state = state;
        this.isAutomaticIntegrationAvailable = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ActivationAutoFaqActivity.renderScaffold((ActivationAutoFaqActivity) this.owner, (State) this.state, this.isAutomaticIntegrationAvailable, (Composer) obj, (int) (Integer) obj2);
            case 1:
                return ActivationAutoStatusDetailActivity.scaffoldContent((ActivationAutoStatusDetailActivity) this.owner, (State) this.state, this.isAutomaticIntegrationAvailable, (Composer) obj, (int) (Integer) obj2);
            default:
                return TagCheckoutActivity.renderCheckoutScreen((TagCheckoutActivity) this.owner, this.isAutomaticIntegrationAvailable, (String) this.state, (Composer) obj, (int) (Integer) obj2);
        }
    }

    /**
     * Fixes variant 2 and stores the String where that branch casts it. In that call the boolean
     * comes before the String.
     */
    public ComposeStateLambda(TagCheckoutActivity tagCheckoutActivity, boolean z, String str) {
        this.variant = 2;
        this.owner = tagCheckoutActivity;
        this.isAutomaticIntegrationAvailable = z;
        this.state = str;
    }
}
