/*
 * Click listener for the statement receipt activity that forwards each click to the activity's
 * onActionClick.
 */
package app.tag;

import android.view.View;

import br.com.dormerix.zonaazul.activity.tag.TollTagStatementReceiptActivity;

public final class TollTagStatementReceiptClickListener implements View.OnClickListener {
   public final TollTagStatementReceiptActivity activity;
   public final int kind;

   public TollTagStatementReceiptClickListener(TollTagStatementReceiptActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {

      int i = this.kind;

      TollTagStatementReceiptActivity activity = this.activity;

      // Both branches make the same call, so kind has no effect on what a click does; a distinct
      // action for one kind would belong in its own branch.
      if (i != 0) {

         int i2 = TollTagStatementReceiptActivity.$stable;

         activity.onActionClick();
      } else {

         int i3 = TollTagStatementReceiptActivity.$stable;

         activity.onActionClick();
      }
   }
}
