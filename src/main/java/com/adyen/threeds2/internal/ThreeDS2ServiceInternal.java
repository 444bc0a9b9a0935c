package com.adyen.threeds2.internal;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.adyen.threeds2.ThreeDS2Service;
import com.adyen.threeds2.customization.UiCustomization;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * <p>An internal extension of ThreeDS2Service that holds the shared instance.</p>
 */
public interface ThreeDS2ServiceInternal extends ThreeDS2Service {

    /**
     * <p>The shared instance, created reflectively.</p>
     */
    ThreeDS2ServiceInternal INSTANCE = createInstance();

    /**
     * <p>Loads the implementation class and instantiates it through its cached constructor.</p>
     *
     * @return a newly created ThreeDS2ServiceInternal
     */
    static ThreeDS2ServiceInternal createInstance() {
        try {
            ThreeDS2ServiceInternal internal;
            try {
                Map constructorCache = ReflectionCache.cache;
                // The constructor is looked up once and stored under this fixed key. Later calls
                // reuse the cached one.
                Object constructor = constructorCache.get(-1141427907);
                if (constructor == null) {
                    // getDeclaredConstructor(null) selects the no-argument constructor.
                    constructor = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0),
                            (char) ExpandableListView.getPackedPositionType(0L), 99 - AndroidCharacter.getMirror('0')))
                            .getDeclaredConstructor(null);
                    constructorCache.put(-1141427907, constructor);
                }
                internal = (ThreeDS2ServiceInternal) ((Constructor) constructor).newInstance(null);
            } catch (Throwable e) {
                // Constructor.newInstance wraps a constructor's own exception in
                // InvocationTargetException. Rethrowing the cause hands callers the original
                // exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return internal;
        } catch (Throwable thrown) {
            // INSTANCE is initialized from this method, so a failure here surfaces when the
            // interface is first initialized.
            throw rethrow(thrown);
        }
    }

    /**
     * <p>Returns UiCustomization.</p>
     *
     * @return the UiCustomization
     */
    UiCustomization getUiCustomization();

    /**
     * Rethrows any throwable without declaring it.
     */
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
