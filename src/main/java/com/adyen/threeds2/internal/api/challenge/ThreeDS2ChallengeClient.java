/*
 * Queues challenge message requests on a pool of three threads and hands each response to one
 * shared callback. The constructor builds one DownloadTask for the given URL and crypto context.
 * submit asks that task for a Callable per request, pairs it with the callback in an Executable
 * and queues it. clear cancels the task and drops it, so every submit must come before clear.
 */
package com.adyen.threeds2.internal.api.challenge;

import com.adyen.threeds2.internal.api.Callback;
import com.adyen.threeds2.internal.api.Executable;
import com.adyen.threeds2.internal.api.challenge.model.MessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreeDS2ChallengeClient {
    /**
     * Not final because clear sets it to null; submit dereferences it without a check, so it
     * relies on clear not having run yet.
     */
    private DownloadTask task;
    private final ExecutorService executor;
    private final Callback<MessageResponse> callback;
    // Control-flow counters; an odd result in clear() throws.
    private static int flowIndex;
    private static int flowMark = 1;


    public ThreeDS2ChallengeClient(String url, CryptoContext cryptoContext, Callback<MessageResponse> callback) {
        // Up to three submitted requests can run at the same time, each reporting to the same
        // callback.
        this.executor = Executors.newFixedThreadPool(3);
        this.task = new DownloadTask(url, cryptoContext);
        this.callback = callback;
    }

    public final void clear() {
        int n = flowIndex;
        flowMark = (n + 13) % 128;
        DownloadTask downloadTask = this.task;
        // The null check lets clear be called more than once; only the first call cancels the
        // download.
        if (downloadTask != null) {
            n += 87;
            flowMark = n % 128;
            downloadTask.cancel();
            this.task = null;
            int n2 = flowIndex + 122;
            flowMark = (~n2 + (n2 << 1)) % 128;
        }
        int mark = flowMark;
        int low = mark & 0x1f;
        int high = mark | 0x1f;
        int n3 = (low & high) + (high | low);
        flowIndex = n3 % 128;
        if (n3 % 2 != 0) {
            throw null;
        }
    }

    public final void submit(MessageRequest request) {
        // The task builds a fresh Callable for this request, and the Executable links that call's
        // result to the shared callback.
        Callable callable = this.task.createCall(request);
        Executable executable = new Executable<>(this.callback, callable);
        this.executor.submit(executable);
        int n = flowIndex;
        int n1 = n & 9;
        int n2 = -(-(n ^ 9 | n1));
        flowMark = (((n1 | n2) << 1) - (n2 ^ n1)) % 128;
    }
}
