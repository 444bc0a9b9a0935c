/*
 * Wraps a call to one of nine functions in a two-argument function that takes a Composer and a
 * boxed Integer of change flags, so the captured arguments reach the callee each time it is
 * invoked. Each constructor copies its parameters into the shared slots first to sixth, modifier,
 * flag, changed and defaults, and either fixes kind or takes it from the caller. invoke switches
 * on kind, casts each slot back to the type its branch expects and forwards everything to the
 * target function. Slot order differs between constructors, so a kind only works with the
 * constructor whose slot layout its branch reads.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import app.parking.monthly.BillingDayComponents;

import io.intercom.android.sdk.m5.conversation.ui.components.row.FinAnswerRowKt;
import io.intercom.android.sdk.models.AiAnswerInfo;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class b_2
    implements Function2 {
    /**
     * Generic slots whose meaning depends on the constructor: for example, first holds the
     * ToggleableState for kind 3 but the LazyListState for kinds 0 and 1, so each branch of invoke
     * casts the slots to its own types.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Modifier, flag, changed and defaults keep fixed slots in every constructor and are passed to
     * every callee, though at different argument positions per branch.
     */
    public final Modifier modifier;
    public final Object fifth;
    public final Object sixth;
    public final boolean flag;
    /**
     * Passed unchanged to each callee except for kind 7, which sets its lowest bit first.
     */
    public final int changed;
    /**
     * Forwarded as-is to every callee, after the change flags in each call.
     */
    public final int defaults;
    // Selects which composable this lambda calls.
    public final int kind;

    /**
     * Fixes kind to 3; the parameter order here matches the order CheckboxKt.c takes, with
     * modifier and flag between the strokes and the colors.
     */
    public b_2(ToggleableState toggleableState, Function0 function0, Stroke stroke, Stroke stroke1, Modifier modifier, boolean flag,
        CheckboxColors checkboxColors, MutableInteractionSource mutableinteractionsource, int changed, int defaults) {
        super();
        kind = 3;
        first = toggleableState;
        second = function0;
        third = stroke;
        fourth = stroke1;
        this.modifier = modifier;
        this.flag = flag;
        fifth = checkboxColors;
        sixth = mutableinteractionsource;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Serves kinds 4 and 5: pickerState is typed Object because kind 4 casts it to DatePickerState
     * and kind 5 casts it to DateRangePickerState, while every other slot is read the same way by
     * both.
     */
    public b_2(Object pickerState, Modifier modifier, DatePickerFormatter datepickerformatter, DatePickerColors datepickercolors, Function2 function2, Function2 function2_1, boolean flag,
        FocusRequester focusrequester, int changed, int defaults, int kind) {
        super();
        this.kind = kind;
        first = pickerState;
        this.modifier = modifier;
        second = datepickerformatter;
        third = datepickercolors;
        fourth = function2;
        fifth = function2_1;
        this.flag = flag;
        sixth = focusrequester;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Serves kinds 0 and 1, which share this layout but read the orientation pair differently:
     * kind 0 casts arrangement to Arrangement.Vertical and alignment to Alignment.Horizontal, kind
     * 1 the reverse, which is why both are typed Object.
     */
    public b_2(Modifier modifier, LazyListState lazyliststate, PaddingValues paddingvalues, boolean flag, Object arrangement, Object alignment,
        FlingBehavior flingbehavior, Function1 function1, int changed, int defaults, int kind) {
        super();
        this.kind = kind;
        this.modifier = modifier;
        first = lazyliststate;
        second = paddingvalues;
        this.flag = flag;
        third = arrangement;
        fourth = alignment;
        fifth = flingbehavior;
        sixth = function1;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Serves kinds 2 and 6: colors and styling become CardColors and CardElevation for kind 2 but
     * IconButtonColors and BorderStroke for kind 6, and function must be a Function3 for kind 2
     * and a Function2 for kind 6.
     */
    public b_2(Function0 function0, Modifier modifier, boolean flag, Shape shape, Object colors, Object styling,
        MutableInteractionSource mutableinteractionsource, Function function, int changed, int defaults, int kind) {
        super();
        this.kind = kind;
        first = function0;
        this.modifier = modifier;
        this.flag = flag;
        second = shape;
        third = colors;
        fourth = styling;
        fifth = mutableinteractionsource;
        sixth = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind to 8, which no case names, so invoke reaches this layout through the default
     * branch.
     */
    public b_2(List list, String text, Modifier modifier, String secondText, Long number, AiAnswerInfo aianswerinfo, boolean flag,
        Function0 function0, int changed, int defaults) {
        super();
        kind = 8;
        first = list;
        second = text;
        this.modifier = modifier;
        third = secondText;
        fourth = number;
        fifth = aianswerinfo;
        this.flag = flag;
        sixth = function0;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind to 7; all six generic slots hold Strings here, matching the six String casts in
     * that branch.
     */
    public b_2(Modifier modifier, String firstText, String secondText, String thirdText, String fourthText, boolean flag, String fifthText, String sixthText, int changed, int defaults) {
        super();
        kind = 7;
        this.modifier = modifier;
        first = firstText;
        second = secondText;
        third = thirdText;
        fourth = fourthText;
        this.flag = flag;
        fifth = fifthText;
        sixth = sixthText;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind without its own case, including 8 from the list constructor, runs the default
        // branch.
        switch (kind) {
        case 0: {
            LazyListState state = (LazyListState)first;
            PaddingValues contentPadding = (PaddingValues)second;
            Arrangement.Vertical arrangement = (Arrangement.Vertical)third;
            Alignment.Horizontal alignment = (Alignment.Horizontal)fourth;
            FlingBehavior flingBehavior = (FlingBehavior)fifth;
            Function1 content = (Function1)sixth;
            Composer composer = (Composer)composerArg;
            int intValue = (Integer)changedArg;
            // Forwards the stored changed and defaults together with the incoming Composer and
            // unboxed flags, in the order the callee declares.
            return LazyDslKt.d(modifier, state, contentPadding, flag, arrangement, alignment, flingBehavior, content, changed, defaults, composer, intValue);
        }

        case 1: {
            LazyListState state = (LazyListState)first;
            PaddingValues contentPadding = (PaddingValues)second;
            Arrangement.Horizontal arrangement = (Arrangement.Horizontal)third;
            Alignment.Vertical alignment = (Alignment.Vertical)fourth;
            FlingBehavior flingBehavior = (FlingBehavior)fifth;
            Function1 content = (Function1)sixth;
            Composer composer = (Composer)composerArg;
            int intValue = (Integer)changedArg;
            // Same slots as kind 0; only the casts of third and fourth differ.
            return LazyDslKt.a(modifier, state, contentPadding, flag, arrangement, alignment, flingBehavior, content, changed, defaults, composer, intValue);
        }

        case 2: {
            Function0 action = (Function0)first;
            Shape shape = (Shape)second;
            CardColors colors = (CardColors)third;
            CardElevation elevation = (CardElevation)fourth;
            MutableInteractionSource interactionSource = (MutableInteractionSource)fifth;
            Function3 content = (Function3)sixth;
            Composer composer = (Composer)composerArg;
            int intValue = (Integer)changedArg;
            // The action and content are read from first and sixth, the slots the kind 2 and 6
            // constructor gives them.
            return CardKt.f(action, modifier, flag, shape, colors, elevation, interactionSource, content, changed, defaults, composer, intValue);
        }

        case 3: {
            ToggleableState state = (ToggleableState)first;
            Function0 action = (Function0)second;
            Stroke firstStroke = (Stroke)third;
            Stroke secondStroke = (Stroke)fourth;
            CheckboxColors colors = (CheckboxColors)fifth;
            MutableInteractionSource interactionSource = (MutableInteractionSource)sixth;
            Composer composer = (Composer)composerArg;
            int intValue = (Integer)changedArg;
            // Unlike the other branches, modifier and flag are passed fifth and sixth, after both
            // strokes.
            return CheckboxKt.c(state, action, firstStroke, secondStroke, modifier, flag, colors, interactionSource, changed, defaults, composer, intValue);
        }

        case 4: {
            DatePickerState state = (DatePickerState)first;
            DatePickerFormatter formatter = (DatePickerFormatter)second;
            DatePickerColors colors = (DatePickerColors)third;
            Function2 firstContent = (Function2)fourth;
            Function2 secondContent = (Function2)fifth;
            FocusRequester focusRequester = (FocusRequester)sixth;
            Composer composer = (Composer)composerArg;
            int intValue = (Integer)changedArg;
            // Kinds 4 and 5 differ only in the state type and the callee; formatter, colors, both
            // contents, flag and focusRequester keep the same positions.
            return DatePickerKt.D(state, modifier, formatter, colors, firstContent, secondContent, flag, focusRequester, changed, defaults, composer, intValue);
        }

        case 5: {
            DateRangePickerState state = (DateRangePickerState)first;
            DatePickerFormatter formatter = (DatePickerFormatter)second;
            DatePickerColors colors = (DatePickerColors)third;
            Function2 firstContent = (Function2)fourth;
            Function2 secondContent = (Function2)fifth;
            FocusRequester focusRequester = (FocusRequester)sixth;
            Composer composer = (Composer)composerArg;
            int intValue = (Integer)changedArg;
            return DateRangePickerKt.e(state, modifier, formatter, colors, firstContent, secondContent, flag, focusRequester, changed, defaults, composer, intValue);
        }

        case 6: {
            Function0 action = (Function0)first;
            Shape shape = (Shape)second;
            IconButtonColors colors = (IconButtonColors)third;
            BorderStroke border = (BorderStroke)fourth;
            MutableInteractionSource interactionSource = (MutableInteractionSource)fifth;
            Function2 content = (Function2)sixth;
            Composer composer = (Composer)composerArg;
            int intValue = (Integer)changedArg;
            // fourth is read as a BorderStroke here, where kind 2 reads a CardElevation from the
            // same slot.
            return IconButtonKt.s(action, modifier, flag, shape, colors, border, interactionSource, content, changed, defaults, composer, intValue);
        }

        case 7: {
            String firstText = (String)first;
            String secondText = (String)second;
            String thirdText = (String)third;
            String fourthText = (String)fourth;
            String fifthText = (String)fifth;
            String sixthText = (String)sixth;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // The incoming flags are unboxed but not used; instead the stored changed gets its
            // lowest bit set before updateChangedFlags, so a stored 0b0110 becomes 0b0111.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // Takes the Composer before the flags and defaults last, and its result is not
            // returned.
            BillingDayComponents.BillingInfoItem(modifier, firstText, secondText, thirdText, fourthText, flag, fifthText, sixthText, composer, updateChangedFlags, defaults);
            return Unit.INSTANCE;
        }

        default: {
            List list = (List)first;
            String text = (String)second;
            String secondText = (String)third;
            Long number = (Long)fourth;
            AiAnswerInfo aianswerinfo = (AiAnswerInfo)fifth;
            Function0 action = (Function0)sixth;
            Composer composer = (Composer)composerArg;
            int intValue = (Integer)changedArg;
            // Reached for kind 8; number is a boxed Long, so a null value passes the cast
            // unchanged.
            return FinAnswerRowKt.e(list, text, modifier, secondText, number, aianswerinfo, flag, action, changed, defaults, composer, intValue);
        }
        }
    }
}
