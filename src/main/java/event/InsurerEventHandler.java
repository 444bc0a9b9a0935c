/*
 * Turns request events into Retrofit calls. Each @Subscribe method receives a request from the
 * EventBus, enqueues the matching call on api (or on vehicles for plates) and, in the callback,
 * posts one answer that carries the same request object. A 2xx response posts the success event
 * with the body. Any other response posts the failure event with that response and a null
 * throwable. A call that fails without a response posts the failure event with a null response and
 * the throwable. The three public fields are dereferenced without checks when an event arrives, so
 * all must be set before any event reaches this subscriber.
 */
package event;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import api.ActionApi;
import api.ApiService;
import app.events.BankErrorEvent;
import app.events.BankListEvent;
import app.events.BankSearchRequest;
import app.events.FileSentEvent;
import app.events.FormPortoResult;
import app.events.InsuranceChatErrorEvent;
import app.events.InsuranceChatRequestEvent;
import app.events.InsuranceChatRequestedEvent;
import app.events.QuoteErrorEvent;
import app.events.QuoteRequest;
import app.events.QuotesLoadedEvent;
import app.events.SendFileEvent;
import app.events.SendFileFailure;
import app.events.SyncFailureEvent;
import app.events.PlateErrorEvent;
import app.events.UploadFailureEvent;
import app.events.UploadHost;
import app.events.UploadImageEvent;
import br.com.dormerix.zonaazul.model.InsuranceChatRequested;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.PreferredBank;
import br.com.dormerix.zonaazul.model.UploadImage;
import br.com.dormerix.zonaazul.model.VehiclePlate;
import br.com.dormerix.zonaazul.model.form.FormPorto;
import br.com.dormerix.zonaazul.model.form.FormQuote;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the insurer list's requests (insurers, a plate's vehicle), the bank search's, the quote screens'
 * (a pre-checkout's quotes, the insurer's card offer), the agent chat's and the policy upload's, and posts
 * their answers.
 */
public final class InsurerEventHandler {

    /**
     * Serves the insurers, banks, quotes, card offer, chat request and both policy calls.
     */
    public ActionApi api;
    /**
     * Used only for the plate lookup.
     */
    public ApiService vehicles;
    /**
     * Every answer, success or failure, is posted here and never returned to the sender.
     */
    public EventBus eventBus;

    @Subscribe
    public void onEvent(InsurerRequest request) {
        api.getInsurers().enqueue(new Callback<List<Insurer>>() {
            @Override
            public void onResponse(Call<List<Insurer>> call, Response<List<Insurer>> response) {
                if (response.isSuccessful()) {
                    // body() of a successful response may be null, and it is posted as it is.
                    eventBus.post(new InsurerResponseEvent(request, response.body()));
                } else {
                    eventBus.post(new InsurerErrorEvent(request, response, null));
                }
            }

            @Override
            public void onFailure(Call<List<Insurer>> call, Throwable t) {
                eventBus.post(new InsurerErrorEvent(request, null, t));
            }
        });
    }

    @Subscribe
    public void onEvent(VehiclePlateRequest request) {
        // request.plate is passed as given; no trimming or format check happens here.
        vehicles.lookupVehiclePlate(request.plate).enqueue(new Callback<VehiclePlate>() {
            @Override
            public void onResponse(Call<VehiclePlate> call, Response<VehiclePlate> response) {
                if (response.isSuccessful()) {
                    eventBus.post(new PlateSuccessEvent(request, response.body()));
                } else {
                    eventBus.post(new PlateErrorEvent(request, response, null));
                }
            }

            @Override
            public void onFailure(Call<VehiclePlate> call, Throwable t) {
                eventBus.post(new PlateErrorEvent(request, null, t));
            }
        });
    }

    @Subscribe
    public void onEvent(BankSearchRequest request) {
        // Only the pre-checkout id is sent; the rest of the request travels back inside the
        // answer.
        api.getBanks(request.preCheckoutId).enqueue(new Callback<List<PreferredBank>>() {
            @Override
            public void onResponse(Call<List<PreferredBank>> call, Response<List<PreferredBank>> response) {
                if (response.isSuccessful()) {
                    eventBus.post(new BankListEvent(request, response.body()));
                } else {
                    eventBus.post(new BankErrorEvent(request, response, null));
                }
            }

            @Override
            public void onFailure(Call<List<PreferredBank>> call, Throwable t) {
                eventBus.post(new BankErrorEvent(request, null, t));
            }
        });
    }

