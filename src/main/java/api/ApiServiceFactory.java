package api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API client (App.component): builds one Retrofit per base URL and timeout, reading the
 * base URL from the string resource that names the server (R.string.base_url and the others), so
 * that a run points it at the server of its choice.
 */
public final class ApiServiceFactory {

    private static ApiServiceFactory instance;

    private final Context context;

    private final Map<String, Retrofit> retrofits = new HashMap<>();

    /**
     * The signed-in user's access token, sent as "Authorization: Bearer ..." on every call; null
     * (no user) sends none.
     */
    public Supplier<String> accessToken = () -> null;

    public ApiServiceFactory(Context context) {
        this.context = context.getApplicationContext();
        instance = this;
    }

    /** The client of the main server (R.string.base_url), as the callbacks use it to read error bodies. */
    public static Retrofit getRetrofit() {
        return instance.serviceBuilder(br.com.jalravo.ssa.R.string.base_url, 60);
    }

    public FuelingApi fuelingApi() {
        return serviceBuilder(br.com.jalravo.ssa.R.string.base_url, 60).create(FuelingApi.class);
    }

    /** The insurance calls (the insurance screens' view models, ActivityViewModelFactory 19-22). */
    public services.InsuranceService insuranceApi() {
        return serviceBuilder(br.com.jalravo.ssa.R.string.base_url, 60).create(services.InsuranceService.class);
    }

    public TollTagApi tollTagApi() {
        return serviceBuilder(br.com.jalravo.ssa.R.string.base_url, 60).create(TollTagApi.class);
    }

    public synchronized Retrofit serviceBuilder(int baseUrlRes, int timeoutSeconds) {
        String baseUrl = context.getString(baseUrlRes);
        String key = baseUrl + "#" + timeoutSeconds;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        String token = accessToken.get();
                        return chain.proceed(token == null ? chain.request()
                                : chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
                    })
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers reach the handlers on the main thread, as Retrofit hands them over on a
                    // device (off one it calls them on OkHttp's thread, where the screens may not touch
                    // their views); asynchronous, as Dispatchers.Main posts, so a pending layout pass
                    // does not hold them back.
                    .callbackExecutor(android.os.Handler.createAsync(android.os.Looper.getMainLooper())::post)
                    .build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }
}
