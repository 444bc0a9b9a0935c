/*
 * Routes the outcome of an enqueued Retrofit call to an EventBus. Each callback instance serves
 * one call, and `kind` picks which request type and result or failure event apply. `onFailure`
 * wraps the transport error in the kind's failure event. `onResponse` checks the status code and
 * posts either a result built from the body or the failure event carrying the response. For kinds
 * 0-2, 18-28 and any other value, owner is the handler holding the bus and arg is the request; for
 * kinds 3-17 owner is the request and arg is a context holding the bus and converters.
 */
package app.events;

import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PagedResult;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.ParkingCheckoutError;
import br.com.dormerix.zonaazul.model.ParkingOrder;
import br.com.dormerix.zonaazul.model.PaymentChallenge;
import br.com.dormerix.zonaazul.model.PaymentFingerprint;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Regularization;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessDashboard;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatement;

import api.ApiServiceFactory;
import org.greenrobot.eventbus.EventBus;
import app.text.DispatchHandler;
import network.ResponseCodes;
import retrofit2.Converter;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ApiCallback implements retrofit2.Callback {
	/**
	 * Chooses the branch in both callbacks. Any value outside 0-28, such as the 29 that
	 * PaymentEventSubscriber passes for regularizations, lands in the default branch.
	 */
	public final int kind;
	/**
	 * Stored untyped, so a mismatch between kind and the objects passed only shows up as a
	 * ClassCastException when a callback fires.
	 */
	public final Object owner, arg;

	/**
	 * Stores the values as given; owner and arg must match the types the kind's branches cast them
	 * to.
	 */
	public ApiCallback(int kind, Object owner, Object arg) {
		this.kind = kind;
		this.owner = owner;
		this.arg = arg;
	}

	@Override
	public final void onFailure(retrofit2.Call call, Throwable t) {
		// No HTTP response exists here, so every branch passes a null response and the Throwable,
		// letting subscribers tell this case apart from a bad status.
		switch (kind) {
		// Posted sticky so a subscriber registering after the failure still receives it; kinds 12
		// and 15-19 do the same.
		default: {
			((PaymentEventSubscriber) owner).eventBus.postSticky(new SessionFailureEvent((GetRegularizationsEvent) arg, null, t));
			break;
		}
		// Kinds 20-28 use plain post, so only subscribers registered at that moment receive the
		// failure.
		case 28: {
			((PaymentEventHandler) owner).bus.post(new ChallengeFailure((ChallengeEvent) arg, null, t));
			break;
		}
		case 27: {
			((PaymentEventHandler) owner).bus.post(new ChargeFailure((FingerprintSubmitEvent) arg, null, t));
			break;
		}
		case 26: {
			((PaymentEventHandler) owner).bus.post(new FingerprintFailure((FingerprintEvent) arg, null, t));
			break;
		}
		case 25: {
			((PaymentEventHandler) owner).bus.post(new PaymentFailure2((TimestampEvent) arg, null, t));
			break;
		}
		case 24: {
			((PaymentEventHandler) owner).bus.post(new MonthlyFailure((DurationEvent) arg, null, t));
			break;
		}
		case 23: {
			((PaymentEventHandler) owner).bus.post(new OrderUpdateFailure((ChargebackOrderEvent) arg, null, t));
			break;
		}
		case 22: {
			((PaymentEventHandler) owner).bus.post(new OrderDetailFailure((ChargebackCreateEvent) arg, null, t));
			break;
		}
		case 21: {
			((PaymentEventHandler) owner).bus.post(new ReceiptFailure((ChargebackReceiptEvent) arg, null, t));
			break;
		}
		case 20: {
			((PaymentEventHandler) owner).bus.post(new RefreshFailure((RefreshRequest) arg, null, t));
			break;
		}
		case 19: {
			((PaymentEventHandler) owner).bus.postSticky(new MaintenanceFailure((OrderReference) arg, null, t));
			break;
		}
		case 18: {
			((PaymentEventHandler) owner).bus.postSticky(new BillingFailure((ChallengeSubmitEvent) arg, null, t));
			break;
		}
		// Kinds 12-17 take the bus from the PaymentContext in arg, because owner holds the request
		// for these kinds.
		case 17: {
			((PaymentContext) arg).bus.postSticky(new PaymentMethodSetFailure((PaymentMethodSetRequest) owner, null, t));
			break;
		}
		case 16: {
			((PaymentContext) arg).bus.postSticky(new PaymentMethodRemoveFailure((requests.DeletePaymentMethodEvent) owner, null, t));
			break;
		}
		case 15: {
			((PaymentContext) arg).bus.postSticky(new PaymentMethodChangeFailure((PaymentMethodChangeRequest) owner, null, t));
			break;
		}
		case 14: {
			((PaymentContext) arg).bus.post(new ResponseFailure((PaymentMethodHolder) owner, null, t));
			break;
		}
		case 13: {
			((PaymentContext) arg).bus.post(new PaymentMethodFailure((PaymentMethodRequest) owner, null, t));
			break;
		}
		// The fourth argument is null here, whereas the 409 response branch passes a fixed text in
		// that position.
		case 12: {
			((PaymentContext) arg).bus.postSticky(new ErrorEventWithCodeB((FormData) owner, null, t, null, 0));
			break;
		}
		// Kinds 3-11 take the bus from the ParkingContext in arg.
		case 11: {
			((ParkingContext) arg).bus.post(new ValueFailure((ValueHolder) owner, null, t));
			break;
		}
		case 10: {
			((ParkingContext) arg).bus.post(new BusinessCardFailure((BusinessCardRequest) owner, null, t));
			break;
		}
		case 9: {
			((ParkingContext) arg).bus.post(new ListFailure((ListRequest) owner, null, t));
			break;
		}
		case 8: {
			((ParkingContext) arg).bus.post(new RetryableFailure((RetryRequest) owner, null, t, null, 0));
			break;
		}
		case 7: {
			((ParkingContext) arg).bus.post(new OrderFailure((OrderRequest) owner, null, t));
			break;
		}
		case 6: {
			((ParkingContext) arg).bus.post(new InsurerFormFailure((InsurerFormRequest) owner, null, t));
			break;
		}
		case 5: {
			((ParkingContext) arg).bus.post(new AccessFailure((ParkingCheckoutRequestEvent) owner, null, t));
			break;
		}
		case 4: {
			((ParkingContext) arg).bus.post(new WalletErrorEvent((FetchOrderEvent) owner, null, t));
			break;
		}
		case 3: {
			((ParkingContext) arg).bus.post(new RetryFailureEvent((RetryListRequest) owner, null, t));
			break;
		}
		// Kinds 0-2 read eventBus from the ServiceEventHandlerB owner and cast arg to the request.
		case 2: {
			((ServiceEventHandlerB) owner).eventBus.post(new AccessStatementFailure((AccessStatementRequest) arg, null, t));
			break;
		}
		case 1: {
			((ServiceEventHandlerB) owner).eventBus.post(new AccessDashboardFailure((AccessHost) arg, null, t));
			break;
		}
		case 0: {
			((ServiceEventHandlerB) owner).eventBus.post(new PlateFailure((PlateRequest) arg, null, t));
			break;
		}
		}
	}

	/**
	 * The server replied. Kinds 0-2, 18-28 and the default classify through
	 * ResponseCodes.resolve, while kinds 3-17 switch on the raw HTTP code. Only the listed
	 * codes count as success. Every other code becomes the kind's failure event carrying
	 * apiResponse.
	 */
	@Override
	public final void onResponse(retrofit2.Call call, retrofit2.Response apiResponse) {
		switch (kind) {
		default: {
			GetRegularizationsEvent sessionRequest = (GetRegularizationsEvent) arg;
			EventBus bus = ((PaymentEventSubscriber) owner).eventBus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			// A 402 counts as a result here, not an error, because the regularization arrives in
			// the error body.
			case 402: {
				// Retrofit only decodes bodies of successful responses, so the error body is
				// decoded here with Retrofit's registered converter for Regularization.
				Converter bodyConverter = ApiServiceFactory.getRetrofit().responseBodyConverter(Regularization.class, new java.lang.annotation.Annotation[0]);

				try {
					Regularization regularization = null;
					ResponseBody errorBody = apiResponse.errorBody();
					// When there is no error body, RegularizationLoaded is still posted, carrying
					// null.
					if (errorBody != null) {
						regularization = (Regularization) ((Converter) bodyConverter).convert(errorBody);
					}
					bus.post(new RegularizationLoaded(sessionRequest, regularization));
				} catch (IOException e) {
					e.printStackTrace();
					bus.postSticky(new SessionFailureEvent(sessionRequest, apiResponse, null));
				}
				return;
			}
			case 200:
				bus.post(new RegularizationLoaded(sessionRequest, (Regularization) apiResponse.body()));
				break;
			default:
				bus.postSticky(new SessionFailureEvent(sessionRequest, apiResponse, null));
			}
			break;
		}
		case 28: {
			ChallengeEvent request = (ChallengeEvent) arg;
			EventBus bus = ((PaymentEventHandler) owner).bus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			case 200:
			case 204:
				// Retrofit gives a null body for 204. The flag, taken from the raw code rather
				// than the resolved one, lets subscribers tell an empty success from a 200.
				bus.post(new ChallengeLoaded(request, (PaymentChallenge) apiResponse.body(), apiResponse.raw().code() == 204));
				break;
			default:
				bus.post(new ChallengeFailure(request, apiResponse, null));
			}
			break;
		}
		case 27: {
			FingerprintSubmitEvent request = (FingerprintSubmitEvent) arg;
			EventBus bus = ((PaymentEventHandler) owner).bus;
			int code = ResponseCodes.resolve(call, apiResponse);
			// The loop body runs once because every path reaches the return. A 406 is listed but
			// posts the same failure as any other code.
			while (true) {
				switch (code) {
				case 200:
					bus.post(new ChargeLoaded(request, (Order) apiResponse.body()));
					break;
				case 406:
				default:
					bus.post(new ChargeFailure(request, apiResponse, null));
				}
				return;
			}
		}
		case 26: {
			FingerprintEvent request = (FingerprintEvent) arg;
			EventBus bus = ((PaymentEventHandler) owner).bus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			case 200:
			case 204:
				// Handles 200 and 204 the same way as kind 28, including the flag for an empty
				// body.
				bus.post(new PaymentFingerprintEvent(request, (PaymentFingerprint) apiResponse.body(), apiResponse.raw().code() == 204));
				break;
			default:
				bus.post(new FingerprintFailure(request, apiResponse, null));
			}
			break;
		}
		case 25: {
			TimestampEvent event = (TimestampEvent) arg;
			EventBus bus = ((PaymentEventHandler) owner).bus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			case 200:
				// This success event carries no response body, only the request and the fixed
				// value 2. Kinds 24, 19, 13, 8 and 0 follow the same pattern.
				bus.post(new TimestampLoaded(event, 2));
				break;
			default:
				bus.post(new PaymentFailure2(event, apiResponse, null));
			}
			break;
		}
		case 24: {
			DurationEvent event = (DurationEvent) arg;
			EventBus bus = ((PaymentEventHandler) owner).bus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			case 200:
				bus.post(new DurationLoaded(event, 2));
				break;
			default:
				bus.post(new MonthlyFailure(event, apiResponse, null));
			}
			break;
		}
		case 23: {
			ChargebackOrderEvent request = (ChargebackOrderEvent) arg;
			EventBus bus = ((PaymentEventHandler) owner).bus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			case 200:
				bus.post(new OrderUpdated(request, (Order) apiResponse.body()));
				break;
			default:
				bus.post(new OrderUpdateFailure(request, apiResponse, null));
			}
			break;
		}
		case 22: {
			ChargebackCreateEvent request = (ChargebackCreateEvent) arg;
			EventBus bus = ((PaymentEventHandler) owner).bus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			case 200:
				bus.post(new OrderDetailLoaded(request, (Order) apiResponse.body()));
				break;
			default:
				bus.post(new OrderDetailFailure(request, apiResponse, null));
			}
			break;
		}
		case 21: {
			ChargebackReceiptEvent request = (ChargebackReceiptEvent) arg;
			EventBus bus = ((PaymentEventHandler) owner).bus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			case 200:
				bus.post(new ReceiptLoaded(request, (HistoryReceipt) apiResponse.body()));
				break;
			default:
				bus.post(new ReceiptFailure(request, apiResponse, null));
			}
			break;
		}
		case 20: {
			RefreshRequest request = (RefreshRequest) arg;
			EventBus bus = ((PaymentEventHandler) owner).bus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			case 200:
				bus.post(new PagedOrdersLoaded(request, (PagedResult) apiResponse.body()));
				break;
			default:
				bus.post(new RefreshFailure(request, apiResponse, null));
			}
			break;
		}
		case 19: {
			OrderReference reference = (OrderReference) arg;
			EventBus bus = ((PaymentEventHandler) owner).bus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			case 200:
				// Kinds 18 and 19 post both success and failure sticky.
				bus.postSticky(new OrderReferenceLoaded(reference, 2));
				break;
			default:
				bus.postSticky(new MaintenanceFailure(reference, apiResponse, null));
			}
			break;
		}
		case 18: {
			ChallengeSubmitEvent request = (ChallengeSubmitEvent) arg;
			EventBus bus = ((PaymentEventHandler) owner).bus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			case 200:
				bus.postSticky(new OrderLoaded(request, (Order) apiResponse.body()));
				break;
			default:
				bus.postSticky(new BillingFailure(request, apiResponse, null));
			}
			break;
		}
		case 17: {
			br.com.dormerix.zonaazul.model.PaymentMethod savedMethod = null;
			PaymentMethodSetRequest paymentMethod = (PaymentMethodSetRequest) owner;
			PaymentContext paymentContext = (PaymentContext) arg;
			// Kinds 3-17 switch on the raw HTTP code, so a 201 here, for example, posts
			// PaymentMethodSetFailure.
			int j = apiResponse.raw().code();
			switch (j) {
			case 200:
				Object object = apiResponse.body();
				// An empty 200 body leaves savedMethod null, and the success event is still
				// posted.
				if (object != null) {
					savedMethod = (br.com.dormerix.zonaazul.model.PaymentMethod) object;
				}
				// Posted sticky, like the failure, so a screen that subscribes after the call
				// finished still sees the outcome.
				paymentContext.bus.postSticky(new PaymentMethodSet(paymentMethod, savedMethod));
				break;
			default:
				paymentContext.bus.postSticky(new PaymentMethodSetFailure(paymentMethod, apiResponse, null));
			}
			break;
		}
		case 16: {
			br.com.dormerix.zonaazul.model.PaymentMethod savedMethod = null;
			// Mirrors kind 17 for a removal; the method returned in the body, if any, is carried
			// by PaymentMethodRemoved.
			requests.DeletePaymentMethodEvent paymentMethod = (requests.DeletePaymentMethodEvent) owner;
			PaymentContext paymentContext = (PaymentContext) arg;
			int j = apiResponse.raw().code();
			switch (j) {
			case 200:
				Object object = apiResponse.body();
				if (object != null) {
					savedMethod = (br.com.dormerix.zonaazul.model.PaymentMethod) object;
				}
				paymentContext.bus.postSticky(new PaymentMethodRemoved(paymentMethod, savedMethod));
				break;
			default:
				paymentContext.bus.postSticky(new PaymentMethodRemoveFailure(paymentMethod, apiResponse, null));
			}
			break;
		}
		case 15: {
			br.com.dormerix.zonaazul.model.PaymentMethod savedMethod = null;
			PaymentMethodChangeRequest paymentMethod = (PaymentMethodChangeRequest) owner;
			PaymentContext paymentContext = (PaymentContext) arg;
			int j = apiResponse.raw().code();
			switch (j) {
			case 200:
				Object object = apiResponse.body();
				if (object != null) {
					savedMethod = (br.com.dormerix.zonaazul.model.PaymentMethod) object;
				}
				paymentContext.bus.postSticky(new PaymentMethodChanged(paymentMethod, savedMethod));
				break;
			default:
				paymentContext.bus.postSticky(new PaymentMethodChangeFailure(paymentMethod, apiResponse, null));
			}
			break;
		}
		case 14: {
			PaymentMethodHolder paymentMethod = (PaymentMethodHolder) owner;
			PaymentContext paymentContext = (PaymentContext) arg;
			int j = apiResponse.raw().code();
			switch (j) {
			case 200:
				// Success ignores the response body and echoes the method already held by the
				// request object.
				paymentContext.bus.post(new PaymentMethodSelected(paymentMethod, paymentMethod.paymentMethod));
				break;
			default:
				paymentContext.bus.post(new ResponseFailure(paymentMethod, apiResponse, null));
			}
			break;
		}
		case 13: {
			PaymentMethodRequest paymentMethod = (PaymentMethodRequest) owner;
			PaymentContext paymentContext = (PaymentContext) arg;
			int j = apiResponse.raw().code();
			switch (j) {
			case 200:
				paymentContext.bus.post(new PaymentMethodSucceeded(paymentMethod, 2));
				break;
			default:
				paymentContext.bus.post(new PaymentMethodFailure(paymentMethod, apiResponse, null));
			}
			break;
		}
		case 12: {
			FormData formData = (FormData) owner;
			PaymentContext paymentContext = (PaymentContext) arg;
			int j = apiResponse.raw().code();

			// The loop body runs once because each case returns.
			while (true) {
				switch (j) {
				case 200:
					paymentContext.bus.postSticky(new PaymentMethodAdded(formData, (br.com.dormerix.zonaazul.model.PaymentMethod) apiResponse.body()));
					return;
				case 409:
					// A 409 conflict gets a fixed user-facing message in the fourth argument;
					// every other failure leaves it null.
					paymentContext.bus.postSticky(new ErrorEventWithCodeB(formData, apiResponse, null, "J\u00e1 existe um meio de pagamento cadastrado com esses dados.", 0));
					return;
				default:
					paymentContext.bus.postSticky(new ErrorEventWithCodeB(formData, apiResponse, null, null, 0));
					return;
				}
			}
		}
		case 11: {
			ValueHolder valueHolder = (ValueHolder) owner;
			ParkingContext parkingContext = (ParkingContext) arg;
			int i = apiResponse.raw().code();
			switch (i) {
			case 200:
				// The body is passed on as an untyped List.
				parkingContext.bus.post(new ItemListResult(valueHolder, (List) apiResponse.body()));
				break;
			default:
				parkingContext.bus.post(new ValueFailure(valueHolder, apiResponse, null));
			}
			break;
		}
		case 10: {
			BusinessCardRequest businessCardRequest = (BusinessCardRequest) owner;
			ParkingContext parkingContext = (ParkingContext) arg;
			int i = apiResponse.raw().code();
			switch (i) {
			case 200:
				parkingContext.bus.post(new BusinessCardLoaded(businessCardRequest, (BusinessCard) apiResponse.body()));
				break;
			default:
				parkingContext.bus.post(new BusinessCardFailure(businessCardRequest, apiResponse, null));
			}
			break;
		}
		case 9: {
			ListRequest listRequest = (ListRequest) owner;
			ParkingContext parkingContext = (ParkingContext) arg;
			int i = apiResponse.raw().code();
			switch (i) {
			case 200:
				parkingContext.bus.post(new ListSuccess(listRequest, (List) apiResponse.body()));
				break;
			default:
				parkingContext.bus.post(new ListFailure(listRequest, apiResponse, null));
			}
			break;
		}
		case 8: {
			RetryRequest request = (RetryRequest) owner;
			ParkingContext parkingContext = (ParkingContext) arg;
			int i = apiResponse.raw().code();
			switch (i) {
			case 200:
				// Kind 8 posts both response outcomes sticky.
				parkingContext.bus.postSticky(new RetrySuccess(request, 2));
				break;
			default:
				parkingContext.bus.postSticky(new RetryableFailure(request, apiResponse, null, null, 0));
			}
			break;
		}
		case 7: {
			OrderRequest orderRequest = (OrderRequest) owner;
			ParkingContext parkingContext = (ParkingContext) arg;
			int i = apiResponse.raw().code();
			switch (i) {
			case 200:
				parkingContext.bus.post(new OrderSuccess(orderRequest, (ParkingOrder) apiResponse.body()));
				break;
			default:
				parkingContext.bus.post(new OrderFailure(orderRequest, apiResponse, null));
			}
			break;
		}

		case 6: {
			InsurerFormRequest insurerFormRequest = (InsurerFormRequest) owner;
			ParkingContext parkingContext = (ParkingContext) arg;
			// Kind 6 decodes bodies itself with the context's converters, so the success body is a
			// raw ResponseBody.
			Converter bodyConverter = parkingContext.errorConverter;
			EventBus bus = parkingContext.bus;
			Response response = apiResponse.raw();
			// Read before the switch. Retrofit sets it only for non-2xx responses, so it is null
			// on 202.
			ResponseBody responseBody = apiResponse.errorBody();
			int i = response.code();

			try {
				switch (i) {
				// 202 is the success path: the raw body is converted into a ParkingOrder, or null
				// if the body is empty.
				case 202:
					Object object = apiResponse.body();
					ParkingOrder insurerOrder = null;
					if (object != null) {
						insurerOrder = (ParkingOrder) parkingContext.orderConverter.convert((ResponseBody) object);
					}
					bus.post(new InsurerOrderResult(insurerFormRequest, insurerOrder));
					break;
				// A 402 still carries a checkout in its error body, which is delivered as a result
				// rather than an error.
				case 402:
					ParkingCheckout parkingCheckout = null;
					if (responseBody != null) {
						parkingCheckout = (ParkingCheckout) parkingContext.checkoutConverter.convert(responseBody);
					}
					bus.post(new InsurerCheckoutResult(insurerFormRequest, parkingCheckout));
					break;
				// A 404, like any other code, decodes the error body into a ParkingCheckoutError;
				// a missing error body yields a null error in InsurerFormError.
				case 404:
					ParkingCheckoutError parkingCheckoutError = null;
					if (responseBody != null) {
						parkingCheckoutError = (ParkingCheckoutError) bodyConverter.convert(responseBody);
					}
					bus.post(new InsurerFormError(insurerFormRequest, parkingCheckoutError));
					break;
				default:
					ParkingCheckoutError fallbackError = null;
					if (responseBody != null) {
						fallbackError = (ParkingCheckoutError) bodyConverter.convert(responseBody);
					}
					bus.post(new InsurerFormError(insurerFormRequest, fallbackError));
				}
				return;
			} catch (IOException e) {
				// only the fallback branch rethrows; the known status codes post the failure event
				if (i != 202 && i != 402 && i != 404) {
					DispatchHandler.throwRuntime(e);
				}
				// For 202, 402 and 404, a conversion failure ends here with the IOException
				// attached.
				bus.post(new InsurerFormFailure(insurerFormRequest, apiResponse, e));
				return;
			}
		}
		case 5: {
			ParkingCheckoutRequestEvent request = (ParkingCheckoutRequestEvent) owner;
			ParkingContext context = (ParkingContext) arg;
			Converter orderConverter = context.orderConverter;
			EventBus bus = context.bus;
			// The success body is a raw ResponseBody decoded per status below. Retrofit leaves it
			// null for non-2xx responses, which is why 404 reads errorBody instead.
			ResponseBody responseBody = (ResponseBody) apiResponse.body();
			int httpStatus = apiResponse.raw().code();

			try {
				ParkingOrder insurerOrder;
				// For example, 200 yields a ParkingCheckout, 202 a pending order and 203 an order
				// result. A 201 posts AccessFailure with no Throwable.
				switch (httpStatus) {
				case 200:
					ParkingCheckout checkout = null;
					if (responseBody != null) {
						checkout = (ParkingCheckout) context.checkoutConverter.convert(responseBody);
					}
					bus.post(new ParkingCheckoutEvent(request, checkout));
					break;
				case 202:
					insurerOrder = null;
					if (responseBody != null) {
						insurerOrder = (ParkingOrder) orderConverter.convert(responseBody);
					}
					bus.post(new ParkingOrderPending(request, insurerOrder));
					break;
				case 203:
					insurerOrder = null;
					if (responseBody != null) {
						insurerOrder = (ParkingOrder) orderConverter.convert(responseBody);
					}
					bus.post(new ParkingOrderResult(request, insurerOrder));
					break;
				case 404:
					ParkingCheckoutError checkoutError = null;
					ResponseBody errorBody = apiResponse.errorBody();
					if (errorBody != null) {
						checkoutError = (ParkingCheckoutError) context.errorConverter.convert(errorBody);
					}
					bus.post(new ParkingCheckoutErrorEvent(request, checkoutError));
					break;
				default:
					bus.post(new AccessFailure(request, apiResponse, null));
				}
			} catch (IOException e) {
				// unreadable bodies post the kind's failure event
				bus.post(new AccessFailure(request, apiResponse, e));
				break;
			}
			break;
		}
		case 4: {
			FetchOrderEvent request = (FetchOrderEvent) owner;
			ParkingContext context = (ParkingContext) arg;
			EventBus bus = context.bus;
			int statusCode = apiResponse.raw().code();
			switch (statusCode) {
			case 200:
				bus.post(new FetchOrderLoaded(request, (ParkingOrder) apiResponse.body()));
				break;
			default:
				bus.post(new WalletErrorEvent(request, apiResponse, null));
			}
			break;
		}
		case 3: {
			RetryListRequest request = (RetryListRequest) owner;
			ParkingContext context = (ParkingContext) arg;
			EventBus bus = context.bus;
			int code = apiResponse.raw().code();
			switch (code) {
			case 200:
				bus.post(new RetryListLoaded(request, (List) apiResponse.body()));
				break;
			default:
				bus.post(new RetryFailureEvent(request, apiResponse, null));
			}
			break;
		}
		case 2: {
			// Like kinds 18-28, kinds 0-2 classify through ResponseCodes.resolve.
			AccessStatementRequest request = (AccessStatementRequest) arg;
			EventBus bus = ((ServiceEventHandlerB) owner).eventBus;
			int code = ResponseCodes.resolve(call, apiResponse);
			switch (code) {
			case 200:
				bus.post(new AccessStatementResult(request, (ParkingAccessStatement) apiResponse.body()));
				break;
			default:
				bus.post(new AccessStatementFailure(request, apiResponse, null));
			}
			break;
		}
		case 1: {

			AccessHost request = (AccessHost) arg;
			EventBus bus = ((ServiceEventHandlerB) owner).eventBus;
			int statusCode = ResponseCodes.resolve(call, apiResponse);
			switch (statusCode) {
			case 200:
				bus.post(new AccessDashboardResult(request, (ParkingAccessDashboard) apiResponse.body()));
				break;
			default:
				bus.post(new AccessDashboardFailure(request, apiResponse, null));
			}
			break;
		}
		case 0: {

			PlateRequest request = (PlateRequest) arg;
			EventBus bus = ((ServiceEventHandlerB) owner).eventBus;
			int statusCode = ResponseCodes.resolve(call, apiResponse);
			switch (statusCode) {
			case 200:
				bus.post(new PlateLoaded(request, 2));
				break;
			default:
				bus.post(new PlateFailure(request, apiResponse, null));
			}
			break;
		}
		}
	}

	/** Variant taking the argument before the owner; the flag only selects this overload. */
	public ApiCallback(int kind, Object arg, boolean argFirst, Object owner) {
		// Fills the same fields as the other constructor, so owner and arg keep their per-kind
		// meaning whichever overload built the callback.
		this.kind = kind;
		this.arg = arg;
		this.owner = owner;
	}
}
