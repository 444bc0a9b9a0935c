/*
 * Packs thirty branches of one-argument callbacks into a single Function1, with the integer index
 * fixed at construction choosing the branch in invoke. Branches set autofill content types on
 * semantics receivers, validate strings through Validators or a local password check, give a grid
 * item a full-row span, wrap a CameraPosition, tear down a map view, or only null-check their
 * argument. Each branch casts the argument to the type it expects, so pairing an index with the
 * wrong argument type throws ClassCastException. Branches return Unit, a Boolean, or an object
 * built from the argument.
 */
package app.ui.wrappers;

import android.view.View;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt;
import androidx.compose.ui.autofill.ContentType;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.Lifecycle;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.utils.PasswordStrength;
import br.com.dormerix.zonaazul.utils.Validators;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardJetpack;

import callbacks.ComponentCallbacksListener;

import composeui.GridItemSpans;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mapitems.MapItem;

import maps.MapLifecycleObserver;
import maps.MapViewTag;
import app.ui.lambdas.ProjectionHolder;

import mapviews.ViewHost;

public final class FieldValidationLambda implements Function1 {
    /**
     * Selects the branch of invoke. Cases run from 0 to 28, and any other value reaches the
     * default branch.
     */
    public final int index;

    /**
     * The DashboardJetpack argument is not stored. The index is fixed at 24, so invoke always
     * takes the Dashboard branch.
     */
    public FieldValidationLambda(DashboardJetpack jetpack) {
        this.index = 24;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        boolean result;
        int selected = this.index;
        Unit unit = Unit.INSTANCE;
        boolean matched = true;
        switch (selected) {
            case 0:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) arg;
                // getClass() throws NullPointerException on a null receiver, which is how each
                // branch null-checks its argument before using it.
                semantics.getClass();
                ContentType.Companion companion = ContentType.Companion;
                // Combining two content types with plus marks the field with both the full-name
                // hint and the username hint.
                SemanticsPropertiesKt.setContentType(semantics, companion.getPersonFullName().plus(companion.getUsername()));
                return unit;
            case 1:
                return Validators.checkFormat((String) arg);
            case 2:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) arg;
                semantics2.getClass();
                SemanticsPropertiesKt.setContentType(semantics2, ContentType.Companion.getNewPassword());
                return unit;
            case 3:
                SemanticsPropertyReceiver semantics3 = (SemanticsPropertyReceiver) arg;
                semantics3.getClass();
                SemanticsPropertiesKt.setContentType(semantics3, ContentType.Companion.getPassword());
                return unit;
            case 4:
                String password = (String) arg;
                // A null password builds PasswordStrength with all three flags false and skips the
                // regexes.
                if (password == null) {
                    result = new PasswordStrength(false, false, false).isStrong();
                } else {
                    // Pattern.matches must match the whole string, which is why each character
                    // class has .* before and after it.
                    boolean hasLetter = Pattern.matches(".*[a-zA-Z].*", password);
                    boolean hasDigit = Pattern.matches(".*[0-9].*", password);
                    // matched is reused as the length flag and stays true for six or more
                    // characters. For example, "abc12" gives letter true, digit true and length
                    // false.
                    if (password.length() < 6) {
                        matched = false;
                    }
                    result = new PasswordStrength(hasLetter, hasDigit, matched).isStrong();
                }
                return result;
            case 5:
                SemanticsPropertyReceiver semantics4 = (SemanticsPropertyReceiver) arg;
                semantics4.getClass();
                ContentType.Companion companion2 = ContentType.Companion;
                SemanticsPropertiesKt.setContentType(semantics4, companion2.getPhoneNumber().plus(companion2.getPhoneNumberDevice()));
                return unit;
            case 6:
                SemanticsPropertyReceiver semantics5 = (SemanticsPropertyReceiver) arg;
                semantics5.getClass();
                SemanticsPropertiesKt.setContentType(semantics5, ContentType.Companion.getEmailAddress());
                return unit;
            case 7:
                return Validators.checkPattern((String) arg);
            case 8:
                SemanticsPropertyReceiver semantics6 = (SemanticsPropertyReceiver) arg;
                semantics6.getClass();
                ContentType.Companion companion3 = ContentType.Companion;
                SemanticsPropertiesKt.setContentType(semantics6, companion3.getPersonFullName().plus(companion3.getUsername()));
                return unit;
            case 9:
                return Validators.checkFormat((String) arg);
            case 10:
                String input = (String) arg;
                // matchesShortForm runs only when the long form fails, and matchesBaseForm runs
                // only when both fail. The result is true if any of the three forms matches.
                if (!Validators.matchesLongForm(input) && !Validators.matchesShortForm(input)) {
                    matched = Validators.matchesBaseForm(input);
                }
                return Boolean.valueOf(matched);
            case 11:
                String candidate = (String) arg;
                // Follows the same scheme without the long form: the result is true when the short
                // form matches, and otherwise it is the base-form result.
                if (!Validators.matchesShortForm(candidate)) {
                    matched = Validators.matchesBaseForm(candidate);
                }
                return Boolean.valueOf(matched);
            case 12:
                String inputText = (String) arg;
                inputText.getClass();
                return unit;
            case 13:
                String typedText = (String) arg;
                typedText.getClass();
                return unit;
            case 14:
                String value = (String) arg;
                value.getClass();
                // Cases 14 to 18 and case 21 only null-check the string, then break to the shared
                // Unit return at the end.
                break;
            case 15:
                String value2 = (String) arg;
                value2.getClass();
                break;
            case 16:
                String value3 = (String) arg;
                value3.getClass();
                break;
            case 17:
                String value4 = (String) arg;
                value4.getClass();
                break;
            case 18:
                String value5 = (String) arg;
                value5.getClass();
                break;
            case 19:
                SemanticsPropertyReceiver semantics7 = (SemanticsPropertyReceiver) arg;
                semantics7.getClass();
                SemanticsPropertiesKt.setContentType(semantics7, ContentType.Companion.getSmsOtpCode());
                return unit;
            case 20:
                return Validators.checkPattern((String) arg);
            case 21:
                String text = (String) arg;
                text.getClass();
                break;
            case 22:
                LazyGridItemSpanScope spanScope = (LazyGridItemSpanScope) arg;
                spanScope.getClass();
                // getMaxLineSpan makes the item fill a whole grid row. The span is boxed so it
                // can be returned as Object.
                return GridItemSpans.box(spanScope.getMaxLineSpan());
            case 23:
                ContentDrawScope contentDrawScope = (ContentDrawScope) arg;
                contentDrawScope.getClass();
                return unit;
            case 24:
                Dashboard dashboard = (Dashboard) arg;
                int stableFlag = DashboardJetpack.$stable;
                // This branch only null-checks the Dashboard and returns Unit.
                dashboard.getClass();
                return unit;
            case 25:
                CameraPosition position = (CameraPosition) arg;
                position.getClass();
                // A new ProjectionHolder wraps the camera position on every call.
                return new ProjectionHolder(position);
            case 26:
                ViewHost host = (ViewHost) arg;
                host.getClass();
                return unit;
            case 27:
                // The argument is handled as a View so that its tag and context can be read. The
                // tag must already hold a MapViewTag, or the null check or the cast throws.
                View view = (ViewHost) arg;
                view.getClass();
                Object tag = view.getTag();
                tag.getClass();
                MapViewTag mapViewTag = (MapViewTag) tag;
                ComponentCallbacksListener componentCallbacksListener = mapViewTag.callbacks;
                MapLifecycleObserver lifecycleObserver = mapViewTag.lifecycle;
                // Removes the tag's ComponentCallbacks from the view's context.
                view.getContext().unregisterComponentCallbacks(componentCallbacksListener);
                // Lifecycle.State is ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED.
                // Only an observer at CREATED or later is moved to DESTROYED; one still
                // INITIALIZED or already DESTROYED is left as it is.
                if (lifecycleObserver.currentState.compareTo(Lifecycle.State.INITIALIZED) > 0) {
                    lifecycleObserver.moveTo(Lifecycle.State.DESTROYED);
                }
                // With the tag cleared, a second call for the same view throws at the tag null
                // check and does not tear the view down twice.
                view.setTag(null);
                return unit;
            case 28:
                ((MapItem) arg).getClass();
                // Map-item branches null-check the item and always return false.
                return Boolean.FALSE;
            // Catches every index other than 0 to 28 and behaves like case 28.
            default:
                ((MapItem) arg).getClass();
                return Boolean.FALSE;
        }
        // Reached only by the branches that break instead of returning.
        return unit;
    }

    /**
     * The main constructor; the index picks the branch as listed in invoke.
     */
    public FieldValidationLambda(int index) {
        this.index = index;
    }
}
