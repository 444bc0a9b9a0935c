/*
 * Turns history, receipt, account and payment request events from the EventBus into HistoryApi
 * calls. Each handler builds a ResponseCallback with its own constant code, this handler, false
 * and the originating event, then enqueues the call so the result arrives asynchronously. The
 * public historyApi and eventBus fields are not set here, and this class does not register itself
 * with the bus; both fields must be assigned before any event is delivered.
 */
package app.events;

import api.HistoryApi;
import br.com.dormerix.zonaazul.model.History;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class HistoryEventHandler {

  public HistoryApi historyApi;

  public EventBus eventBus;

  @Subscribe public void onEvent(HistoryRequest event) {
    // Built before branching so that whichever of the three history endpoints is chosen shares
    // code 24 and the same event.
    ResponseCallback callback = new ResponseCallback(24, this, false, event);

    History.Type type = event.type;
    Integer id = event.id;
    // A null type asks for the unfiltered history; any other type is sent by its toString name.
    if (type == null) {
      historyApi.getHistory(id).enqueue(callback);
    } else {
      // Taxes, parking, tag and insurance histories are served by their own endpoint
      if (type.equals(History.Type.TAXES) || type.equals(History.Type.PARKING) || type.equals(History.Type.TAG)
          || type.equals(History.Type.INSURANCE)) {
        historyApi.getServiceHistory(type.toString(), id).enqueue(callback);
      } else {
        // Every remaining type goes to the typed endpoint with its name and the id.
        historyApi.getHistoryByType(type.toString(), id).enqueue(callback);
      }
    }
  }

  @Subscribe public void onEvent(ReceiptRequest event) {
    historyApi.requestReceipt(event.id, event.date, event.amount, event.paymentMethod, event.description, event.note)
        .enqueue(new ResponseCallback(25, this, false, event));
  }

  @Subscribe public void onEvent(AccountRequest event) {
    historyApi.requestAccount(event.name, event.email, event.phone).enqueue(
        new ResponseCallback(26, this, false, event));
  }

  @Subscribe public void onEvent(PaymentRequest event) {
    historyApi.requestPayment(event.paymentMethodId, event.amount, event.installments, event.description)
        .enqueue(new ResponseCallback(27, this, false, event));
  }

}
