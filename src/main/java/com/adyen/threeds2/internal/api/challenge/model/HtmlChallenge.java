/*
 * Models an HTML challenge. The constructor reads the ACS HTML and the refresh HTML from the
 * source object and requires each to pass the base64url check. If a value fails, it throws a
 * challenge exception whose message text decodeString builds. The Parcel constructor and
 * writeToParcel move the two strings after the superclass fields in the same order. clear, equals
 * and hashCode extend the superclass versions with both fields. The static initializer sets the
 * key state through initKeys before decodeString runs.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import decoder.state.IndexHolder;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.util.Base64;
import com.microsoft.clarity.Rf.z;

import java.util.Objects;

public final class HtmlChallenge extends Challenge {
	/**
	 * decodeString updates seedHigh and seedLow on every call; their parity chooses which table
	 * index expression is used.
	 */
	private static int seedHigh;
	private static int seedLow = 1;
	/**
	 * Key value and character table read by decodeString; only initKeys assigns them.
	 */
	private static long keyLong;
	private static char[] keyTable;

	static {
		// Must run before any decodeString call, since keyTable stays null until initKeys sets it.
		initKeys();
	}

	/**
	 * Rebuilds instances through the Parcel constructor, which reads fields in the order
	 * writeToParcel writes them.
	 */
	public static final Parcelable.Creator<HtmlChallenge> CREATOR =
			new Parcelable.Creator<HtmlChallenge>() {
				@Override
				public HtmlChallenge createFromParcel(Parcel parcel) {
					return new HtmlChallenge(parcel);
				}

				@Override
				public HtmlChallenge[] newArray(int size) {
					return new HtmlChallenge[size];
				}
			};

	private String acsHtml;

	private String acsHtmlRefresh;

	public HtmlChallenge(z jsonObject) throws ThreeDS2ChallengeException {
		super(jsonObject);
		String acsHtmlValue;

		// getOrThrow yields the field value or throws, so a field that cannot be read fails here,
		// before the format check.
		acsHtmlValue = (String) JsonObjectExtensionsKt.getString(jsonObject, MessageField.ACS_HTML).getOrThrow();
		if (!Base64.isURLEncodedString(acsHtmlValue)) {
			Object[] message = new Object[1];
			// Builds the exception text into message[0]; the arguments choose the key character,
			// length and table offset.
			decodeString((char) (61277 - TextUtils.getOffsetAfter("", 0)), Color.rgb(0, 0, 0) + 16777244, ViewConfiguration.getPressedStateDuration() >> 16, message);
			throw new ThreeDS2ChallengeException(((String) message[0]).intern(), ErrorType.DATA_ELEMENT_INVALID_FORMAT, ResultCode.MESSAGE_FIELD_NOT_BASE64URL_ENCODED, MessageField.ACS_HTML);
		}

		// Assigned only after the check, so a rejected value never reaches the field.
		this.acsHtml = acsHtmlValue;
		// The refresh value reuses acsHtmlValue, and success returns early, so the throw below
		// runs only when the refresh value fails the check.
		if (Base64.isURLEncodedString(acsHtmlValue = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.ACS_HTML_REFRESH).getOrThrow())) {
			this.acsHtmlRefresh = acsHtmlValue;
			return;
		}

		float zeroLength = PointF.length(0.0f, 0.0f);
		Object[] message = new Object[1];
		decodeString((char) ((zeroLength > 0.0f ? 1 : zeroLength == 0.0f ? 0 : -1) + 61277), 27 - (byte) KeyEvent.getModifierMetaStateMask(), View.getDefaultSize(0, 0), message);
		// Names ACS_HTML_REFRESH as the failing field rather than ACS_HTML.
		throw new ThreeDS2ChallengeException(((String) message[0]).intern(), ErrorType.DATA_ELEMENT_INVALID_FORMAT, ResultCode.MESSAGE_FIELD_NOT_BASE64URL_ENCODED, MessageField.ACS_HTML_REFRESH);
	}

	public HtmlChallenge(Parcel parcel) {
		super(parcel);
		String str;

		// Reads must match writeToParcel: acsHtml first, then acsHtmlRefresh, both after the
		// superclass fields.
		str = parcel.readString();
		this.acsHtml = str;
		str = parcel.readString();
		this.acsHtmlRefresh = str;
	}

	public final String getAcsHtml() {
		String str;

		str = this.acsHtml;
		return str;
	}

	public final String getAcsHtmlRefresh() {
		String str;

		str = this.acsHtmlRefresh;
		return str;
	}

	@Override
	public final void clear() {
		super.clear();
		// The superclass clears its own state first; after this call both getters return null.
		this.acsHtml = null;
		this.acsHtmlRefresh = null;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		// instanceof also rejects null; super.equals then checks the inherited fields before the
		// two strings are compared.
		if (!(obj instanceof HtmlChallenge))
			return false;
		if (!super.equals(obj))
			return false;
		HtmlChallenge htmlChallenge = (HtmlChallenge) obj;
		if (!Objects.equals(this.acsHtml, htmlChallenge.acsHtml))
			return false;
		return Objects.equals(this.acsHtmlRefresh, htmlChallenge.acsHtmlRefresh);
	}

	@Override
	public final int hashCode() {
		// Null fields contribute 0, which matches Objects.equals treating two nulls as equal. For
		// example, a super hash of 1 with both fields null gives (31 + 0) * 31 + 0 = 961.
		int result = super.hashCode() * 31;
		String str = this.acsHtml;
		result = (result + (str != null ? str.hashCode() : 0)) * 31;
		str = this.acsHtmlRefresh;
		return result + (str != null ? str.hashCode() : 0);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int dest) {
		super.writeToParcel(parcel, dest);
		// Writes through the getters, in the order the Parcel constructor reads.
		parcel.writeString(this.getAcsHtml());
		parcel.writeString(this.getAcsHtmlRefresh());
	}

	/** Decodes {@code length} characters of the key table, starting at {@code offset}, into {@code output[0]}. */
	private static void decodeString(char key, int length, int offset, Object[] output) {
		// The loops end only when index.index reaches length, so they rely on the increment call
		// advancing the holder.
		IndexHolder index = new IndexHolder();
		long[] r = new long[length];
		index.index = 0;
		// seedLow stays fixed for the rest of the call, so every step takes the same branch. For
		// example, with seedHigh 0, seedLow becomes 67 and i2 is 106; 106 is even, so the offset +
		// i3 branch runs and seedHigh becomes 106.
		seedLow = (seedHigh + 67) % 128;
		while (true) {
			int i3 = index.index;
			if (i3 < length) {
				int i2 = seedLow + 39;
				seedHigh = i2 % 128;
				if (i2 % 2 != 0) {
					r[i3] = SecureSettings.decodeChar(ChallengeResult.Error.unmask(keyTable[offset << i3]), index.index, keyLong, key);
				} else {
					r[i3] = SecureSettings.decodeChar(ChallengeResult.Error.unmask(keyTable[offset + i3]), index.index, keyLong, key);
				}
				GetAvailableLocales.Companion.increment(index, index);
			} else {
				break;
			}
		}
		// The second pass narrows each long result to a char before the string is built.
		char[] f = new char[length];
		index.index = 0;
		while (true) {
			int i4 = index.index;
			if (i4 < length) {
				f[i4] = (char) (int) r[i4];
				GetAvailableLocales.Companion.increment(index, index);
			} else {
				break;
			}
		}
		// The result goes back through the one-slot array, which callers read as message[0].
		output[0] = new String(f);
	}

	/**
	 * Sets the shared state that decodeString reads; calling it again resets both values.
	 */
	public static void initKeys() {
		keyLong = 3289037557784440068L;
		keyTable = new char[]{};
	}
}
