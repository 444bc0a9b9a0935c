/*
 * Function3 that carries four captured values as untyped fields and reinterprets them by kind.
 * Kind 0 treats them as the form body, activity, amount and State for
 * TagPortabilityActivity.invokeForm, inside the given padding. Any other kind treats them as a
 * click handler, label, long and Integer for ComponentsKt.buttonContent, inside the given row
 * scope.
 */
package app.tag;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity;
import br.com.dormerix.zonaazul.model.TagPortabilityBody;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.ui.ComponentsKt;

public final class TagPortabilityLambda implements Function3 {

    public final int kind;
    /**
     * The field names fit kind 0 only. For the other kind, body holds a Function0, activity a
     * String and state an Integer. Their real types therefore depend on kind and are checked only
     * by the casts below.
     */
    public final Object body;
    public final Object activity;
    public final long amount;
    public final Object state;

    public TagPortabilityLambda(Object obj, Object obj2, long j, Object obj3, int i) {
        this.kind = i;
        this.body = obj;
        this.activity = obj2;
        this.amount = j;
        this.state = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                TagPortabilityBody tagPortabilityBody = (TagPortabilityBody) this.body;
                TagPortabilityActivity tagPortabilityActivity = (TagPortabilityActivity) this.activity;
                long j = this.amount;
                State state = (State) this.state;
                PaddingValues paddingValues = (PaddingValues) obj;
                Composer composer = (Composer) obj2;
                // In both branches the three invoke arguments follow the captured four in the same
                // order: padding or row scope, then Composer, then the unboxed flags.
                int intValue = ((Integer) obj3).intValue();
                return TagPortabilityActivity.invokeForm(tagPortabilityBody, tagPortabilityActivity, j, state, paddingValues, composer, intValue);
            }
            // A wrong kind for the captured values surfaces as ClassCastException at these casts,
            // before buttonContent is reached.
            default: {
                Function0 function0 = (Function0) this.body;
                String str = (String) this.activity;
                long j = this.amount;
                Integer num = (Integer) this.state;
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return ComponentsKt.buttonContent(function0, str, j, num, rowScope, composer, intValue);
            }
        }
    }
}
