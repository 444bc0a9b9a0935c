package requests;

import java.util.concurrent.atomic.AtomicBoolean;

/** Flags shared by the screens that post requests. */
public final class RequestFlags {

    /** Set while the user's data is to be refreshed from the API. */
    public static final AtomicBoolean refreshFlag = new AtomicBoolean(false);

    private RequestFlags() {
    }
}
