/*
 * Groups unrelated callbacks in one class, where the kind field, fixed at construction, chooses
 * what each switch-based interface method does, alongside static helpers that append values to a
 * text prefix and then throw. Apart from kind the methods share no state: validate,
 * createComponents, onApplyWindowInsets and onFailure switch on it, while accept, decode,
 * onSurfaceRequested and onComplete ignore it. A caller picks a kind when constructing and passes
 * the instance to whichever API expects the matching interface.
 */
package app.text;

import android.graphics.SurfaceTexture;
import android.util.JsonReader;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import br.com.dormerix.zonaazul.activity.ForgotPasswordActivity;
import br.com.dormerix.zonaazul.activity.InsurerRequestQuoteActivity;
import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity;
import br.com.dormerix.zonaazul.activity.RegisterInfoActivity;
import br.com.dormerix.zonaazul.activity.SendMailActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingTicketActivity;
import br.com.dormerix.zonaazul.activity.user.OTPValidateCodeActivity;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarCity;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

import androidx.camera.core.Preview.SurfaceProvider;
import androidx.camera.core.SurfaceRequest;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import kotlin.reflect.KProperty;

import activity.base.BaseActivity4;

import asn.AsnException;

import errors.WrappedException;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import format.Messages;

import androidx.core.graphics.Insets;

import nativeinfo.NativeLibInfo;

import render.SurfaceCleanup;

public final class DispatchHandler implements services.ServiceComponent, OnApplyWindowInsetsListener, SurfaceProvider, OnCompleteListener, app.ui2.StringValidator, OnFailureListener, androidx.core.util.Consumer, reporting.JsonObjectDecoder {

    /**
     * Selects the branch in each switch; a kind with no matching case falls through to that
     * method's default path.
     */
    public final int kind;

    /**
     * The activity is not stored; kind 18 matches no case, so every switch takes its default
     * branch.
     */
    public DispatchHandler(BaseActivity4 baseActivity) {
        kind = 18;
    }

    public static void throwRuntime(Throwable e) {
        throw new RuntimeException(e);
    }

    /**
     * The message is text with code appended, e.g. "Bad status " and 404 give "Bad status 404";
     * sneakyThrow raises the IOException without a throws clause, so the outer throw is never
     * reached.
     */
    public static void throwIoError(int code, String text) {
        StringBuilder ft = new StringBuilder(text);
        ft.append(code);
        throw sneakyThrow(new IOException(ft.toString()));
    }

    public static void throwStateError(int code, String text) {
        StringBuilder ft = new StringBuilder(text);
        ft.append(code);
        throw new IllegalStateException(ft.toString());
    }

    public static void throwParseError(Object obj, String text) throws AsnException {
        StringBuilder ft = new StringBuilder(text);
        ft.append(obj);
        throw new AsnException(ft.toString());
    }

    /**
     * The caller supplies the builder with its prefix already written, and only the index is
     * added.
     */
    public static void throwIndexOutOfBounds(int index, StringBuilder ft) {
        ft.append(index);
        throw new IndexOutOfBoundsException(ft.toString());
    }

    /**
     * x is appended as a char, not a number, so 41 adds ')' rather than "41".
     */
    public static void throwIllegalArgument(String text, int x, Object obj) {
        StringBuilder ft = new StringBuilder(text);
        ft.append(obj);
        ft.append((char)x);
        throw new IllegalArgumentException(ft.toString());
    }

    public static void throwStateObject(Object obj, String text) {
        StringBuilder ft = new StringBuilder(text);
        ft.append(obj);
        throw new IllegalStateException(ft.toString());
    }

    public static void throwIoErrorObject(Object obj, String text) {
        StringBuilder ft = new StringBuilder(text);
        ft.append(obj);
        throw sneakyThrow(new IOException(ft.toString()));
    }

    public static void throwWrapped(String text, Object obj, Exception e) {
        StringBuilder ft = new StringBuilder(text);
        ft.append(obj);
        throw new WrappedException(2, e, ft.toString());
    }

    /**
     * Appends the three objects in order, then x as a single char.
     */
    public static void throwIllegalArgumentMulti(String text, Object obj1, Object obj2, Object obj3, int x) {
        StringBuilder ft = new StringBuilder(text);
        ft.append(obj1);
        ft.append(obj2);
        ft.append(obj3);
        ft.append((char)x);
        throw new IllegalArgumentException(ft.toString());
    }

    public static void throwStateMessage(Object obj, String text) {
        StringBuilder ft = new StringBuilder(text);
        ft.append(obj);
        throw new IllegalStateException(ft.toString());
    }

