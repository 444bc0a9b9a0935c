/*
 * Listens for ReceiptEvent on the EventBus and fetches that receipt by id through ReceiptApi,
 * handing the asynchronous result to a ReceiptCallback tagged 3.
 */
package app.events;

import api.ReceiptApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ReceiptEventHandler {

  public final ReceiptApi receiptApi;
  public final EventBus eventBus;

  public ReceiptEventHandler(ReceiptApi receiptApi, EventBus eventBus) {
    this.receiptApi = receiptApi;
    this.eventBus = eventBus;
    // Registering last means both final fields are already set when any event is delivered.
    this.eventBus.register(this);
  }

  @Subscribe public void onEvent(ReceiptEvent event) {
    receiptApi.getReceipt(event.id).enqueue(new ReceiptCallback(3, this, event));
  }
}
