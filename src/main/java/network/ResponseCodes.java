package network;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The HTTP status that the API callbacks branch on.
 */
public final class ResponseCodes {

    private ResponseCodes() {
    }

    public static int resolve(Call call, Response response) {
        return response.code();
    }
}