    /**
     * The direct debit screen asks with its pre-checkout id (an Integer) for that pre-checkout's quotes;
     * the insurer's card screen asks with its request id for the card offer.
     */
    @Subscribe
    public void onEvent(QuoteRequest request) {
        // The type of requestId picks the call. An Integer, e.g. 42, asks for pre-checkout 42's
        // quotes. Anything else is cast to String for the card offer, so an id of another type
        // throws ClassCastException before any call is made, and a null id reaches getCardOffer as
        // null.
        if (request.requestId instanceof Integer) {
            api.getPreCheckoutQuotes((Integer) request.requestId).enqueue(new Callback<List<FormQuote>>() {
                @Override
                public void onResponse(Call<List<FormQuote>> call, Response<List<FormQuote>> response) {
                    if (response.isSuccessful()) {
                        eventBus.post(new QuotesLoadedEvent(request, response.body()));
                    } else {
                        eventBus.post(new QuoteErrorEvent(request, response, null));
                    }
                }

                @Override
                public void onFailure(Call<List<FormQuote>> call, Throwable t) {
                    eventBus.post(new QuoteErrorEvent(request, null, t));
                }
            });
            // Without this return, the card-offer call would also be sent for the same request.
            return;
        }
        api.getCardOffer(request.registrationPlate, (String) request.requestId).enqueue(new Callback<FormPorto>() {
            @Override
            public void onResponse(Call<FormPorto> call, Response<FormPorto> response) {
                if (response.isSuccessful()) {
                    // The 2 is FormPortoResult's own constructor argument; the form is set after
                    // construction but before posting, so subscribers never see it unset.
                    FormPortoResult result = new FormPortoResult(request, 2);
                    result.form = response.body();
                    eventBus.post(result);
                } else {
                    // Card-offer failures post SyncFailureEvent, not QuoteErrorEvent, so each
                    // branch has its own failure type to listen for.
                    eventBus.post(new SyncFailureEvent(request, response, null));
                }
            }

            @Override
            public void onFailure(Call<FormPorto> call, Throwable t) {
                eventBus.post(new SyncFailureEvent(request, null, t));
            }
        });
    }

    @Subscribe
    public void onEvent(InsuranceChatRequestEvent request) {
        // The whole request event is the call's argument, not one of its fields.
        api.requestInsuranceChat(request).enqueue(new Callback<InsuranceChatRequested>() {
            @Override
            public void onResponse(Call<InsuranceChatRequested> call, Response<InsuranceChatRequested> response) {
                if (response.isSuccessful()) {
                    // Same order as the card offer: construct, fill chatRequested, then post.
                    InsuranceChatRequestedEvent answer = new InsuranceChatRequestedEvent(request, 2);
                    answer.chatRequested = response.body();
                    eventBus.post(answer);
                } else {
                    eventBus.post(new InsuranceChatErrorEvent(request, response, null));
                }
            }

            @Override
            public void onFailure(Call<InsuranceChatRequested> call, Throwable t) {
                eventBus.post(new InsuranceChatErrorEvent(request, null, t));
            }
        });
    }

    /** Asks where to upload the policy of the request's vehicle. */
    @Subscribe
    public void onEvent(UploadHost request) {
        // request.request, not the UploadHost itself, is sent; the UploadHost goes back in the
        // answer.
        api.getPolicyUploadUrl(request.request).enqueue(new Callback<UploadImage>() {
            @Override
            public void onResponse(Call<UploadImage> call, Response<UploadImage> response) {
                if (response.isSuccessful()) {
                    eventBus.post(new UploadImageEvent(request, response.body()));
                } else {
                    eventBus.post(new UploadFailureEvent(request, response, null));
                }
            }

            @Override
            public void onFailure(Call<UploadImage> call, Throwable t) {
                eventBus.post(new UploadFailureEvent(request, null, t));
            }
        });
    }

    /** Hands the uploaded policy over. */
    @Subscribe
    public void onEvent(SendFileEvent request) {
        // A SendFileEvent without an image still makes the call, with null for the file.
        api.sendPolicy(request.request, request.image != null ? request.image.getImage() : null).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // A Void response has no body, so success carries only the request.
                    eventBus.post(new FileSentEvent(request));
                } else {
                    eventBus.post(new SendFileFailure(request, response, null));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                eventBus.post(new SendFileFailure(request, null, t));
            }
        });
    }
}
