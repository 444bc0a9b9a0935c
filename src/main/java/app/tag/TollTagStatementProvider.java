/*
 * Returns one of three ViewModel inputs of TollTagStatementActivity as a no-argument function: the
 * default provider factory for kind 0, the ViewModel store for kind 1, and the default creation
 * extras for any other kind.
 */
package app.tag;

import br.com.dormerix.zonaazul.activity.tag.TollTagStatementActivity;

import kotlin.jvm.functions.Function0;

public final class TollTagStatementProvider implements Function0 {
   public final int kind;
   public final TollTagStatementActivity activity;

   public TollTagStatementProvider(TollTagStatementActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            return this.activity.getDefaultViewModelCreationExtras();
         } else {
            return this.activity.getViewModelStore();
         }
      } else {
         return this.activity.getDefaultViewModelProviderFactory();
      }
   }
}
