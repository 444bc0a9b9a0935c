package extras;

import android.content.Intent;

/** Intent extras helpers. */
public final class IntentExtras {
    private IntentExtras() {
    }

    /**
     * Lets the intent's extras unparcel objects of type: their class loader is set before any
     * getParcelableExtra reads them.
     */
    public static void prepare(Intent intent, Class<?> type) {
        intent.setExtrasClassLoader(type.getClassLoader());
    }
}
