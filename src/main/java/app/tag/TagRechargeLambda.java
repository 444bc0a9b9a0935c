/*
 * Lets four TagRechargeActivity builders (scaffold, toolbar, card content and card) be passed as
 * composable content bound to one activity. The kind picks the builder, and each call unboxes the
 * changed-flags int and passes it through with the Composer.
 */
package app.tag;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity;

import kotlin.jvm.functions.Function2;

public final class TagRechargeLambda implements Function2 {

    public final int kind;
    public final TagRechargeActivity activity;

    public TagRechargeLambda(TagRechargeActivity tagRechargeActivity, int i) {
        this.kind = i;
        this.activity = tagRechargeActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kinds 0 to 2 are explicit; 3 and any other value build the card.
        switch (i) {
            case 0:
                return TagRechargeActivity.buildScaffold(this.activity, composer, intValue);
            case 1:
                return TagRechargeActivity.buildToolbar(this.activity, composer, intValue);
            case 2:
                return TagRechargeActivity.buildCardContent(this.activity, composer, intValue);
            default:
                return TagRechargeActivity.buildCard(this.activity, composer, intValue);
        }
    }
}
