/*
 * Receives results and selections for TollTagStatementActivity. onActivityResult turns a
 * successful result for request code 405 that carries a positive month timestamp into a monthly
 * statement request posted on the default EventBus. A result code of 5 is passed back to the
 * caller by finishing the activity. onItemSelected forwards a selected vehicle to the activity's
 * filter.
 */
package app.tag;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import br.com.dormerix.zonaazul.activity.tag.TollTagStatementActivity;
import br.com.dormerix.zonaazul.model.TollTagStatementMonthlyBody;
import br.com.dormerix.zonaazul.model.Vehicle;

import app.events.SendStatementEmailEvent;
import org.greenrobot.eventbus.EventBus;
import app.ui2.ItemActionListener;
import app.ui2.ItemSelectedListener;
import app.ui2.StateMachineHost;

import java.util.Calendar;
import java.util.Date;

public final class TollTagStatementHandler implements ItemSelectedListener, ItemActionListener, ActivityResultCallback, StateMachineHost {
   public final TollTagStatementActivity activity;

   public TollTagStatementHandler(TollTagStatementActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onActivityResult(Object result) {
      ActivityResult value = (ActivityResult) result;
      int stable = TollTagStatementActivity.$stable;
      Intent data = value.getData();
      Integer requestCode;
      if (data != null) {
         // The request code comes from an intent extra and defaults to -1 when absent; with no
         // intent it stays null, so the 405 branch cannot match.
         requestCode = data.getIntExtra("REQUEST_CODE", -1);
      } else {
         requestCode = null;
      }
      int resultCode = value.getResultCode();
      TollTagStatementActivity activity = this.activity;
      // A result code of -1 is Activity.RESULT_OK, so the statement path runs only on a successful
      // result.
      if (requestCode != null && requestCode == 405 && resultCode == -1) {
         activity.showLoading();
         long monthlyReceiptsInTimeMillis = -1L;
         if (data != null) {
            monthlyReceiptsInTimeMillis = data.getLongExtra("monthly_receipts", -1L);
         }

         String email = null;
         if (data != null) {
            email = data.getStringExtra("email");
         }

         // A missing or non-positive timestamp leaves the loading indicator shown and sends no
         // request.
         if (monthlyReceiptsInTimeMillis > 0L) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(monthlyReceiptsInTimeMillis));
            // Calendar field 2 is MONTH, which is zero-based, hence the +1: a March timestamp
            // gives 2 + 1 = 3. Field 1 is YEAR.
            int month = calendar.get(2) + 1;
            int year = calendar.get(1);
            Vehicle vehicle = activity.vehicle;
            String plate = null;
            if (vehicle != null) {
               plate = vehicle.getRegistrationPlate();
            }

            SendStatementEmailEvent request = new SendStatementEmailEvent();
            // A null vehicle or email reaches the body as a null plate or email.
            request.value = new TollTagStatementMonthlyBody(Integer.valueOf(month), Integer.valueOf(year), plate, email);
            // The request is stored on the activity, and that stored reference is what gets
            // posted.
            activity.tagRequest = request;
            EventBus.getDefault().post(activity.tagRequest);
            return;
         }
      } else if ((requestCode == null || requestCode != 372) && resultCode == 5) {
         activity.setResult(5, data);
         activity.finish();
         activity.applyExitAnimation();
      }

   }

   @Override
   public void onItemSelected(View view, br.com.dormerix.zonaazul.model.Comparable item) {
      // The cast assumes the selection list holds only Vehicle items.
      Vehicle vehicle = (Vehicle) item;
      int stable = TollTagStatementActivity.$stable;
      this.activity.onChangeFilterSelected(vehicle);
   }
}
