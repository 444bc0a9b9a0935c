package listeners;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a call whose answer no screen waits for (a silent request, the user sync, a service
 * cancel): the reply is dropped; an error status or a failed call is only logged. kind is the
 * number the callers give it.
 */
public final class SilentCallback implements Callback {

    private static final String TAG = "SilentCallback";

    public final int kind;

    public SilentCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            Log.w(TAG, "call " + kind + " answered " + response.code());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.w(TAG, "call " + kind + " failed", t);
    }
}
