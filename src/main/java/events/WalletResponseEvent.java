package events;

import app.events.LongValueBox;
import okhttp3.ResponseBody;

/** Answer to a wallet pass request (LongValueBox with the booking id): the signed pass body. */
public final class WalletResponseEvent {
    public final LongValueBox target;
    public final ResponseBody body;

    public WalletResponseEvent(LongValueBox target, ResponseBody body) {
        this.target = target;
        this.body = body;
    }
}
