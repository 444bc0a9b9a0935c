/*
 * Supplies either the view-model store or the default creation extras of a TagPortabilityActivity
 * as a no-argument function. Kind 0 returns the store and any other kind the extras, read from the
 * activity on each call.
 */
package app.tag;

import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSource implements Function0 {

    public final int kind;
    public final TagPortabilityActivity activity;

    public ActivityViewModelSource(TagPortabilityActivity tagPortabilityActivity, int i) {
        this.kind = i;
        this.activity = tagPortabilityActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