    /**
     * Note the order: y is the declared length, x the actual one; y=12 and x=10 give
     * "Content-Length (12) and stream length (10) disagree".
     */
    public static void throwLengthMismatch(int x, long y) {
        StringBuilder ft = new StringBuilder();
        ft.append("Content-Length (");
        ft.append(y);
        ft.append(") and stream length (");
        ft.append(x);
        ft.append(") disagree");
        throw sneakyThrow(new IOException(ft.toString()));
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /**
     * The consumed object must be an ExecutorService, or the cast throws ClassCastException;
     * shutdown lets queued tasks finish but accepts no new ones.
     */
    @Override
    public void accept(Object obj) {
        ((ExecutorService)obj).shutdown();
    }

    /**
     * Reads one JSON object into a NativeLibInfo, taking the string values of arch, buildId and
     * libraryName in any order and skipping other keys; a repeated key overwrites the earlier
     * value.
     */
    @Override
    public Object decode(JsonReader jsonReader) throws IOException {
        String libraryName = null;
        String arch = null;
        String buildId = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // getClass() is a null check: a null name throws NullPointerException before the
            // switch.
            name.getClass();
            switch (name) {
                case "arch":
                    arch = jsonReader.nextString();
                    // On a null value the method makes this call and then returns null without
                    // reading further.
                    if (arch == null) {
                        com.sun.jna.a_2.h("Null arch");
                        return null;
                    }
                break;
                case "buildId":
                    buildId = jsonReader.nextString();
                    if (buildId == null) {
                        com.sun.jna.a_2.h("Null buildId");
                        return null;
                    }
                break;
                case "libraryName":
                    libraryName = jsonReader.nextString();
                    if (libraryName == null) {
                        com.sun.jna.a_2.h("Null libraryName");
                        return null;
                    }
                break;
                default:
                    // skipValue consumes a whole unknown value, nested objects included, so the
                    // next nextName lines up.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Non-short-circuit | evaluates all three tests; each absent key is listed with a leading
        // space in the order arch, libraryName, buildId, so only buildId missing yields " buildId"
        // after the prefix.
        if (arch == null | libraryName == null | buildId == null) {
            StringBuilder sb = new StringBuilder();
            if (arch == null) {
                sb.append(" arch");
            }
            if (libraryName == null) {
                sb.append(" libraryName");
            }
            if (buildId == null) {
                sb.append(" buildId");
            }
            io.realm.d_2.t(Messages.withPrefix(sb, "Missing required properties:"));
            return null;
        }
        // Constructor order is arch, libraryName, buildId, unlike the order keys are read.
        return new NativeLibInfo(arch, libraryName, buildId);
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        // The texture is detached right after creation so it is not tied to whatever GL context is
        // current, and its default buffer size follows the requested resolution.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // directExecutor runs the result callback on whichever thread reports the result;
        // SurfaceCleanup receives both the surface and its texture.
        request.provideSurface(surface, CameraXExecutors.directExecutor(), new SurfaceCleanup(0, surface, surfaceTexture));
    }

    @Override // services.ServiceComponent
    public services.Component[] createComponents() {
        // Only kind 3 builds a ComponentWithArgs; every other kind gets a single ComponentFactory.
        switch (kind) {
            case 3: return new services.Component[]{new components.ComponentWithArgs(resources.ResourceKeys.DEFAULT, 16)};
        }
        return new services.Component[]{new factory.ComponentFactory()};
    }

    @Override
    public boolean validate(String text, String str2) {
        // Most kinds validate str2; only kind 20 checks and logs text, and the default branch
        // validates str2 as an email.
        switch (kind) {
            case 19: {
                int i = ForgotPasswordActivity.DEFAULT_CODE;
                return DialogHelper.isValidEmail(str2);
            }
            case 20: {
                int i = InsurerRequestQuoteActivity.DEFAULT_CODE;
                Log.i("HERE>>>", "validateText: " + text);
                return DialogHelper.isValidQuoteText(text);
            }
            case 21: {
                int i = OTPRequestCodeNewActivity.DEFAULT_CODE;
                return DialogHelper.isValidPhone(str2);
            }
            case 22: {
                KProperty[] properties = RegisterInfoActivity.delegatedProperties;
                String i = str2;
                // Length alone picks the check: 14 characters go to isValidCpf, 18 to isValidCnpj,
                // any other length returns false without validation.
                if (i.length() == 14) return DialogHelper.isValidCpf(i);
                if (i.length() == 18) return DialogHelper.isValidCnpj(i);
                return false;
            }
            case 23: {
                KProperty[] properties = RegisterInfoActivity.delegatedProperties;
                String i = str2;
                // Accepts any non-null string of exactly 11 characters, whatever they are; null or
                // empty returns false.
                return i != null && !i.isEmpty() && i.length() == 11;
            }
        }
        int i = SendMailActivity.DEFAULT_CODE;
        return DialogHelper.isValidEmail(str2);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Both branches do the same work: left, top and right padding come from the system-bar
        // insets, bottom is set to 0, and insets go back unchanged.
        switch (kind) {
            case 4: {
                int i = CustomAppBarCity.DEFAULT_CODE;
                // getClass() calls are null checks that throw NullPointerException on a null
                // argument.
                view.getClass();
                insets.getClass();
                Insets f = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                f.getClass();
                view.setPadding(f.left, f.top, f.right, 0);
                return insets;
            }
        }
        int i = CustomAppBarHelp.DEFAULT_CODE;
        view.getClass();
        insets.getClass();
        Insets f = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        f.getClass();
        view.setPadding(f.left, f.top, f.right, 0);
        return insets;
    }

    @Override
    public void onComplete(Task task) {}

    @Override
    public void onFailure(Exception e) {
        // Only kind 25 logs the failure, and the exception itself is not logged; other kinds do
        // nothing with it.
        switch (this.kind) {
            case 25: {
                int i = OTPValidateCodeActivity.DEFAULT_CODE;
                Log.e("SMS>>", "Failed to start retriever");
                return;
            }
        }
        int i = BookingTicketActivity.placeholderCode;
    }

    /**
     * Used for every kind except 18, which comes from the activity constructor.
     */
    public DispatchHandler(int kind) {
        this.kind = kind;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
