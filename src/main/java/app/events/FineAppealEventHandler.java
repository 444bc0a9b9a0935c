package app.events;

import api.FineAppealApi;
import br.com.dormerix.zonaazul.model.FineAppeal;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fine appeal summary's calls (FineAppealResumeActivity): an appeal's status (AccountPlateEvent:
 * the appeal's id and preferred wallet), its document as a file (FineAppealFileRequest) and its
 * document sent by e-mail (KeyedValues: the appeal's id and the body). Each answers on the bus with
 * its success event, or its failure event with the answer or the cause.
 */
public final class FineAppealEventHandler {
    public FineAppealApi api;
    public EventBus bus;

    @Subscribe
    public void onEvent(AccountPlateEvent event) {
        api.getFineAppealItem(event.userId, null, event.plate).enqueue(new Callback<FineAppeal>() {
            @Override
            public void onResponse(Call<FineAppeal> call, Response<FineAppeal> response) {
                bus.post(response.isSuccessful() ? new FineAppealStatusSuccess(event, response.body()) : new ReceiptFailure(event, response, null));
            }

            @Override
            public void onFailure(Call<FineAppeal> call, Throwable t) {
                bus.post(new ReceiptFailure(event, null, t));
            }
        });
    }

    @Subscribe
    public void onEvent(FineAppealFileRequest event) {
        api.downloadFineAppeal(event.id, event.format).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    bus.post(new FineAppealFileFailure(event, response, null));
                    return;
                }
                // The file's name comes from the answer's Content-Disposition (filename="…"), when it has one.
                String disposition = response.headers().get("Content-Disposition");
                String name = null;
                if (disposition != null && disposition.contains("filename=")) {
                    name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
                }
                bus.post(new FineAppealFileSuccess(event, response.body(), name));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                bus.post(new FineAppealFileFailure(event, null, t));
            }
        });
    }

    @Subscribe
    @SuppressWarnings("unchecked")
    public void onEvent(KeyedValues event) {
        api.shareFineAppeal(event.key, event.values).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                bus.post(response.isSuccessful() ? new FineAppealEmailSuccess(event) : new FineAppealEmailFailure(event, response, null));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                bus.post(new FineAppealEmailFailure(event, null, t));
            }
        });
    }
}
