/*
 * Holds a transaction ID and status as an immutable completion event, returns them through the
 * CompletionEvent getters, and in toString joins them, each after a label produced by
 * decodeString. Every getter and toString derives its branch from stateSeed, which only its
 * initializer sets, so each takes the same branch on every call. decodeString turns its input into
 * text two chars at a time and hands the result back through a one-element array.
 */
package com.adyen.threeds2.internal.event;

import android.util.TypedValue;
import android.widget.ExpandableListView;

import atd.b.isDecoratedIdentitySupported;

import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.internal.api.Response;
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.MacAddressValidationKt;

public final class CompletionEventImpl implements CompletionEvent {
    // Call counters; the parity of each update selects a branch that fails.
    private static int stateIndex = 1;

    private static char keyA = '\u8619';

    private static int scratchBase = 1;

    private static int scratchIndex = 0;

    private static char keyB = '\u4300';

    private static int stateSeed = 0;

    private static char keyC = '\ue5a0';

    private static char keyD = '\u3626';

    private final String sdkTransactionId;
    private final String transactionStatus;

    public CompletionEventImpl(String sdkTransactionId, String transactionStatus) {
        this.sdkTransactionId = sdkTransactionId;
        this.transactionStatus = transactionStatus;
    }

    // Decodes an obfuscated string, two characters per block, into outPlaceholder[0].
    private static void decodeString(String str, int length, Object[] outPlaceholder) {
        // The input becomes a char array that is decoded into a buffer of the same size, read two
        // chars per pass.
        char[] encoded = (char[]) (str != null ? str.toCharArray() : str);
        isDecoratedIdentitySupported params = new isDecoratedIdentitySupported();
        char[] decoded = new char[encoded.length];
        params.CipherOutputStream = 0;
        char[] block = new char[2];
        while (true) {
            // The position lives in params.CipherOutputStream, which inside this loop is only
            // written by Response.G, so that call is what moves to the next pair and ends the
            // loop.
            int position = params.CipherOutputStream;
            if (position >= encoded.length) {
                break;
            }
            scratchIndex = (scratchBase + 9) % 128;
            block[0] = encoded[position];
            block[1] = encoded[position + 1];
            // Each pair gets sixteen rounds: the second char is rewritten from the first, then the
            // first from the new second, mixing in shifted copies, the masked keys and a round
            // value that starts at 58224 and drops by 40503 each round (58224, 17721, -22782,
            // ...).
            int cypher = 58224;
            for (int i3 = 0; i3 < 16; i3++) {
                block[1] = MacAddressValidationKt.D(block[1], (block[0] + cypher) ^ ((block[0] << 4) + (char) (int) (keyC ^ 0xb00f853800c2debbL)), block[0] >>> 5, keyD);
                block[0] = MacAddressValidationKt.D(block[0], (block[1] + cypher) ^ ((block[1] << 4) + (char) (int) (keyA ^ 0xb00f853800c2debbL)), block[1] >>> 5, keyB);
                cypher -= 40503;
            }
            int position2 = params.CipherOutputStream;
            decoded[position2] = block[0];
            decoded[position2 + 1] = block[1];
            Response.G(params, params);
        }
        // Only the first length chars are kept, so the tail of the last pair is dropped.
        String decrypted = new String(decoded, 0, length);
        scratchIndex = (scratchBase + 117) % 128;
        // The method is void, so the string is returned through outPlaceholder[0].
        outPlaceholder[0] = decrypted;
    }

    @Override // com.adyen.threeds2.CompletionEvent
    public final String getSDKTransactionID() {
        // With stateSeed at 0, next is 77, which is odd, so the stored ID is returned.
        int next = stateSeed + 77;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.sdkTransactionId;
    }

    @Override // com.adyen.threeds2.CompletionEvent
    public final String getTransactionStatus() {
        // With stateSeed at 0, both 109 and 59 are odd, so the stored status is returned.
        int next = stateSeed + 109;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String status = this.transactionStatus;
        int after = stateSeed + 59;
        stateIndex = after % 128;
        if (after % 2 == 0) {
            int i = 89 / 0;
        }
        return status;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        Object[] outPlaceholder = new Object[1];
        // The length is a platform call on 0L plus 19, the same on every call; the decoded label
        // is interned and followed by the transaction ID.
        decodeString("", ExpandableListView.getPackedPositionGroup(0L) + 19, outPlaceholder);
        StringBuilder append = builder.append(((String) outPlaceholder[0]).intern()).append(getSDKTransactionID());
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so the sign term is 0 and length2 is 20.
        int length2 = 20 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] outPlaceholder2 = new Object[1];
        decodeString("", length2, outPlaceholder2);
        StringBuilder append2 = append.append(((String) outPlaceholder2[0]).intern()).append(getTransactionStatus());
        String sb = append2.toString();
        // next is 109 here, odd, so the joined string is returned.
        int next = stateSeed + 109;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int i = 97 / 0;
        }
        return sb;
    }
}
