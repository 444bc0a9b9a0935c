/*
 * Runs one challenge message exchange and reports each outcome to a listener. start sets up a
 * client, a request counter and a one-shot timeout timer, then sends the first request. The client
 * calls back through onResponse or onFailure, and each reply is checked and turned into a listener
 * callback. submitChallengeInput builds each later request from the stored first request. All of
 * this shares one instance and its lastRequest, lastResponse and active state; calls made before
 * start or after reset do nothing because of the active check.
 */
package com.adyen.threeds2.internal;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import atd.cipher.CipherState;

import com.adyen.threeds2.ChallengeStatusReceiver;
import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.api.Callback;
import com.adyen.threeds2.internal.api.challenge.ThreeDS2ChallengeClient;
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.ChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.ErrorMessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.MessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorTypeKt;
import com.adyen.threeds2.internal.api.challenge.model.type.MessageType;
import com.adyen.threeds2.internal.api.challenge.model.type.TransactionStatusType;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;
import com.adyen.threeds2.internal.error.RuntimeError;
import com.adyen.threeds2.internal.event.CompletionEventImpl;
import com.adyen.threeds2.internal.event.ErrorMessageImpl;
import com.adyen.threeds2.internal.event.ProtocolErrorEventImpl;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.result.AdditionalDetailsUtilsKt;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.util.DestroyableString;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as the client's Callback, so every reply or failure for a submitted request comes back
 * through onResponse or onFailure on this object.
 */
public final class ThreeDS2ChallengeHandler implements Callback<MessageResponse> {

    /**
     * Created lazily by getInstance; reset sets it back to null so the next getInstance call
     * builds a fresh, inactive handler.
     */
    private static ThreeDS2ChallengeHandler instance;

    /**
     * keyChar, keyInt and keyLong are set by initKeys from the static initializer and are
     * XOR-mixed into every character decrypt produces.
     */
    private static char keyChar;

    private static int keyInt;

    private static long keyLong;

    /**
     * True only between initialize and reset; the public entry points and getListener check it, so
     * callbacks that arrive after reset are dropped.
     */
    private boolean active;

    /**
     * Numbers outgoing requests from 0 in send order; each value goes into sdkCounterStoA and is
     * later matched against the reply's acsCounterAtoS.
     */
    private AtomicInteger counter;

    /**
     * The first request of the exchange; it is the template for later requests and is never
     * cleared when another request replaces it as lastRequest.
     */
    private ChallengeMessageRequest challengeRequest;

    private ThreeDS2ChallengeClient challengeClient;

    private ChallengeStatusListener listener;

    private Timer timer;

    /**
     * Most recent request sent, including error requests; error reports and the cancel check read
     * it.
     */
    private MessageRequest lastRequest;

    /**
     * Most recent reply; the previous one is cleared when a new one arrives.
     */
    private MessageResponse lastResponse;

    static {
        initKeys();
    }

    private ThreeDS2ChallengeHandler() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two handlers.
     */
    public static synchronized ThreeDS2ChallengeHandler getInstance() {
        if (instance == null) {
            instance = new ThreeDS2ChallengeHandler();
        }
        return instance;
    }

    /**
     * initialize must run first: it sets active, and sendRequest returns early while the handler
     * is inactive. timeout is in minutes.
     */
    public final void start(String baseUrl, CryptoContext cryptoContext, ChallengeMessageRequest request, int timeout,
               ChallengeStatusListener listener) {
        initialize(baseUrl, cryptoContext, timeout, listener);
        challengeRequest = request;
        sendRequest(request);
    }

    /**
     * The timer fires once; for example, a timeout of 5 schedules TimeoutTask after 300000 ms.
     */
    private synchronized void initialize(String baseUrl, CryptoContext cryptoContext, int timeout,
                                         ChallengeStatusListener listener) {
        this.challengeClient = new ThreeDS2ChallengeClient(baseUrl, cryptoContext, this);
        this.listener = listener;
        counter = new AtomicInteger();
        timer = new Timer();
        timer.schedule(new TimeoutTask(), TimeUnit.MINUTES.toMillis(timeout));
        active = true;
    }

