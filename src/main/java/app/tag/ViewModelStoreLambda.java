/*
 * Supplies one of two lookups from a TagRequestActivity through a Function0: kind 0 returns its
 * ViewModelStore, and any other kind returns its default view-model creation extras.
 */
package app.tag;

import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreLambda implements Function0 {
    public final int kind;
    public final TagRequestActivity activity;

    public ViewModelStoreLambda(TagRequestActivity tagRequestActivity, int i) {
        this.kind = i;
        this.activity = tagRequestActivity;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached; the activity is asked again on each invoke.
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
