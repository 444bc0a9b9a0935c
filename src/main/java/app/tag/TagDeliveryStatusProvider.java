/*
 * Supplies three TagDeliveryStatusActivity actions as no-argument functions, chosen by kind. Kind
 * 0 builds an ActivityViewModelFactory for the activity, kind 1 triggers the back-press
 * dispatcher, and any other value opens the "TAG_TOLL" help and plays the forward transition.
 */
package app.tag;

import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity;

import app.nav.ActivityViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagDeliveryStatusProvider implements Function0 {
   public final int kind;
   public final TagDeliveryStatusActivity activity;

   public TagDeliveryStatusProvider(TagDeliveryStatusActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      TagDeliveryStatusActivity activity = this.activity;
      Object result;
      int stable;
      // Only kind 0 returns a new object; the other branches return Unit.
      if (kind != 0) {
         if (kind != 1) {
            stable = TagDeliveryStatusActivity.$stable;
            activity.openHelp("TAG_TOLL", null);
            activity.applyForwardTransition();
            result = unit;
         } else {
            stable = TagDeliveryStatusActivity.$stable;
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back behaviour.
            activity.getOnBackPressedDispatcher().onBackPressed();
            result = unit;
         }
      } else {
         stable = TagDeliveryStatusActivity.$stable;
         result = new ActivityViewModelFactory(activity, 12);
      }

      return result;
   }
}