    /**
     * Returns early if already inactive, so a second call does nothing. Each held message is
     * cleared before its reference is dropped, and the timer is cancelled so TimeoutTask will not
     * fire afterwards.
     */
    public final synchronized void reset() {
        if (isInactive()) {
            return;
        }
        if (this.challengeClient != null) {
            this.challengeClient.clear();
            this.challengeClient = null;
        }
        this.counter = null;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (lastRequest != null) {
            lastRequest.clear();
            lastRequest = null;
        }
        if (lastResponse != null) {
            lastResponse.clear();
            lastResponse = null;
        }
        if (this.listener != null) {
            this.listener = null;
        }
        if (challengeRequest != null) {
            challengeRequest.clear();
            challengeRequest = null;
        }
        active = false;
        // Dropping the singleton means any later getInstance call, such as from a TimeoutTask
        // posted before cancel, gets a new inactive handler that ignores the call.
        instance = null;
    }

    @Override
    public final void onFailure(Throwable t, String message) {
        if (isInactive()) {
            return;
        }

        if (t instanceof ThreeDS2ChallengeException) {
            ThreeDS2ChallengeException e = (ThreeDS2ChallengeException) t;
            ErrorType errorType = e.getProtocolErrorType();
            String errorMessage = e.getMessage();
            // The ACS is told about the error unless the connection failed or the format was invalid
            if (!isSystemConnectionFailure(errorType) && !isFormatError(e)) {
                // sendError goes through sendRequest, so after this line lastRequest is the new
                // error request. The protocol or runtime error built below then takes its
                // transaction identifiers from that request.
                dispatchWith(lastRequest, request -> sendError(errorType, errorMessage, (MessageRequest) request));
            }
            if (!isTimedOut(errorType) && !isSystemConnectionFailure(errorType)) {
                dispatchWith(lastRequest,
                        request -> reportProtocolError(errorType, errorMessage, e, (MessageRequest) request));
                return;
            }
            notifyRuntimeError(ErrorTypeKt.toRuntimeErrorEvent(errorType, lastRequest.getTransactionIdentifiers(), errorMessage, e.getResultCode(), challengeRequest.getMessageVersion().getValue()));
            return;
        }

        // Any other throwable becomes an unknown runtime error. Its text joins the builder
        // returned for message, the string decrypt writes into result[0], and the throwable's
        // localized message.
        StringBuilder sb = com.microsoft.clarity.K2.a.y(message);
        char seed = (char) (22076 - Color.argb(0, 0, 0, 0));
        int shift = TextUtils.lastIndexOf("", '0', 0) + 1737932196;
        Object[] result = new Object[1];
        decrypt("", "\0\0\0\0", "", seed, shift, result);
        String errorMessage = sb.append(((String) result[0]).intern())
                .append(t.getLocalizedMessage())
                .toString();
        notifyRuntimeError(RuntimeError.UNKNOWN.toUnknownRuntimeErrorEvent(errorMessage));
    }

    @Override
    public final void onResponse(MessageResponse response) {
        handleResponse(response);
    }

    @SuppressLint("SyntheticAccessor")
    public final void submitChallengeInput(ChallengeInput input, String uiCustomization) {
        if (isInactive()) {
            return;
        }
        dispatchWith(lastResponse, response -> submitChallenge(input, uiCustomization, (MessageResponse) response));
    }

    /**
     * Sends a TRANSACTION_TIMED_OUT error request to the ACS, then tells the listener timedout. It
     * does not call reset itself.
     */
    public final void notifyTimeout() {
        if (isInactive())
            return;
        dispatchWith(lastRequest, request -> reportTimeout((MessageRequest) request));
        dispatchTimedOut();
    }

    private void dispatchError(ErrorMessageResponse errorMessageResponse) {
        dispatchWith(lastRequest, request -> dispatchErrorMessage(errorMessageResponse, (MessageRequest) request));
    }

    private void handleChallengeResponse(ChallengeMessageResponse response) {
        dispatchWith(lastRequest, request -> validateResponse(response, (MessageRequest) request));
    }

    /**
     * A null reply is treated as an empty message and handled against lastRequest. Otherwise the
     * previous reply is cleared and the new one is dispatched by its message type; any type other
     * than challenge response or error is reported as invalid.
     */
    private void handleResponse(MessageResponse response) {
        if (isInactive()) {
            return;
        }
        if (response != null) {
            MessageResponse previous = lastResponse;
            if (previous != null) {
                previous.clear();
            }
            lastResponse = response;
            switch (response.getMessageType()) {
                case CHALLENGE_RESPONSE:
                    handleChallengeResponse((ChallengeMessageResponse) response);
                    return;
                case ERROR:
                    dispatchError((ErrorMessageResponse) response);
                    return;
                default:
                    dispatchWith(lastRequest, request -> reportInvalidMessage((MessageRequest) request));
                    return;
            }
        }
        dispatchWith(lastRequest, request -> handleRequest((MessageRequest) request));
    }

