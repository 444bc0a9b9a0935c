/*
 * Builds the HTTP header maps used for JSON and JOSE requests and merges two JSONObjects into a
 * new one. Each header map is a LinkedHashMap with two entries whose names come from the private
 * decode routine and whose values are content-type strings from Headers.ContentType. decode runs a
 * keyed character stream through a StreamCipherState that it passes to helper methods for index
 * selection, the per-character round and mixing. merge stands alone and relies on none of the
 * other members.
 */
package com.adyen.threeds2.internal.api.json;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import cipher.support.StreamCipherState;

import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.api.Headers;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class Json {

	private static int decodeSeed;
	private static int decodeState = 1;
	private static int intMask = -1003844834;
	private static int flowState = 1;
	private static char charMask = '\udffd';
	private static int flowSeed;
	private static long longMask = 9017189268225974269L;

	/**
	 * Throws so the class can never be instantiated, even through reflection.
	 */
	private Json() {
		throw new NoConstructorException();
	}

	/**
	 * Decodes an obfuscated string constant and stores the result in out[0].
	 */
	private static void decode(String data, String seed, String key, char keyAdjust, int seedAdjust, Object[] out) {
		char[] keyChars = key != null ? key.toCharArray() : null;
		char[] seedChars;
		if (seed != null) {
			int flow = decodeSeed + 105;
			decodeState = flow % 128;
			if (flow % 2 == 0) {
				seed.toCharArray();
				throw null;
			}
			seedChars = seed.toCharArray();
		} else {
			seedChars = null;
		}
		char[] dataChars;
		if (data != null) {
			decodeState = (decodeSeed + 51) % 128;
			dataChars = data.toCharArray();
			decodeState = (decodeSeed + 93) % 128;
		} else {
			dataChars = null;
		}
		StreamCipherState state = new StreamCipherState();
		// Key, seed and data must all be non-null, because a null reaches .length here and throws
		// NullPointerException.
		int keyLength = keyChars.length;
		char[] keyCopy = new char[keyLength];
		int seedLength = seedChars.length;
		char[] seedCopy = new char[seedLength];
		// Works on copies, so the adjustments below and the writes inside the loop never touch
		// keyChars or seedChars.
		System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
		System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
		// The key needs at least one char and the seed at least three, otherwise these writes
		// throw ArrayIndexOutOfBoundsException.
		keyCopy[0] ^= keyAdjust;
		seedCopy[2] += (char) seedAdjust;
		int dataLength = dataChars.length;
		char[] result = new char[dataLength];
		state.position = 0;
		// Produces exactly one output char per input char, so the result has the same length as
		// data.
		while (state.position < dataLength) {
			int leftIndex = ModeRingerStreamsAffected.Companion.cipherLeftIndex(state);
			int rightIndex = DisplayMetricsDeviceParameter.cipherRightIndex(state);
			DeviceInformation.Companion.cipherRound(state, keyCopy[state.position % 4] * 32718, seedCopy[leftIndex]);
			seedCopy[rightIndex] = SDKAlreadyInitializedException.cipherMix(keyCopy[rightIndex] * 32718, seedCopy[leftIndex]);
			// Writes the round output back into keyCopy, so each later char depends on every
			// earlier one and the steps cannot be reordered.
			char mixed = keyCopy[rightIndex] = state.output;
			int position = state.position;
			// Each of the three masks is XORed with the same 64-bit constant before being folded
			// into the char, so changing a mask or the constant changes every decoded char.
			result[position] = (char) (int) (mixed ^ dataChars[position] ^ (longMask ^ 0x7d237ddd4512dffdL)
					^ (int) (intMask ^ 0x7d237ddd4512dffdL)
					^ (char) (int) (charMask ^ 0x7d237ddd4512dffdL));
			state.position = position + 1;
		}
		// decode returns void and puts its result in out[0], which callers cast to String.
		out[0] = new String(result);
	}

	public static Map<String, List<String>> getJsonHeaders() {
		Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
		Headers.ContentType contentType = Headers.ContentType.APPLICATION_JSON;
		List<String> charsetValues = Arrays.asList(contentType.withCharset(Charsets.UTF_8).getValue());
		// Color.blue(0) masks the low byte of 0, so firstSeedAdjust is 0.
		char firstKeyAdjust = (char) TextUtils.indexOf("", "");
		int firstSeedAdjust = Color.blue(0);
		Object[] firstHeader = new Object[1];
		decode("", "\0\0\0\0",
				"", firstKeyAdjust, firstSeedAdjust, firstHeader);
		// intern gives the name its canonical String instance, and if both decoded names were
		// equal the second put would replace this entry.
		headers.put(((String) firstHeader[0]).intern(), charsetValues);
		List<String> plainValues = Arrays.asList(contentType.getValue());
		// For a thread id below 2^22 the shift gives 0, so the adjustment is 58823.
		char secondKeyAdjust = (char) ((android.os.Process.myTid() >> 22) + 58823);
		int secondSeedAdjust = TextUtils.getOffsetBefore("", 0);
		Object[] secondHeader = new Object[1];
		decode("", "\0\0\0\0", "", secondKeyAdjust, secondSeedAdjust, secondHeader);
		headers.put(((String) secondHeader[0]).intern(), plainValues);
		int flow = flowSeed + 53;
		flowState = flow % 128;
		if (flow % 2 == 0) {
			throw null;
		}
		return headers;
	}

	public static Map<String, List<String>> getJoseHeaders() {
		Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
		Headers.ContentType contentType = Headers.ContentType.APPLICATION_JOSE;
		List<String> charsetValues = Arrays.asList(contentType.withCharset(Charsets.UTF_8).getValue());
		char firstKeyAdjust = (char) (android.os.Process.myTid() >> 22);
		long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
		// elapsedRealtimeNanos is normally positive, so the sign term is 1 and firstSeedAdjust is
		// 1 - 1 = 0.
		int firstSeedAdjust = 1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
		Object[] firstHeader = new Object[1];
		decode("", "\0\0\0\0",
				"", firstKeyAdjust, firstSeedAdjust, firstHeader);
		headers.put(((String) firstHeader[0]).intern(), charsetValues);
		// Holds two values in a fixed order, the JOSE type and then the JSON type.
		List<String> plainValues = Arrays.asList(contentType.getValue(), Headers.ContentType.APPLICATION_JSON.getValue());
		// A fading-edge length below 65536 shifts to 0, which gives 58823, the same value used in
		// getJsonHeaders.
		char secondKeyAdjust = (char) (58823 - (ViewConfiguration.getFadingEdgeLength() >> 16));
		int secondSeedAdjust = KeyEvent.keyCodeFromString("");
		Object[] secondHeader = new Object[1];
		decode("", "\0\0\0\0", "", secondKeyAdjust, secondSeedAdjust, secondHeader);
		headers.put(((String) secondHeader[0]).intern(), plainValues);
		int flow = flowSeed + 19;
		flowState = flow % 128;
		if (flow % 2 == 0) {
			int unreachable = 41 / 0;
		}
		return headers;
	}

	/**
	 * Copies obj1 and then obj2 into a new object, so a key present in both ends up with obj2's
	 * value. Neither input is changed, but nested values are shared rather than copied. A null
	 * argument throws NullPointerException at keys().
	 */
	public static JSONObject merge(final JSONObject obj1, final JSONObject obj2) throws JSONException {

		final JSONObject merged = new JSONObject();

		for (final Iterator<String> keys = obj1.keys(); keys.hasNext(); ) {
			flowState = (flowSeed + 43) % 128;
			final String key = keys.next();
			merged.put(key, obj1.get(key));
		}

		for (final Iterator<String> keys = obj2.keys(); keys.hasNext(); ) {
			final String key = keys.next();
			merged.put(key, obj2.get(key));
		}
		flowState = (flowSeed + 85) % 128;

		return merged;
	}
}
