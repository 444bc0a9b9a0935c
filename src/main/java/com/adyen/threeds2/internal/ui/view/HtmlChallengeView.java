/*
 * Shows an HTML challenge in a WebView: both bindChallenge overloads and refreshChallenge hand the
 * challenge's HTML or refresh HTML to loadHtml, which Base64-decodes it and loads it with a
 * decoded MIME type and the shared UTF-8 charset. The constructor switches JavaScript off and
 * routes every page request through ChallengeWebViewClient, which lets one decoded scheme load
 * normally. For a URI matching a decoded scheme, host and path, it passes the query to the
 * HtmlChallengeListener and answers with an empty body; any other URI gets a body of a decoded
 * prefix plus the URI. Static counters shared by all methods are updated on each call.
 */
package com.adyen.threeds2.internal.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import textcipher.state.CharCipherState;
import textcipher.state.KeyCipherState;
import textcipher.state.KeyCipherStepper;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.api.challenge.model.HtmlChallenge;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParametersKt;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported;
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl;
import com.adyen.threeds2.internal.ui.listener.HtmlChallengeListener;
import com.adyen.threeds2.internal.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

public final class HtmlChallengeView extends ChallengeView {

    /**
     * Field initializers run right after super(...) returns, so this lookup needs the container
     * layout to be in place by the end of the ChallengeView constructor; the constructor here then
     * calls getSettings on the result.
     */
    private final WebView webView = (WebView) findViewById(R.id.webView_htmlChallengeContainer);
    /**
     * Set by initCipherState and read by decryptString; only initCipherState assigns these four
     * fields.
     */
    private static char[] cipherChars;
    private static boolean useCharsFlag;
    private static boolean useBytesFlag;
    private static int keySeed;
    /**
     * Assigned UTF-8 in the static block; serves both as the encoding name given to the WebView
     * and as the charset for intercepted response bodies.
     */
    static final Charset charset;
    // Control-flow state counters
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int flowState;
    private static int flowCounter;

    public HtmlChallengeView(Context context) {
        this(context, null);
    }