    // Handles a request that got an empty response
    private void handleRequest(MessageRequest request) {
        // When the request that got no content was itself an error message, the exchange counts as
        // completed with status Y. Any other empty reply is a protocol error with result code
        // EMPTY_MESSAGE.
        if (MessageType.ERROR.equals(request.getMessageType())) {
            notifyCompleted(new CompletionEventImpl(request.getTransactionIdentifiers().getSdkTransactionId(), TransactionStatusType.Y.getValue()));
            return;
        }
        char seed = (char) (TextUtils.indexOf("", '0', 0) + 20901);
        int shift = 1561271441 - KeyEvent.normalizeMetaState(0);
        Object[] result = new Object[1];
        decrypt("", "\0\0\0\0", "", seed, shift, result);
        notifyProtocolError(ErrorTypeKt.toProtocolErrorEvent(ErrorType.MESSAGE_RECEIVED_INVALID, request.getTransactionIdentifiers(), ((String) result[0]).intern(), ResultCode.EMPTY_MESSAGE, MessageField.NONE, challengeRequest.getMessageVersion().getValue()));
    }

    /**
     * Only challenge requests trigger processing, not error requests. The counter is stamped
     * before sending; for example, the first request gets 0 and the next gets 1.
     */
    private void sendRequest(MessageRequest request) {
        if (isInactive()) {
            return;
        }
        if (request instanceof ChallengeMessageRequest) {
            notifyProcessing();
        }

        dispatchWith(counter, value -> storeCounter(request, (AtomicInteger) value));

        MessageRequest previous = this.lastRequest;
        if (previous != null) {
            // The replaced request is cleared unless it is challengeRequest, which later requests
            // still need as their template.
            if (challengeRequest != previous) {
                previous.clear();
            }
        }

        this.lastRequest = request;
        dispatchWith(challengeClient, client -> submitRequest(request, (ThreeDS2ChallengeClient) client));
    }

    private boolean isInactive() {
        return !this.active;
    }

    /**
     * The checks run in a fixed order: message version, then counter, then completion. For
     * example, a request sent with sdkCounterStoA 2 needs a reply with acsCounterAtoS 2, or a
     * MESSAGE_INDICES_MISMATCH runtime error is raised.
     */
    private void validateResponse(ChallengeMessageResponse response, MessageRequest request) {
        if (!request.getMessageVersion().getValue().equals(response.getMessageVersion())) {
            notifyRuntimeError(RuntimeError.MESSAGE_VERSIONS_MISMATCH.toRuntimeErrorEvent());
            return;
        }
        if (request.getSdkCounterStoA() != response.getAcsCounterAtoS()) {
            notifyRuntimeError(RuntimeError.MESSAGE_INDICES_MISMATCH.toRuntimeErrorEvent());
            return;
        }
        if (!response.isChallengeCompleted()) {
            notifyReceived(response.getChallenge());
            return;
        }
        // A completed reply to a request that carried a CancelledChallengeInput is reported as
        // cancelled instead of completed.
        if (checkForCancel()) {
            notifyCancelled();
            return;
        }
        notifyCompleted(new CompletionEventImpl(response.getTransactionIdentifiers().getSdkTransactionId(), response.getTransStatus()));
    }

