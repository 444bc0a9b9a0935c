package common;

import android.os.Bundle;

/** Bundle builders. */
public final class Bundles {
    private Bundles() {
    }

    /** A new bundle holding one string under key. */
    public static Bundle withString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
