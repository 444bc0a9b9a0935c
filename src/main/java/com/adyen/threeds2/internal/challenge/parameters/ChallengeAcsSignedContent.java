/*
 * Parses signed challenge content into the ACS and SDK ephemeral JsonWebKeys and an ACS URL,
 * reading each field name through decode. The constructor needs all three fields, and
 * getJSONObject or getString throw JSONException when one is missing. The getters return the
 * stored references. destroy releases both keys and nulls every field, so after it runs the
 * getters return null.
 */
package com.adyen.threeds2.internal.challenge.parameters;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cipher.support.XorCipherState;
import cipher.support.XorCipherStep;

import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChallengeAcsSignedContent {

	private static int decodeSeed;
	private static int decodeState = 1;
	private static int flowSeed;
	private static long longMask = 4087931311856576193L;
	private static int flowState = 1;

	private JsonWebKey acsEphemPubKey;
	private JsonWebKey sdkEphemPubKey;
	private String acsUrl;

	public ChallengeAcsSignedContent(JSONObject json) throws JSONException {

		// An edge slop below 65536 shifts to 0, so the key is 6907.
		int acsKeyName = (ViewConfiguration.getEdgeSlop() >> 16) + 6907;
		Object[] acsKeyField = new Object[1];
		decode("", acsKeyName, acsKeyField);
		this.acsEphemPubKey = JsonWebKey.parse(json.getJSONObject(((String) acsKeyField[0]).intern()));
		// getPackedPositionGroup(0L) is 0, so the key is 62057.
		int sdkKeyName = 62057 - ExpandableListView.getPackedPositionGroup(0L);
		Object[] sdkKeyField = new Object[1];
		decode("", sdkKeyName, sdkKeyField);
		this.sdkEphemPubKey = JsonWebKey.parse(json.getJSONObject(((String) sdkKeyField[0]).intern()));
		// A measure spec of 0 is UNSPECIFIED mode, so getDefaultSize returns 0 and the key is
		// 40189.
		int urlName = View.getDefaultSize(0, 0) + 40189;
		Object[] urlField = new Object[1];
		decode("", urlName, urlField);
		this.acsUrl = json.getString(((String) urlField[0]).intern());
	}

	/**
	 * Decodes an obfuscated string constant and stores the result in out[0].
	 */
	private static void decode(String data, int key, Object[] out) {
		Object source = data;
		int flow = decodeState + 33;
		decodeSeed = flow % 128;
		if (flow % 2 != 0) {
			int unreachable = 84 / 0;
			if (data != null) {
				source = data.toCharArray();
				decodeState = (decodeSeed + 89) % 128;
			}
		} else if (data != null) {
			source = data.toCharArray();
			decodeState = (decodeSeed + 89) % 128;
		}
		// A null data leaves chars null, and chars.length then throws NullPointerException.
		char[] chars = (char[]) source;
		XorCipherState state = new XorCipherState();
		state.key = key;
		int length = chars.length;
		// The first pass turns each char into a long mask while advancing the keyed state, and the
		// second pass narrows each long to a char. Only the low 16 bits survive.
		long[] mixed = new long[length];
		state.position = 0;
		while (true) {
			int position = state.position;
			if (position >= chars.length) {
				break;
			}
			mixed[position] = SecurityCheckerImpl.cipherTransform(chars[position], state, state)
					^ (longMask ^ 0x6ccfc9ec45e78241L);
			XorCipherStep.advance(state, state);
		}
		char[] result = new char[length];
		// Resets position so the second pass starts again at index 0.
		state.position = 0;
		while (true) {
			int position = state.position;
			if (position >= chars.length) {
				break;
			}
			decodeSeed = (decodeState + 109) % 128;
			result[position] = (char) (int) mixed[position];
			XorCipherStep.advance(state, state);
			decodeState = (decodeSeed + 55) % 128;
		}
		out[0] = new String(result);
	}

	public final JsonWebKey getAcsEphemPubKey() {
		int seed = flowSeed;
		JsonWebKey key = acsEphemPubKey;
		flowState = (seed + 11) % 128;
		return key;
	}

	public final JsonWebKey getSdkEphemPubKey() {
		int flow = flowState + 107;
		int next = flow % 128;
		flowSeed = next;
		if (flow % 2 != 0) {
			throw null;
		}
		JsonWebKey key = sdkEphemPubKey;
		next += 13;
		flowState = next % 128;
		return key;
	}

	public final String getAcsURL() {
		int flow = flowState = (flowSeed + 111) % 128;
		String url = acsUrl;
		int next = flow + 43;
		flowSeed = next % 128;
		if (next % 2 != 0) {
			int unreachable = 82 / 0;
		}
		return url;
	}

	public final void destroy() {
		int flow = flowSeed + 9;
		flowState = flow % 128;
		if (flow % 2 == 0) {
			throw null;
		}
		// The null checks let destroy run a second time without error, and destroy is meant to be
		// the last call on the object.
		if (acsEphemPubKey != null) {
			acsEphemPubKey.destroy();
			acsEphemPubKey = null;
			flowSeed = (flowState + 97) % 128;
		}
		if (sdkEphemPubKey != null) {
			flowState = (flowSeed + 15) % 128;
			sdkEphemPubKey.destroy();
			sdkEphemPubKey = null;
		}
		acsUrl = null;
	}

}
