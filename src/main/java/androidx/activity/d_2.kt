/*
 * Builds one of several activity-owned objects when invoked as a Function0, chosen by the kind in
 * a: a fully-drawn report, a navigation callback, a saved-state view model factory or a back-press
 * dispatcher.
 */
package androidx.activity

import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.SavedStateViewModelFactory

import dispatch.BoundTaskRunner
import n7.a_2

class d_2(activity: ComponentActivity, kind: Int) : Function0<Any?> {
    @JvmField val a: Int = kind
    @JvmField val b: ComponentActivity = activity

    override fun invoke(): Any? {
        val result: Any?
        when (this.a) {
            0 -> {
                this.b.reportFullyDrawn();
                result = Unit;
            }
            1 -> {
                result = ComponentActivity.j(this.b);
            }
            2 -> {
                val navigationEventCallback = a_2();
                this.b.navigationEventDispatcher.b(navigationEventCallback);
                result = navigationEventCallback;
            }
            3 -> {
                // The intent's extras become the factory's default arguments; with no intent, the
                // defaults are null.
                result = SavedStateViewModelFactory(this.b.application, this.b, if (this.b.intent != null) this.b.intent.extras else null);
            }
            else -> {
                val dispatcher = OnBackPressedDispatcher(c_2(this.b, 1));
                // From API 33 on, extra setup runs on the main thread. It is posted through a
                // main-looper Handler when invoked from another thread and done inline otherwise,
                // and older versions skip it.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        Handler(Looper.getMainLooper()).post(BoundTaskRunner(3, this.b, dispatcher));
                    } else {
                        this.b.lifecycle.a(e_2(0, dispatcher, this.b));
                    }
                }
                result = dispatcher;
            }
        }
        return result;
    }
}
