/*
 * Maps kind to one of four step bodies of the tag request activity. Each body takes the inner
 * padding, the Composer and the flag value from this three-argument function and returns the
 * builder's result. Kinds 0, 1 and 2 give the register, vehicle and address steps, and any other
 * value, such as 3 or -1, gives the recharge step.
 */
package app.tag;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;

import kotlin.jvm.functions.Function3;

public final class TagRequestScaffoldComposable implements Function3 {
   public final TagRequestActivity activity;
   public final int kind;
   public TagRequestScaffoldComposable(TagRequestActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
   @Override
   public final Object invoke(Object paddingValues, Object composer, Object flags) {
     switch (this.kind) {
        case 0:
           TagRequestActivity activity0 = this.activity;
           PaddingValues paddingValues0 = (PaddingValues) paddingValues;
           Composer composer0 = (Composer) composer;
           // Unboxing throws if flags is null, and a first argument that is not PaddingValues
           // fails at the cast above.
           int i0 = (Integer) flags;
           return TagRequestActivity.composeRegisterStep(activity0, paddingValues0, composer0, i0);
        case 1:
           TagRequestActivity activity1 = this.activity;
           PaddingValues paddingValues1 = (PaddingValues) paddingValues;
           Composer composer1 = (Composer) composer;
           int i1 = (Integer) flags;
           return TagRequestActivity.composeVehicleStep(activity1, paddingValues1, composer1, i1);
        case 2:
           TagRequestActivity activity2 = this.activity;
           PaddingValues paddingValues2 = (PaddingValues) paddingValues;
           Composer composer2 = (Composer) composer;
           int i2 = (Integer) flags;
           return TagRequestActivity.composeAddressStep(activity2, paddingValues2, composer2, i2);
        // As the fallback, the recharge step is what any out-of-range kind shows, so a new step
        // needs its own case before default.
        default:
           TagRequestActivity activity3 = this.activity;
           PaddingValues paddingValues3 = (PaddingValues) paddingValues;
           Composer composer3 = (Composer) composer;
           int i3 = (Integer) flags;
           return TagRequestActivity.composeRechargeStep(activity3, paddingValues3, composer3, i3);
     }
   }
}
