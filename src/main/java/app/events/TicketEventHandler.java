/*
 * Subscribes to vehicle-debit, ticket, document and receipt events and maps each one to a single
 * VehicleDebitsApi call, queued asynchronously. The handlers read event fields directly, with no
 * getClass() guard, and some first build a request body or fill fixed arguments. The
 * ReceiptCallback numbers run from 5 to 26, each used once, so a new handler needs an unused one.
 * Each callback receives its number, this handler and the event.
 */
package app.events;

import api.VehicleDebitsApi;
import app.documents.AddRequest;
import app.documents.CancelRequest;
import app.documents.StatusRequest;
import app.documents.UploadRequest;
import br.com.dormerix.zonaazul.model.TicketsRequestBody;
import br.com.dormerix.zonaazul.model.VehicleDebitRequest;
import callbacks.HandlerCallback;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Turns vehicle-debit events into VehicleDebitsApi calls queued with ReceiptCallback numbered
 * 5–22. Only the configuration request uses HandlerCallback, which gets no event.
 */
public final class TicketEventHandler {
    /**
     * Every handler dereferences api, so it must be set before events are delivered.
     */
    public VehicleDebitsApi api;
    public EventBus bus;

    @Subscribe
    public void onEvent(CcbPreviewData event) {
        // ResponseBodyEvent is the result type whose constructor takes a CcbPreviewData sender.
        this.api.getCcbPreview(event.request).enqueue(new ReceiptCallback(11, this, event));
    }

    @Subscribe
    public void onEvent(DebitReceiptEvent event) {
        this.api.getReceipt(event.value).enqueue(new ReceiptCallback(12, this, event));
    }

    @Subscribe
    public void onEvent(TicketsRequest event) {
        VehicleDebitsApi debitsApi = this.api;
        TicketsRequestBody ticketsRequestBody = event.request;
        // The plate argument is read from the same body passed first, so the two always agree; a
        // null request fails here before enqueue.
        debitsApi.requestTickets(ticketsRequestBody, ticketsRequestBody.registrationPlate).enqueue(new ReceiptCallback(13, this, event));
    }

    @Subscribe
    public void onEvent(ProviderTicketsOrderEvent event) {
        // The fifth constructor slot is a fixed string constant and the sixth is null;
        // createTicketsOrder below does the reverse and passes event.fifth as the sixth.
        this.api.createProviderTicketsOrder(new TicketsRequestBody(event.first, event.second, event.third, event.fourth, "PAGUEVELOZ", null)).enqueue(new ReceiptCallback(14, this, event));
    }

    @Subscribe
    public void onEvent(TicketsOrderEvent event) {
        this.api.createTicketsOrder(new TicketsRequestBody(event.first, event.second, event.third, event.fourth, null, event.fifth)).enqueue(new ReceiptCallback(15, this, event));
    }

    @Subscribe
    public void onEvent(RequiredDocumentsRequestEvent event) {
        // The five document requests use numbers 22 to 26, in this order: required, status, upload
        // URL, add, cancel.
        this.api.getRequiredDocuments(event.body).enqueue(new ReceiptCallback(22, this, event));
    }

    @Subscribe
    public void onEvent(StatusRequest event) {
        this.api.getDocumentStatus(event.body).enqueue(new ReceiptCallback(23, this, event));
    }

    @Subscribe
    public void onEvent(UploadRequest event) {
        this.api.getDocumentUploadUrl(event.documentType, event.body).enqueue(new ReceiptCallback(24, this, event));
    }

    @Subscribe
    public void onEvent(AddRequest event) {
        // addDocument takes four event fields in the order documentType, image, relation, body.
        this.api.addDocument(event.documentType, event.image, event.relation, event.body).enqueue(new ReceiptCallback(25, this, event));
    }

    @Subscribe
    public void onEvent(CancelRequest event) {
        this.api.cancelDocuments(event.body).enqueue(new ReceiptCallback(26, this, event));
    }

    @Subscribe
    public void onEvent(DebitOrderStatusEvent event) {
        this.api.getOrderStatus(event.first, event.second, event.third).enqueue(new ReceiptCallback(16, this, event));
    }

    @Subscribe
    public void onEvent(DebitRequestEvent event) {
        VehicleDebitsApi debitsApi = this.api;
        String service = event.service;
        VehicleDebitRequest vehicleDebitRequest = event.request;
        String paymentType = event.paymentType;
        String state = event.state;
        Map map = event.params;
        // A null params map is replaced with Collections.emptyMap(), which is immutable, so
        // requestDebits never receives null here.
        if (map == null) {
            map = Collections.emptyMap();
        }
        // The third argument is always null, and extras is passed as given, even if it is null.
        debitsApi.requestDebits(service, vehicleDebitRequest, null, paymentType, state, map, event.extras).enqueue(new ReceiptCallback(17, this, event));
    }

    @Subscribe
    public void onEvent(TaxOrderRequestEvent event) {
        this.api.createTaxOrder(event.first, event.second).enqueue(new ReceiptCallback(18, this, event));
    }

    @Subscribe
    public void onEvent(ProcessingRequestEvent event) {
        // process always receives null for its last two arguments.
        this.api.process(event.first, event.second, null, null).enqueue(new ReceiptCallback(19, this, event));
    }

    @Subscribe
    public void onEvent(DebitDetailsEvent event) {
        this.api.getDebitDetails(event.first, event.second).enqueue(new ReceiptCallback(20, this, event));
    }

    @Subscribe
    public void onEvent(VehicleLookup event) {
        this.api.lookupVehicle(event.name, event.quantity).enqueue(new ReceiptCallback(21, this, event));
    }

    @Subscribe
    public void onEvent(IdAndNameEvent event) {
        // The body has a single key, email, holding event.name; a HashMap accepts a null value, so
        // a null name is sent as a null entry.
        HashMap hashMap = new HashMap();
        hashMap.put("email", event.name);
        // The first argument is a fixed string, and event.id chooses the receipt.
        this.api.sendReceiptByEmail("ipva", event.id, hashMap).enqueue(new ReceiptCallback(5, this, event));
    }

    @Subscribe
    public void onEvent(DebitRequestEvent2 event) {
        VehicleDebitsApi debitsApi = this.api;
        VehicleDebitRequest vehicleDebitRequest = event.request;
        // As with tickets, the plate comes from the request body itself, so a null request throws
        // before any call is queued.
        debitsApi.requestVehicleDebits(vehicleDebitRequest, vehicleDebitRequest.registrationPlate).enqueue(new ReceiptCallback(6, this, event));
    }

    @Subscribe
    public void onEvent(DebitLookupEvent event) {
        this.api.getDebit(event.value).enqueue(new ReceiptCallback(7, this, event));
    }

    @Subscribe
    public void onEvent(InstallmentsEvent event) {
        this.api.getInstallments(event.value).enqueue(new ReceiptCallback(8, this, event));
    }

    @Subscribe
    public void onEvent(DebitHistoryEvent event) {
        this.api.getDebitHistory(event.value).enqueue(new ReceiptCallback(9, this, event));
    }

    @Subscribe
    public void onEvent(AbstractEvent event) {
        // The event's contents are ignored; HandlerCallback receives only this handler and 14, a
        // number that ReceiptCallback also uses for provider ticket orders.
        this.api.getConfiguration().enqueue(new HandlerCallback(this, 14));
    }

    @Subscribe
    public void onEvent(CcbTermsRequest event) {
        // CCBTermsLoaded is the result type built around a CcbTermsRequest sender.
        this.api.getCcbTerms().enqueue(new ReceiptCallback(10, this, event));
    }
}
