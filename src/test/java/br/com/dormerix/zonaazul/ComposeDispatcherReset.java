package br.com.dormerix.zonaazul;

import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test: Compose's main dispatcher (one per process) marks a dispatch as scheduled
 * until its message or frame runs; Robolectric drops the main looper's messages and frames at the
 * end of a test, so a dispatch scheduled then would stay marked and Compose would never run
 * again in the later tests. The marks are cleared, so the next dispatch schedules anew.
 */
public final class ComposeDispatcherReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Class<?> type = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher");
            Field main = type.getDeclaredField("Main$delegate");
            main.setAccessible(true);
            Lazy<?> lazy = (Lazy<?>) main.get(null);
            if (!lazy.isInitialized()) return;
            Object dispatcher = ((CoroutineContext) lazy.getValue()).get(ContinuationInterceptor.Key);
            for (String name : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                Field flag = type.getDeclaredField(name);
                flag.setAccessible(true);
                flag.setBoolean(dispatcher, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
