package ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.HashMap;

import app.sheets.ResultListener;
import br.com.jalravo.ssa.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback whose kind tells whose call it answers; target is the caller. Kind 11 is
 * ApiEventHandler's wallet refresh: the screens that show the balance read the wallet again, so
 * the answer is dropped and an error status or a failed call is only logged. Kind 8 is the
 * odometer sheet of FuelControlResumeActivity: once its answers are given (the sheet keeps them),
 * the fueling is saved the way the screen's action button saves it.
 */
public final class CallbackAdapter implements Callback, ResultListener {

    private static final String TAG = "CallbackAdapter";

    public final Object target;

    public final int kind;

    public CallbackAdapter(Object target, int kind) {
        this.target = target;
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

    @Override
    public void onResult(@NonNull HashMap<String, String> questionMap) {
        View save = ((Activity) target).findViewById(R.id.action_button);
        if (save != null) {
            save.performClick();
        }
    }
}
