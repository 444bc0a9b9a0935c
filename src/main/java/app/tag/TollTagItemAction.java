/*
 * Binds a TollTagDashboardItem to an optional one-argument callback so it can be invoked later
 * with no arguments. Every kind runs the same path: it calls the callback with the item and
 * returns that result cast to Unit.
 */
package app.tag;

import br.com.dormerix.zonaazul.activity.tag.TollTagStatementActivity;
import br.com.dormerix.zonaazul.model.TollTagDashboardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TollTagItemAction implements Function0 {
   public final int kind;
   public final Function1 action;
   public final TollTagDashboardItem item;

   public TollTagItemAction(Function1 action, TollTagDashboardItem item, int kind) {
      this.kind = kind;
      this.action = action;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit result = null;
      Function1 action = this.action;
      TollTagDashboardItem item = this.item;
      if (kind != 0) {
         int stable = TollTagStatementActivity.$stable;
         // A null callback makes invoke return null instead of Unit.
         if (action != null) {
            result = (Unit) action.invoke(item);
         }

         return result;
      } else {
         int stable = TollTagStatementActivity.$stable;
         if (action != null) {
            result = (Unit) action.invoke(item);
         }

         return result;
      }
   }
}
