package app.events;

import app.documents.AddErrorEvent;
import app.documents.AddEvent;
import app.documents.CancelEvent;
import app.documents.CancelSuccessEvent;
import app.documents.StatusErrorEvent;
import app.documents.StatusEvent;
import app.documents.UploadErrorEvent;
import app.documents.UploadEvent;
import br.com.dormerix.zonaazul.model.CCBTerms;
import br.com.dormerix.zonaazul.model.DocumentStatus;
import br.com.dormerix.zonaazul.model.UploadImage;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.dormerix.zonaazul.model.RequiredDocuments;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

import java.util.List;

import network.ResponseCodes;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers the receipt and vehicle-debit calls on the handler's bus; kind picks the branch. Kind 3 is
 * ReceiptEventHandler's receipt (ReceiptLoaded, else ReceiptErrorEvent). Kinds 5 to 21 are
 * TicketEventHandler's: 10 the CCB terms, 11 the CCB preview document, 13 the tickets dashboard,
 * 15 a tickets order, 17 the debits checkout (202: still processing), 18 the tax order,
 * 19 a processing order (202: still processing), 5 the receipt e-mail sent, 22 the documents a paid
 * order still needs (204: none, DebitsAcknowledgedEvent), 23 to 26 the document screen's status, upload
 * address, added document (204: none needed any more) and cancellation; the others post their
 * body as DebitAnswerEvent. A failed debits checkout posts DebitCheckErrorEvent, a failed tax order
 * PaymentFailureEvent2 (its reason the error body's message), a failed processing poll VehicleCheckErrorEvent, a failed vehicle debts
 * lookup (6) DebitErrorEvent, a failed documents check a failed RequiredDocumentsEvent, the others TicketFailure; a call that gets no answer the same with its cause.
 * Kinds 0 to 2 are PaymentEventSubscriber's regularization orders, answered the same generic way.
 */
public final class ReceiptCallback implements Callback {

    public final int kind;
    public final Object handler;
    public final Object request;

    public ReceiptCallback(int kind, Object handler, Object request) {
        this.kind = kind;
        this.handler = handler;
        this.request = request;
    }

    /** PaymentEventSubscriber's form (kinds 0 to 2: a regularization order created, read or deleted). */
    public ReceiptCallback(Object handler, Object request, int kind) {
        this(kind, handler, request);
    }

    private EventBus bus() {
        if (kind <= 2) {
            return ((PaymentEventSubscriber) handler).eventBus;
        }
        return kind == 3 ? ((ReceiptEventHandler) handler).eventBus : ((TicketEventHandler) handler).bus;
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = ResponseCodes.resolve(call, response);
        boolean ok = code == 200 || ((kind == 17 || kind == 19) && code == 202) || ((kind == 5 || kind == 22 || kind >= 23) && code == 204);
        if (!ok) {
            bus().post(failure(response, null));
            return;
        }
        Object body = response.body();
        switch (kind) {
            case 3:
                bus().post(new ReceiptLoaded(request, (HistoryReceipt) body));
                break;
            case 5:
                bus().post(new SimpleEvent(request, 2));
                break;
            case 10:
                bus().post(new CCBTermsLoaded((CcbTermsRequest) request, (CCBTerms) body));
                break;
            case 11:
                bus().post(new ResponseBodyEvent((CcbPreviewData) request, (ResponseBody) body));
                break;
            case 13:
                bus().post(new TicketsResult((TicketsRequest) request, (List) body));
                break;
            case 15:
                bus().post(new ListEvent2((TicketsOrderEvent) request, (List) body));
                break;
            case 17:
                bus().post(new DebitsLoadedEvent((DebitRequestEvent) request, (VehicleTaxesCheckout) body, code == 202));
                break;
            case 18:
                bus().post(new PaymentSuccessEvent((TaxOrderRequestEvent) request, (TaxDebitOrder) body));
                break;
            case 19:
                bus().post(new OrderUpdatedEvent((ProcessingRequestEvent) request, (TaxDebitOrder) body, code == 202));
                break;
            case 22:
                bus().post(code == 204 ? new DebitsAcknowledgedEvent((RequiredDocumentsRequestEvent) request)
                        : new RequiredDocumentsEvent((RequiredDocumentsRequestEvent) request, (RequiredDocuments) body, false));
                break;
            case 23:
                bus().post(new StatusEvent(request, (DocumentStatus) body, code == 204));
                break;
            case 24:
                bus().post(new UploadEvent(request, (UploadImage) body));
                break;
            case 25:
                bus().post(new AddEvent(request, (DocumentStatus) body, code == 204));
                break;
            case 26:
                bus().post(new CancelSuccessEvent(request));
                break;
            default:
                bus().post(new DebitAnswerEvent(request, body));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        bus().post(failure(null, t));
    }

    private Object failure(Response response, Throwable t) {
        switch (kind) {
            case 3: return new ReceiptErrorEvent(request, response, t);
            case 6: return new DebitErrorEvent(request, response, t);
            case 17: return new DebitCheckErrorEvent(request, response, t, null, null);
            case 18: return new PaymentFailureEvent2(request, response, t, reason(response));
            case 19: return new VehicleCheckErrorEvent(request, response, t);
            case 22: return new RequiredDocumentsEvent((RequiredDocumentsRequestEvent) request, null, true);
            case 23: return new StatusErrorEvent(request, response, t);
            case 24: return new UploadErrorEvent(request, response, t);
            case 25: return new AddErrorEvent(request, response, t);
            case 26: return new CancelEvent(request, response, t);
            default: return new TicketFailure(request, response, t);
        }
    }

    /** The message of the answer's error body, peeked so that the screen can still read the body; null when there is none. */
    private static String reason(Response response) {
        try {
            return new JSONObject(response.errorBody().source().peek().readUtf8()).optString("message", null);
        } catch (Exception e) {
            return null;
        }
    }
}