    /**
     * A null or empty input loads nothing, because TextUtils.isEmpty treats both as empty, and the
     * WebView keeps its current page.
     */
    private void loadHtml(String str) {
        int step = flowCounter + 3;
        flowState = step % 128;
        load: {
            if (step % 2 != 0) {
                boolean empty = TextUtils.isEmpty(str);
                int unused = 61 / 0;
                if (empty) {
                    break load;
                }
            } else if (TextUtils.isEmpty(str)) {
                break load;
            }
            // The challenge HTML arrives Base64-encoded, so it is decoded to text before loading.
            String html = Base64.get().decodeToString(str);
            WebView webView = this.webView;
            // getTrimmedLength of an empty string is 0, so offset is 127.
            int offset = 127 - TextUtils.getTrimmedLength("");
            Object[] mimeType = new Object[1];
            // decryptString writes its decoded result into mimeType[0], which is then cast to
            // String and used as the MIME type.
            decryptString(null, offset, null,
                    "",
                    mimeType);
            // The base URL is empty and the history URL null; the encoding name comes from the
            // shared charset so it matches the decoded text.
            webView.loadDataWithBaseURL("", html, ((String) mimeType[0]).intern(),
                    charset.toString(), null);
        }
        int nextStep = flowState + 103;
        flowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string from one of the given sources into result[0].
    private static void decryptString(int[] codes, int offset, String text, String encoded, Object[] result) {
        try {
            Object textSource = text;
            // A null encoded stays null, so the byte branch can only run when a string is passed.
            byte[] bytes = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
            if (text != null) {
                int step = decodeCounter + 73;
                decodeState = step % 128;
                if (step % 2 == 0) {
                    textSource = text.toCharArray();
                    int unused = 33 / 0;
                } else {
                    textSource = text.toCharArray();
                }
                decodeState = (decodeCounter + 57) % 128;
            }
            char[] chars = (char[]) textSource;
            CharCipherState state = new CharCipherState();
            // The table is copied char by char through transformChar before use, so cipherChars
            // itself is never changed.
            char[] table = cipherChars;
            if (table != null) {
                int length = table.length;
                char[] mapped = new char[length];
                for (int index = 0; index < length; index++) {
                    mapped[index] = ((IsEnhancedPowerReportingSupported.Companion) null).transformChar(table[index]);
                }
                table = mapped;
            }
            // The same key is subtracted from every output char.
            int key = ChallengeResult.Completed.deriveKey(keySeed);
            if (useBytesFlag) {
                // state.length is set to the source length and state.index is advanced by
                // advanceIndex after each char.
                char[] output = new char[state.length = bytes.length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    int last = state.length;
                    if (index >= last) {
                        break;
                    }
                    last--;
                    // The byte branch adds offset to the table index, while the char and code
                    // branches subtract it.
                    output[index] = (char) (table[bytes[last - index] + offset] - key);
                    DeviceParametersKt.advanceIndex(state, state);
                }
                result[0] = new String(output);
                return;
            }
            if (useCharsFlag) {
                char[] output = new char[state.length = chars.length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    int last = state.length;
                    if (index >= last) {
                        break;
                    }
                    last--;
                    output[index] = (char) (table[chars[last - index] - offset] - key);
                    DeviceParametersKt.advanceIndex(state, state);
                }
                result[0] = new String(output);
                return;
            }
            // Unlike the other two branches, this one advances the index by one itself instead of
            // through advanceIndex.
            char[] output = new char[state.length = codes.length];
            state.index = 0;
            while (true) {
                int index = state.index;
                int last = state.length;
                if (index >= last) {
                    break;
                }
                last--;
                output[index] = (char) (table[codes[last - index] - offset] - key);
                index++;
                state.index = index;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Sets up the table and key used by decryptString.
    public static void initCipherState() {
        // Both flags are set true here, so the byte branch in decryptString is the one taken while
        // these values stand.
        keySeed = -864192765;
        useCharsFlag = true;
        useBytesFlag = true;
        cipherChars = new char[]{};
    }

    public HtmlChallengeView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    /**
     * The cast means any Challenge that is not an HtmlChallenge throws ClassCastException before
     * anything loads.
     */
    @Override
    public final void bindChallenge(Challenge challenge) {
        flowState = (flowCounter + 3) % 128;
        bindChallenge((HtmlChallenge) challenge);
        int step = flowState + 29;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int unused = 0 / 0;
        }
    }

    @Override
    public final int getChallengeContainerLayoutId() {
        int state = flowState;
        int step = state + 49;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // The HTML container layout must hold the WebView looked up by the webView field.
        int layoutId = R.layout.a3ds2_view_challenge_html_container;
        state += 47;
        flowCounter = state % 128;
        return layoutId;
    }

    /**
     * Loads the challenge's main HTML.
     */
    public final void bindChallenge(HtmlChallenge htmlChallenge) {
        flowState = (flowCounter + 111) % 128;
        loadHtml(htmlChallenge.getAcsHtml());
        flowState = (flowCounter + 31) % 128;
    }

    /**
     * Loads the refresh HTML into the same WebView, replacing the page already shown.
     */
    public final void refreshChallenge(HtmlChallenge htmlChallenge) {
        int step = flowCounter + 55;
        flowState = step % 128;
        if (step % 2 != 0) {
            loadHtml(htmlChallenge.getAcsHtmlRefresh());
            throw null;
        }
        loadHtml(htmlChallenge.getAcsHtmlRefresh());
        int nextStep = flowCounter + 73;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
    }

    public HtmlChallengeView(Context context, AttributeSet set, int i) {
        super(context, set, i);
        // JavaScript is disabled before the client is installed, so the page runs no scripts at
        // any point.
        this.webView.getSettings().setJavaScriptEnabled(false);
        this.webView.setWebViewClient(new ChallengeWebViewClient());
    }

    /**
     * Non-static inner class, so each client is bound to the view that created it and reads that
     * view's listener.
     */
    public final class ChallengeWebViewClient extends WebViewClient {
        // Control-flow state counters
        private static int clientDecodeCounter;
        private static int clientDecodeState = 1;
        private static int clientState;
        private static int clientCounter = 1;
        /**
         * XORed with a fixed constant in decodeString to give the mask applied to every char.
         */
        private static long cipherKey = -6042714320053082280L;

        /**
         * Holds the enclosing view, through which resolveRequest reaches the challenge listener.
         */
        private HtmlChallengeView challengeView;

        public ChallengeWebViewClient() {
            this.challengeView = HtmlChallengeView.this;
        }

        // Decodes an obfuscated string with the given key into result[0].
        private static void decodeString(String text, int key, Object[] result) {
            Object source = text;
            int step = clientDecodeState + 31;
            clientDecodeCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            char[] chars = (char[]) (text != null ? text.toCharArray() : source);
            KeyCipherState state = new KeyCipherState();
            state.key = key;
            int length = chars.length;
            long[] mixed = new long[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index >= chars.length) {
                    break;
                }
                clientDecodeState = (clientDecodeCounter + 105) % 128;
                mixed[index] = SecurityCheckerImpl.mixChar(chars[index], state, state)
                        ^ (cipherKey ^ 0x6ccfc9ec45e78241L);
                KeyCipherStepper.nextIndex(state, state);
            }
            char[] output = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index >= chars.length) {
                    break;
                }
                clientDecodeState = (clientDecodeCounter + 117) % 128;
                // Casting through int to char keeps only the low 16 bits of the long.
                output[index] = (char) (int) mixed[index];
                KeyCipherStepper.nextIndex(state, state);
            }
            result[0] = new String(output);
        }

        @Override
        @SuppressLint("NewApi")
        public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            int step = clientCounter + 43;
            clientState = step % 128;
            if (step % 2 != 0) {
                resolveRequest(webResourceRequest.getUrl());
                throw null;
            }
            return resolveRequest(webResourceRequest.getUrl());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
            clientState = (clientCounter + 125) % 128;
            WebResourceResponse response;
            try {
                response = resolveRequest(Uri.parse(str));
            } catch (Exception e) {
                StringBuilder builder = new StringBuilder();
                // getMode(0) is 0, so the key is 23399.
                int key = 23399 - View.MeasureSpec.getMode(0);
                Object[] prefix = new Object[1];
                decodeString("",
                        key, prefix);
                return buildResponse(builder.append(((String) prefix[0]).intern()).append(str).toString());
            }
            int step = clientState + 71;
            clientCounter = step % 128;
            if (step % 2 == 0) {
                int unused = 43 / 0;
            }
            return response;
        }

