package app.events;

import br.com.dormerix.zonaazul.utils.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers ApiEventHandler's push-token registration. The token is recorded as sent before the
 * call goes out; when the server refuses it or no answer comes, the record is dropped again, so the
 * next FirebaseTokenEvent with the same token registers it once more.
 */
public final class FirebaseTokenCallback implements Callback {

    public final ApiEventHandler handler;
    public final long userId;
    public final String token;
    public final FirebaseTokenEvent event;

    public FirebaseTokenCallback(ApiEventHandler handler, long userId, String token, FirebaseTokenEvent event) {
        this.handler = handler;
        this.userId = userId;
        this.token = token;
        this.event = event;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            forget();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        forget();
    }

    private void forget() {
        ViewUtils.saveFirebaseToken(handler.app, userId, null);
    }
}
