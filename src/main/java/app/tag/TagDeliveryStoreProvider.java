/*
 * Gives lazy access to TagDeliveryStatusActivity's ViewModel store when kind is 0, and to its
 * default creation extras for any other kind, as a no-argument function.
 */
package app.tag;

import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity;

import kotlin.jvm.functions.Function0;

public final class TagDeliveryStoreProvider implements Function0 {
   public final int kind;
   public final TagDeliveryStatusActivity activity;

   public TagDeliveryStoreProvider(TagDeliveryStatusActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      if (kind != 0) {
         return this.activity.getDefaultViewModelCreationExtras();
      } else {
         return this.activity.getViewModelStore();
      }
   }
}
