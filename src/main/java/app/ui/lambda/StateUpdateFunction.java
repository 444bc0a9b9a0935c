/*
 * Feeds one input value into a shared MutableState, with classId choosing how. Most cases pass an
 * IntSize and the state to AppLinkRouter.setSize. Others store a String, Boolean or View directly,
 * upper-case a String first, or pass the state and input to a helper and return its result. Case 7
 * instead builds and returns a ContextStateProvider around the Context and the state. A null input
 * in a string, context, view, boolean or image case throws NullPointerException before anything is
 * written.
 */
package app.ui.lambda;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntSize;

import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity;

import io.intercom.android.sdk.m5.home.ui.components.WrapReportingTextKt;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import imageloading.ImageLoadedState;
import providers.ContextStateProvider;
import routing.AppLinkRouter;

public final class StateUpdateFunction implements Function1 {

    // Selects which lambda body invoke runs.
    public final int classId;
    /**
     * Its value type depends on the case: for example, String for case 6 and View for case 8.
     */
    public final MutableState state;

    public StateUpdateFunction(MutableState mutableState, int i) {
        this.classId = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id = this.classId;
        MutableState mutableState = this.state;
        // Returned by every case except 1, 7, 19, 20 and 21.
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                // The IntSize cases (0, 3 to 5, 9, 10, 12 to 18 and 22 to 27) all make this same
                // call.
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 1:
                return BasicTextContextMenuProviderKt.b(mutableState, (LayoutCoordinates) obj);
            case 2:
                String value = (String) obj;
                // getClass acts as a null check, so a null string fails here and the state keeps
                // its previous value.
                value.getClass();
                mutableState.setValue(value);
                return unit;
            case 3:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 4:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 5:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 6:
                String newString = (String) obj;
                newString.getClass();
                // Locale.ROOT makes the result independent of the device language: "ab1c" always
                // becomes "AB1C", whereas a Turkish default locale would map "i" to a dotted
                // capital.
                String strUpperCase = newString.toUpperCase(Locale.ROOT);
                strUpperCase.getClass();
                mutableState.setValue(strUpperCase);
                return unit;
            case 7:
                Context camera = (Context) obj;
                camera.getClass();
                // Returns a new provider on every call instead of Unit, and writes nothing to the
                // state.
                return new ContextStateProvider(camera, mutableState);
            case 8:
                View it = (View) obj;
                it.getClass();
                mutableState.setValue(it);
                return unit;
            case 9:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 10:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 11:
                String input = (String) obj;
                input.getClass();
                mutableState.setValue(input);
                Log.i("FUEL>", "onInputComplete: ".concat(input));
                return unit;
            case 12:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 13:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 14:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 15:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 16:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 17:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 18:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 19:
                // Cases 19 to 21 pass the state and the input to Intercom helpers and return their
                // results.
                return WrapReportingTextKt.d(mutableState, (ContentDrawScope) obj);
            case 20:
                return HomeHeaderKt.g(mutableState, (Boolean) obj);
            case 21:
                return HomeHeaderKt.e(mutableState, (Boolean) obj);
            case 22:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 23:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 24:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 25:
                IntSize size = (IntSize) obj;
                int defaultIndex = TagCheckoutActivity.defaultIndex;
                AppLinkRouter.setSize(size, mutableState);
                return unit;
            case 26:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 27:
                AppLinkRouter.setSize((IntSize) obj, mutableState);
                return unit;
            case 28:
                Boolean flag = (Boolean) obj;
                flag.getClass();
                // Stores the Boolean itself, unlike the default case, which always stores TRUE.
                mutableState.setValue(flag);
                return unit;
            default:
                ((ImageLoadedState) obj).getClass();
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
