package com.adyen.threeds2.internal.jose.jwk;

import atd.cipher.ChainCipherState;

import com.adyen.threeds2.internal.deviceinfo.parameter.common.Latitude;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.GroupIdentifierLevelOne;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperatorName;
import com.adyen.threeds2.internal.util.Base64;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharedJsonWebKey extends JsonWebKey {

    private final byte[] keyBytes;

    // Counters updated by the string decoder.
    private static int rotationIndex;
    private static int rotationStep = 1;
    private static char[] cipherTable;
    private static int hintCounter;
    private static int hintState;

    static {
        hintState = 1;
        initTable();
        hintState = (hintCounter + 95) % 128;
    }

    public SharedJsonWebKey(String id, byte[] encoded) {
        super(id, deriveFirstName());
        keyBytes = encoded.clone();
    }

    public SharedJsonWebKey(JSONObject jsonWebKey) throws JSONException {
        super(jsonWebKey);

        Base64 base64 = Base64.get();
        int[] keyParams = new int[]{0,1,8,1};
        Object[] decodedKey = new Object[1];
        decodeString(keyParams, true, "\u0001", decodedKey);
        keyBytes = base64.decode(jsonWebKey.getString(((String) decodedKey[0]).intern()));
    }

    private static String deriveFirstName() {
        int[] nameParams = new int[]{1,3,88,1};
        Object[] keyName = new Object[1];
        decodeString(nameParams, true, null, keyName);
        return ((String) keyName[0]).intern();
    }

    @Override
    public void destroy() {
        int i = hintCounter + 47;
        hintState = i % 128;
        if (i % 2 == 0) {
            super.destroy();
            throw null;
        }
        super.destroy();

        byte[] keyBytes = this.keyBytes;
        if (keyBytes != null) {
            Arrays.fill(keyBytes, (byte) 0x00);
            hintCounter = (hintState + 35) % 128;
        }
        int next = hintState + 5;
        hintCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 89 / 0;
        }
    }

    public final byte[] getEncoded() {
        int i = hintCounter + 81;
        hintState = i % 128;
        if (i % 2 == 0) {
            keyBytes.clone();
            throw null;
        }
        return keyBytes.clone();
    }

    // Decodes an obfuscated string from the cipher table into out[0].
    private static void decodeString(int[] params, boolean same, String message, Object[] out) {
        try {
            byte[] messageBytes = null;
            if (message != null) {
                messageBytes = message.getBytes("ISO-8859-1");
                rotationIndex = (rotationStep + 101) % 128;
            }
            ChainCipherState decodedString = new ChainCipherState();
            int first = params[0];
            int length = params[1];
            int offset = params[2];
            int count = params[3];
            char[] table = cipherTable;
            if (table != null) {
                char[] decodedTable = new char[table.length];
                for (int i = 0; i < decodedTable.length; i++) {
                    rotationStep = (rotationIndex + 119) % 128;
                    decodedTable[i] = SimOperatorName.Companion.decodeChar(table[i]);
                }
                table = decodedTable;
            }
            char[] result = new char[length];
            System.arraycopy(table, first, result, 0, length);
            if (messageBytes != null) {
                char previous = 0;
                char[] decodedCharArray = new char[length];
                decodedString.index = 0;
                while (decodedString.index < length) {
                    rotationStep = (rotationIndex + 63) % 128;
                    if (messageBytes[decodedString.index] == 1) {
                        decodedCharArray[decodedString.index] =
                                JsonWebKeyPair.decodeFlaggedChar(result[decodedString.index], previous);
                    } else {
                        decodedCharArray[decodedString.index] =
                                Latitude.Companion.decodeUnflaggedChar(result[decodedString.index], previous);
                    }
                    previous = decodedCharArray[decodedString.index];
                    ((GroupIdentifierLevelOne.Companion) null).advanceIndex(decodedString, decodedString);
                }
                result = decodedCharArray;
            }
            if (count > 0) {
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int split = length - count;
                System.arraycopy(copy, 0, result, split, count);
                System.arraycopy(copy, count, result, 0, split);
            }
            if (same) {
                char[] reversed = new char[length];
                for (decodedString.index = 0; decodedString.index < length; decodedString.index++) {
                    reversed[decodedString.index] = result[length - decodedString.index - 1];
                }
                result = reversed;
            }
            if (offset > 0) {
                for (decodedString.index = 0; decodedString.index < length; decodedString.index++) {
                    result[decodedString.index] -= params[2];
                }
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static void initTable() {
        cipherTable = new char[]{'\u76d8', '\u7626', '\u762d', '\u765a'};
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