        /**
         * Checks run in order: an exact-case match on the first decoded scheme returns null so the
         * WebView loads the URL itself. Otherwise scheme, host and path must each match their
         * decoded values, ignoring case, before the listener is told. Any mismatch ends at the
         * fallback response.
         */
        private WebResourceResponse resolveRequest(Uri uri) {
            clientCounter = (clientState + 111) % 128;
            int schemeKey = 14143 - TextUtils.indexOf("", "", 0, 0);
            Object[] ignoredScheme = new Object[1];
            decodeString("", schemeKey, ignoredScheme);
            if (((String) ignoredScheme[0]).intern().equals(uri.getScheme())) {
                return null;
            }
            int expectedSchemeKey = 1181 - (android.os.Process.myTid() >> 22);
            Object[] expectedScheme = new Object[1];
            decodeString("", expectedSchemeKey, expectedScheme);
            check: {
                if (((String) expectedScheme[0]).intern().equalsIgnoreCase(uri.getScheme())) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // The key is 45886 plus the sign of the elapsed CPU time: -1, 0 or 1.
                    int hostKey = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 45886;
                    Object[] expectedHost = new Object[1];
                    decodeString("", hostKey, expectedHost);
                    if (((String) expectedHost[0]).intern().equalsIgnoreCase(uri.getHost())) {
                        int step = clientCounter + 85;
                        clientState = step % 128;
                        if (step % 2 != 0) {
                            // PointF.length(0, 0) is 0, so this branch's key is 13407 + 1 = 13408,
                            // while the other branch's is 25523 - 0 = 25523; the parity of
                            // clientCounter + 85 picks the branch.
                            float length = PointF.length(0.0F, 0.0F);
                            int pathKey = 13407 - (length > 2.0F ? 1 : length == 2.0F ? 0 : -1);
                            Object[] expectedPath = new Object[1];
                            decodeString("", pathKey, expectedPath);
                            if (!((String) expectedPath[0]).intern().equalsIgnoreCase(uri.getPath())) {
                                break check;
                            }
                        } else {
                            float length = PointF.length(0.0F, 0.0F);
                            int pathKey = 25523 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            Object[] expectedPath = new Object[1];
                            decodeString("", pathKey, expectedPath);
                            if (!((String) expectedPath[0]).intern().equalsIgnoreCase(uri.getPath())) {
                                break check;
                            }
                        }
                        // With no listener set, nothing is notified but the empty response is
                        // still returned; the cast assumes the listener is an
                        // HtmlChallengeListener.
                        if (this.challengeView.getChallengeListener() != null) {
                            clientState = (clientCounter + 33) % 128;
                            ((HtmlChallengeListener) this.challengeView.getChallengeListener())
                                    .submitHtmlChallenge(uri.getQuery());
                        }
                        // Returning a response, even an empty one, replaces the network load, so
                        // the WebView never fetches the matched URL.
                        return buildResponse("");
                    }
                }
            }
            StringBuilder builder = new StringBuilder();
            // getPackedPositionType(0L) is 0, so the key is 52009.
            int prefixKey = ExpandableListView.getPackedPositionType(0L) + 52009;
            Object[] prefix = new Object[1];
            decodeString("",
                    prefixKey, prefix);
            return buildResponse(builder.append(((String) prefix[0]).intern()).append(uri.toString()).toString());
        }

        /**
         * The body is encoded with the shared charset and that charset's name is passed as the
         * encoding, so the two agree; getPackedPositionGroup(0L) is 0, giving a MIME key of 197.
         */
        private static WebResourceResponse buildResponse(String str) {
            int mimeTypeKey = 197 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] mimeTypeResult = new Object[1];
            decodeString("",
                    mimeTypeKey, mimeTypeResult);
            String mimeType = ((String) mimeTypeResult[0]).intern();
            Charset charset = HtmlChallengeView.charset;
            String encoding = charset.toString();
            byte[] bytes = str.getBytes(charset);
            ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            WebResourceResponse response = new WebResourceResponse(mimeType, encoding, stream);
            clientState = (clientCounter + 23) % 128;
            return response;
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause; it never returns
     * normally, and the return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    static {
        flowCounter = 1;
        initCipherState();
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getScrollBarSize();
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getKeyRepeatTimeout();
        KeyEvent.getModifierMetaStateMask();
        charset = Charsets.UTF_8;
        flowCounter = (flowState + 109) % 128;
    }
}
