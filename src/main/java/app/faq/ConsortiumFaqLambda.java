/*
 * Adapts two ConsortiumFaqActivity content builders to a Kotlin two-argument function bound to one
 * activity and FaqConfig. The kind is fixed at construction, and each call casts the Composer and
 * unboxes the changed-flags int before passing both on.
 */
package app.faq;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.insurer.consortium.ConsortiumFaqActivity;
import br.com.dormerix.zonaazul.model.FaqConfig;

import kotlin.jvm.functions.Function2;

public final class ConsortiumFaqLambda implements Function2 {

    public final int kind;
    public final ConsortiumFaqActivity activity;
    public final FaqConfig config;

    public ConsortiumFaqLambda(ConsortiumFaqActivity activity, FaqConfig config, int i) {
        this.kind = i;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kind 0 calls scaffoldContent; every other value, not only 1, falls to themedContent.
        switch (i) {
            case 0:
                return ConsortiumFaqActivity.scaffoldContent(this.activity, this.config, composer, intValue);
            default:
                return ConsortiumFaqActivity.themedContent(this.activity, this.config, composer, intValue);
        }
    }
}
