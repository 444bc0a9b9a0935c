package br.com.dormerix.zonaazul;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

/** What a screen shows: the texts of its views and of its Compose semantics tree. */
public final class ScreenText {

    private ScreenText() {}

    /** Runs the main looper's frames until [shown] holds (the backend answers on its own thread), at most 10 s. */
    public static boolean until(BooleanSupplier shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !shown.getAsBoolean()) {
            frames(20);
            Thread.sleep(5);
        }
        return shown.getAsBoolean();
    }

    /** Lets [millis] of the main looper's frames run (see restartFrames). */
    public static void frames(long millis) {
        restartFrames();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Compose's main-thread dispatcher lives as long as the process and asks the Choreographer for
     * a frame (or the looper for its tasks) only when it has none asked for. Robolectric drops the
     * frame an earlier test left asked for, so the dispatcher would wait for it forever and no screen would recompose: when
     * the Choreographer has no frame to come, the flag is cleared and a frame asked for again.
     */
    public static void restartFrames() {
        try {
            CoroutineContext main = AndroidUiDispatcher.Companion.getCurrentThread();
            AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get((CoroutineContext.Key) ContinuationInterceptor.Key);
            Field scheduled = AndroidUiDispatcher.class.getDeclaredField("scheduledFrameDispatch");
            scheduled.setAccessible(true);
            Field coming = Choreographer.class.getDeclaredField("mFrameScheduled");
            coming.setAccessible(true);
            if ((boolean) scheduled.get(dispatcher) && !(boolean) coming.get(dispatcher.getChoreographer())) {
                scheduled.set(dispatcher, false);
                dispatcher.postFrameCallback$ui(frameTimeNanos -> { });
            }
            // The same for the tasks it runs between frames, which it hands to the looper at once.
            Field trampoline = AndroidUiDispatcher.class.getDeclaredField("scheduledTrampolineDispatch");
            trampoline.setAccessible(true);
            if ((boolean) trampoline.get(dispatcher) && shadowOf(Looper.getMainLooper()).isIdle()) {
                trampoline.set(dispatcher, false);
                dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<String> of(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewRootForTest) collect(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static void collect(SemanticsNode node, List<String> out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) out.add(s.toString());
        }
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    /** Taps the Compose node that can be clicked and shows a text containing [text]; false when none does. */
    public static boolean click(Activity activity, String text) {
        return click(activity.getWindow().getDecorView(), text);
    }

    /** Types [value] into the Compose text field labelled [label]; false when there is none. */
    public static boolean type(Activity activity, String label, String value) {
        return type(activity.getWindow().getDecorView(), label, value);
    }

    private static boolean type(View v, String label, String value) {
        if (v instanceof ViewRootForTest && type(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), label, value)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (type(g.getChildAt(i), label, value)) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static boolean type(SemanticsNode node, String label, String value) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText()) && of(node).stream().anyMatch(s -> s.equals(label))) {
            AccessibilityAction<kotlin.jvm.functions.Function1<androidx.compose.ui.text.AnnotatedString, Boolean>> action =
                    node.getConfig().get(SemanticsActions.INSTANCE.getSetText());
            action.getAction().invoke(new androidx.compose.ui.text.AnnotatedString(value, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
            return true;
        }
        for (SemanticsNode child : node.getChildren()) if (type(child, label, value)) return true;
        return false;
    }

    private static List<String> of(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        collect(node, out);
        return out;
    }

    /** Taps the clickable Compose node with [text] under [v] (a dialog's window, say); false when none. */
    public static boolean click(View v, String text) {
        if (v instanceof ViewRootForTest && click(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode(), text)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (click(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static boolean click(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (s.toString().contains(text)) {
                    AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                    action.getAction().invoke();
                    return true;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) if (click(child, text)) return true;
        return false;
    }

    /** The Compose nodes that can be clicked and show a text containing [text] (the merged tree), in the screen's order. */
    public static List<SemanticsNode> clickable(Activity activity, String text) {
        List<SemanticsNode> found = new ArrayList<>();
        clickable(activity.getWindow().getDecorView(), text, found);
        return found;
    }

    private static void clickable(View v, String text, List<SemanticsNode> found) {
        if (v instanceof ViewRootForTest) clickable(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode(), text, found);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) clickable(g.getChildAt(i), text, found);
        }
    }

    private static void clickable(SemanticsNode node, String text, List<SemanticsNode> found) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) found.add(node);
        for (SemanticsNode child : node.getChildren()) clickable(child, text, found);
    }

    /** Taps [node] (one of [clickable]'s). */
    @SuppressWarnings("unchecked")
    public static boolean click(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        return action.getAction().invoke();
    }
}
