/*
 * Single Function2 class whose variant number picks one of thirty behaviours, so one type can
 * stand in for many two-argument lambdas. Most variants read the arguments as a Compose Composer
 * and a boxed changed-flags Integer, forward them to a composable body and return its Unit.
 * Variant 20 instead takes a saver scope and a ProjectionHolder and returns the current
 * CameraPosition. Variants from 23 on, and any value not listed, take a MatchedItem first and push
 * the second argument into its content lambda or its match state.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;

import com.google.android.gms.maps.model.CameraPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.backpress2.BuyBlockedListener;
import app.backpress2.LabsDebugKt;
import app.backpress2.PlaceholderItems;

import app.labs.ApiUrlSessionSingletons;
import app.labs.AnimationActivity;
import app.labs.ButtonClickHandler;
import app.labs.LabsConfigurationsActivity;
import app.labs.MiscComposables;
import app.labs.PaymentActivity;

import app.ui.wrappers.AccountComposables;
import app.ui.wrappers.OtpInputComposables;
import app.ui.wrappers.OtpRequestCodeComposables;

import app.ui.stack.StackComposables;

import app.ui.lambdas.LambdaItems;
import app.ui.lambdas.MatchedItem;
import app.ui.lambdas.ProjectionHolder;

import descriptors.BitmapDescriptorWrapper;

public final class ComposeLambdaDispatcher implements Function2 {
    // Selects which lambda body this instance runs
    public final int variant;

    /**
     * The variant is fixed for the object's life and invoke switches on it on every call; a value
     * outside 0 to 28 falls to the offset update in the default branch.
     */
    public ComposeLambdaDispatcher(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Holds the result of the composable branches; variant 20 returns directly and never sets
        // it.
        Unit unitContent;
        switch (this.variant) {
            // For the chosen variant, a wrong argument type fails with ClassCastException at the
            // cast, before the target is called, and a null second argument fails when it is
            // unboxed.
            case 0:
                unitContent = ParkingPlacesComposables.surfaceContent((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 1:
                unitContent = BuyBlockedListener.content((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 2:
                unitContent = PlaceholderItems.content((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 3:
                unitContent = LabsDebugKt.content((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 4:
                unitContent = ApiUrlSessionSingletons.drawTitle((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 5:
                unitContent = ApiUrlSessionSingletons.drawBackIcon((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 6:
                unitContent = AnimationActivity.animationToolbar((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 7:
                unitContent = ButtonClickHandler.messageToastContent((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 8:
                // Cases 8 and 13 to 18 do not use the call's value, so Unit is supplied as the
                // lambda's result to match the other branches.
                LabsConfigurationsActivity.renderToolbar((Composer) obj, ((Integer) obj2).intValue());
                unitContent = Unit.INSTANCE;
                break;
            case 9:
                unitContent = MiscComposables.content((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 10:
                unitContent = PaymentActivity.paymentToolbar((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 11:
                unitContent = AccountComposables.content((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 12:
                unitContent = OtpInputComposables.content((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 13:
                OtpRequestCodeComposables.formattedScreenContent((Composer) obj, ((Integer) obj2).intValue());
                unitContent = Unit.INSTANCE;
                break;
            case 14:
                OtpRequestCodeComposables.emptyRequestViewContent((Composer) obj, ((Integer) obj2).intValue());
                unitContent = Unit.INSTANCE;
                break;
            case 15:
                OtpRequestCodeComposables.phoneFormattedViewContent((Composer) obj, ((Integer) obj2).intValue());
                unitContent = Unit.INSTANCE;
                break;
            case 16:
                OtpRequestCodeComposables.phoneRequestViewContent((Composer) obj, ((Integer) obj2).intValue());
                unitContent = Unit.INSTANCE;
                break;
            case 17:
                OtpRequestCodeComposables.emptyScreenContent((Composer) obj, ((Integer) obj2).intValue());
                unitContent = Unit.INSTANCE;
                break;
            case 18:
                OtpRequestCodeComposables.phoneScreenContent((Composer) obj, ((Integer) obj2).intValue());
                unitContent = Unit.INSTANCE;
                break;
            case 19:
                unitContent = StackComposables.content((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 20:
                // Only the holder's position state is read; the saver scope is merely null-checked
                // by getClass(), and the value returned is the CameraPosition that state holds at
                // the time of the call.
                SaverScope saverScope = (SaverScope) obj;
                ProjectionHolder projectionHolder = (ProjectionHolder) obj2;
                saverScope.getClass();
                projectionHolder.getClass();
                return (CameraPosition) projectionHolder.positionState.getValue();
            case 21:
                unitContent = LambdaItems.content((Composer) obj, ((Integer) obj2).intValue());
                break;
            case 22:
                unitContent = LambdaItems.secondaryContent((Composer) obj, ((Integer) obj2).intValue());
                break;
            // Replaces the item's content lambda with the given Function3; a second argument that
            // is not a Function3 throws before the assignment.
            case 23:
                ((MatchedItem) obj).getClass();
                ((MatchedItem) obj).contentLambda = (Function3) obj2;
                unitContent = Unit.INSTANCE;
                break;
            case 24:
                // The Float is unboxed before the item is checked, so a null size fails even when
                // the item itself is valid.
                float floatValue = ((Float) obj2).floatValue();
                ((MatchedItem) obj).getClass();
                ((MatchedItem) obj).matchState.updateSize(floatValue);
                unitContent = Unit.INSTANCE;
                break;
            case 25:
                // An Offset packs x in the high 32 bits and y in the low 32 bits as float bit
                // patterns; for example 0x3F80000040000000 unpacks to x = 1.0f and y = 2.0f, and
                // the mask 4294967295L keeps only the low 32 bits.
                long packedValue = ((Offset) obj2).getPackedValue();
                ((MatchedItem) obj).getClass();
                ((MatchedItem) obj).matchState.updatePosition(Float.intBitsToFloat((int) (packedValue >> 32)), Float.intBitsToFloat((int) (packedValue & 4294967295L)));
                unitContent = Unit.INSTANCE;
                break;
            case 26:
                // Cases 26 and 27 pass the unboxed flag straight through, to updateVisible and
                // updateEnabled respectively.
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                ((MatchedItem) obj).getClass();
                ((MatchedItem) obj).matchState.updateVisible(booleanValue);
                unitContent = Unit.INSTANCE;
                break;
            case 27:
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                ((MatchedItem) obj).getClass();
                ((MatchedItem) obj).matchState.updateEnabled(booleanValue2);
                unitContent = Unit.INSTANCE;
                break;
            case 28:
                // The descriptor is passed on as is, so a null argument reaches updateIcon
                // unchanged.
                BitmapDescriptorWrapper bitmapDescriptorWrapper = (BitmapDescriptorWrapper) obj2;
                ((MatchedItem) obj).getClass();
                ((MatchedItem) obj).matchState.updateIcon(bitmapDescriptorWrapper);
                unitContent = Unit.INSTANCE;
                break;
            default:
                // Catches every unlisted variant, including negatives, and unpacks the Offset
                // exactly as case 25 does, but feeds updateOffset instead of updatePosition.
                long packedValue2 = ((Offset) obj2).getPackedValue();
                ((MatchedItem) obj).getClass();
                ((MatchedItem) obj).matchState.updateOffset(Float.intBitsToFloat((int) (packedValue2 >> 32)), Float.intBitsToFloat((int) (packedValue2 & 4294967295L)));
                unitContent = Unit.INSTANCE;
                break;
        }
        // Reached by every branch except case 20, which returns the camera position itself.
        return unitContent;
    }
}