    /**
     * Used when a reply's type is neither challenge response nor error. The reported text is the
     * string decrypt produces, with result code INVALID_MESSAGE_TYPE.
     */
    private void reportInvalidMessage(MessageRequest request) {
        char seed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int shift = -1413416583 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] result = new Object[1];
        decrypt("", "\0\0\0\0", "", seed, shift, result);
        notifyProtocolError(ErrorTypeKt.toProtocolErrorEvent(ErrorType.MESSAGE_RECEIVED_INVALID, request.getTransactionIdentifiers(), ((String) result[0]).intern(), ResultCode.INVALID_MESSAGE_TYPE, MessageField.NONE, challengeRequest.getMessageVersion().getValue()));
    }

    private void notifyCancelled() {
        if (isInactive()) {
            return;
        }
        ChallengeStatusListener listener = getListener();
        if (listener != null) {
            listener.cancelled();
        }
    }

    private void notifyProcessing() {
        ChallengeStatusListener listener = getListener();
        if (listener != null) {
            listener.processing();
        }
    }

    private void notifyReceived(Challenge challenge) {
        ChallengeStatusListener listener = getListener();
        if (listener != null) {
            listener.received(challenge);
        }
    }

    private void notifyCompleted(CompletionEvent completionEvent) {
        ChallengeStatusListener listener = getListener();
        if (listener != null) {
            listener.completed(completionEvent);
        }
    }

    private void notifyRuntimeError(RuntimeErrorEvent runtimeErrorEvent) {
        ChallengeStatusListener listener = getListener();
        if (listener != null) {
            listener.runtimeError(runtimeErrorEvent);
        }
    }

    private void notifyProtocolError(ProtocolErrorEvent protocolErrorEvent) {
        ChallengeStatusListener listener = getListener();
        if (listener != null) {
            listener.protocolError(protocolErrorEvent);
        }
    }

    /**
     * The listener is used through its ChallengeStatusReceiver type here, so
     * ChallengeStatusListener is a subtype of that receiver.
     */
    private void dispatchTimedOut() {
        ChallengeStatusReceiver receiver = getListener();
        if (receiver != null) {
            receiver.timedout();
        }
    }

    /**
     * Returns null once inactive, so every notify method becomes a no-op after reset.
     */
    private ChallengeStatusListener getListener() {
        if (!this.active) {
            return null;
        }
        return this.listener;
    }

    /**
     * Copies the transaction identifiers, the requestor app URL value (or null) and the message
     * version from challengeRequest. The UI customization text, when present, is wrapped in a
     * DestroyableString.
     */
    private void submitChallenge(ChallengeInput input, String uiCustomizationMap, MessageResponse lastResponse) {
        ChallengeMessageRequest request = new ChallengeMessageRequest(challengeRequest.getTransactionIdentifiers().copy(), challengeRequest.getThreeDSRequestorAppURL() != null ? challengeRequest.getThreeDSRequestorAppURL().getValue() : null, challengeRequest.getMessageVersion().getValue(), input, uiCustomizationMap != null ? new DestroyableString(uiCustomizationMap) : null);

        sendRequest(request);
    }

    /**
     * Wraps the failure in an error request built from the given request and sends it like any
     * other request, so it gets the next counter value.
     */
    private void sendError(ErrorType type, String errorMessage, MessageRequest request) {
        sendRequest(ErrorTypeKt.toErrorMessageRequest(type, request, errorMessage));
    }

    private void reportProtocolError(ErrorType type, String errorMessage, ThreeDS2ChallengeException e,
                                     MessageRequest request) {
        notifyProtocolError(ErrorTypeKt.toProtocolErrorEvent(type, request.getTransactionIdentifiers(), errorMessage, e.getResultCode(), e.getMessageField(), challengeRequest.getMessageVersion().getValue()));
    }

    /**
     * True only for DATA_ELEMENT_INVALID_FORMAT exceptions whose message contains the string
     * decrypt produces; onFailure then skips notifying the ACS.
     */
    private static boolean isFormatError(ThreeDS2ChallengeException e) {
        if (e.getProtocolErrorType().equals(ErrorType.DATA_ELEMENT_INVALID_FORMAT)) {
            String errorDetail = e.getMessage();

            long elapsedRealtime = SystemClock.elapsedRealtime();
            char seed = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 30112);
            int shift = -270346820 - TextUtils.indexOf("", '0', 0);
            Object[] result = new Object[1];
            decrypt("", "\0\0\0\0", "", seed, shift, result);

            if (errorDetail.contains(((String) result[0]).intern())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The error request goes through sendRequest, so it takes the next counter value and becomes
     * lastRequest.
     */
    private void reportTimeout(MessageRequest request) {
        ErrorType type = ErrorType.TRANSACTION_TIMED_OUT;

        char timeoutChar = (char) (android.os.Process.myPid() >> 22);
        int timeoutShift = -1635893992 - TextUtils.getOffsetAfter("", 0);
        Object[] result = new Object[1];
        decrypt("", "\0\0\0\0", "", timeoutChar, timeoutShift, result);
        String timeoutMessage = (String) result[0];
        sendRequest(ErrorTypeKt.toErrorMessageRequest(type, request, timeoutMessage.intern()));
    }

    /**
     * getAndIncrement stores the current value and then advances it, so values are used once each
     * in call order.
     */
    private static void storeCounter(MessageRequest request, AtomicInteger counter) {
        request.setSdkCounterStoA(counter.getAndIncrement());
    }

    private static void submitRequest(MessageRequest request, ThreeDS2ChallengeClient client) {
        client.submit(request);
    }

    /**
     * Looks only at the latest request: an error request sent after a cancel makes this false.
     */
    private boolean checkForCancel() {
        MessageRequest request = this.lastRequest;

        if (request instanceof ChallengeMessageRequest) {
            return ((ChallengeMessageRequest) request).getChallengeInput() instanceof CancelledChallengeInput;
        }
        return false;
    }

    private static boolean isSystemConnectionFailure(ErrorType type) {
        return ErrorType.SYSTEM_CONNECTION_FAILURE.equals(type);
    }

    private static boolean isTimedOut(ErrorType type) {
        return ErrorType.TRANSACTION_TIMED_OUT.equals(type);
    }

    /**
     * Builds the protocol error from the ACS's error code, description and detail. The additional
     * details are encoded with a result code derived from that error code and the reply's
     * transaction identifiers and version.
     */
    private void dispatchErrorMessage(ErrorMessageResponse response, MessageRequest request) {
        notifyProtocolError(new ProtocolErrorEventImpl(request.getTransactionIdentifiers().getSdkTransactionId(), new ErrorMessageImpl(request.getTransactionIdentifiers().getSdkTransactionId(), response.getErrorCode(), response.getErrorDescription(), response.getErrorDetail()), AdditionalDetailsUtilsKt.getBase64EncodedAdditionalDetails(AdditionalDetailsUtilsKt.toResultCode(response.getErrorCode()), null, response.getTransactionIdentifiers(), response.getMessageVersion())));
    }

    // Runs the action only when the target is present
    private static <T> void dispatchWith(T target, com.microsoft.clarity.y2.a action) {
        // A null target skips the action without error; most callers rely on this to do nothing
        // when no request, reply, counter or client is held.
        if (target != null) {
            action.b(target);
        }
    }

    // Decodes an obfuscated string into result[0]
    private static void decrypt(String data, String key, String iv, char seed, int shift, Object[] result) {
        // toCharArray gives new arrays, and the further copies below are the ones changed, so the
        // input strings stay as they are.
        char[] ivChars = iv != null ? iv.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        CipherState state = new CipherState();
        int ivLength = ivChars.length;
        char[] ivCopy = new char[ivLength];
        int keyLength = keyChars.length;
        char[] keyCopy = new char[keyLength];
        System.arraycopy(ivChars, 0, ivCopy, 0, ivLength);
        System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
        // seed changes the first iv character and shift adds to the third key character, so iv
        // needs at least one character and key at least three.
        ivCopy[0] ^= seed;
        keyCopy[2] += (char) shift;
        int dataLength = dataChars.length;
        char[] output = new char[dataLength];
        state.position = 0;
        // Produces one output character per data character, advancing the shared CipherState
        // position each time.
        while (state.position < dataLength) {
            int keyIndex = ModeRingerStreamsAffected.Companion.keyIndex(state);
            int stateIndex = DisplayMetricsDeviceParameter.stateIndex(state);
            // Each step mixes the state with the iv character at position mod 4 and a key
            // character, then writes new values back into the key and iv copies, so later
            // characters depend on earlier ones.
            DeviceInformation.Companion.scramble(state, ivCopy[state.position % 4] * 32718, keyCopy[keyIndex]);
            keyCopy[stateIndex] = SDKAlreadyInitializedException.combine(ivCopy[stateIndex] * 32718, keyCopy[keyIndex]);
            char value = ivCopy[stateIndex] = state.value;
            int position = state.position;
            // Each output character is the XOR of the new state value, the data character, and the
            // three static keys each XORed with one fixed constant.
            output[position] = (char) (int) (value ^ dataChars[position] ^ (keyLong ^ 0x7d237ddd4512dffdL)
                    ^ (int) (keyInt ^ 0x7d237ddd4512dffdL) ^ (char) (int) (keyChar ^ 0x7d237ddd4512dffdL));
            state.position = position + 1;
        }
        result[0] = new String(output);
    }

    /**
     * Called from the static initializer; calling it again resets the keys to the same fixed
     * values.
     */
    public static void initKeys() {
        keyInt = 1158864893;
        keyChar = '\uf341';
        keyLong = 9017189268225974269L;
    }

    /**
     * Runs on the Timer's background thread and posts the timeout to the main looper. It looks up
     * the handler through getInstance when it fires rather than keeping a reference.
     */
    public static final class TimeoutTask extends TimerTask {

        @Override
        public final void run() {
            // The timeout is handled on the main thread
            new Handler(Looper.getMainLooper()).post(() -> ThreeDS2ChallengeHandler.getInstance().notifyTimeout());
        }
    }
}
