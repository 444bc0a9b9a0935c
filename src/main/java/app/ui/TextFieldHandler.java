/*
 * Handles input events for text fields backed by two MutableState holders and an optional
 * callback. $r8$classId selects one of six handlers: two keyboard actions that submit a value when
 * a flag is set, a change handler that stores validity and text, and a change handler for a
 * four-character field with per-position filtering. The other two are a keyboard action that
 * submits two joined fields, and a change handler that picks a formatting mask by length. Each
 * handler checks that the callback is non-null before calling it. The two constructors fill the
 * same fields in different argument orders.
 */
package app.ui;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldHandler implements Function1 {
    public final int $r8$classId;
    /**
     * Optional in every case; each branch checks it before calling it.
     */
    public final Function1 f$0;
    /**
     * Its role depends on the case: a Boolean validity flag in cases 0 to 2, a text field in cases
     * 3 and 4, and the raw text in the default case.
     */
    public final MutableState f$1;
    public final MutableState f$2;

    public TextFieldHandler(Function1 function1, MutableState mutableState, MutableState mutableState2, int i) {
        this.$r8$classId = i;
        this.f$0 = function1;
        this.f$1 = mutableState;
        this.f$2 = mutableState2;
    }

    public TextFieldHandler(MutableState mutableState, Function1 function1, MutableState mutableState2, int i) {
        this.$r8$classId = i;
        this.f$1 = mutableState;
        this.f$0 = function1;
        this.f$2 = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean z;
        Boolean bool;
        String str2;
        int i = this.$r8$classId;
        MutableState mutableState = this.f$2;
        Function1 function1 = this.f$0;
        MutableState mutableState2 = this.f$1;
        switch (i) {
            case 0:
                ((KeyboardActionScope) obj).getClass();
                // Submits the current text only while the flag in f$1 is true, so an invalid field
                // ignores the keyboard action.
                if (((Boolean) mutableState2.getValue()).booleanValue() && function1 != null) {
                    function1.invoke(mutableState.getValue());
                    break;
                }
                break;
            case 1:
                String str3 = (String) obj;
                // The callback works as a validator: a missing callback, or one returning null,
                // counts as valid.
                if (function1 == null || (bool = (Boolean) function1.invoke(str3)) == null) {
                    z = true;
                } else {
                    z = bool.booleanValue();
                }
                Boolean valueOf = Boolean.valueOf(z);
                // The validity is stored before the text, so both states are set by the time the
                // next recomposition reads them.
                mutableState2.setValue(valueOf);
                mutableState.setValue(str3);
                break;
            case 2:
                ((KeyboardActionScope) obj).getClass();
                if (((Boolean) mutableState2.getValue()).booleanValue() && function1 != null) {
                    function1.invoke(mutableState.getValue());
                    break;
                }
                break;
            case 3:
                String str4 = (String) obj;
                StringBuilder sb = new StringBuilder();
                // Input is cut to four characters first, so the filtered result is never longer
                // than four.
                String str5 = kotlin.text.StringsKt.take(str4, 4);
                int i2 = 0;
                int i3 = 0;
                // position 0 and positions 2-3 take digits, position 1 takes a letter or digit
                while (i2 < str5.length()) {
                    char charAt = str5.charAt(i2);
                    int i4 = i3 + 1;
                    if (i3 != 0) {
                        if (i3 != 1) {
                            if (i3 == 2 || i3 == 3) {
                                if (Character.isDigit(charAt)) {
                                    sb.append(charAt);
                                }
                            }
                        } else if (Character.isLetterOrDigit(charAt)) {
                            sb.append(charAt);
                        }
                    } else if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                    i2++;
                    i3 = i4;
                }
                String sb2 = sb.toString();
                if (sb2.length() <= 4) {
                    mutableState2.setValue(sb2.toUpperCase(Locale.ROOT));
                }
                // Submits f$2 followed by f$1 only once f$2 holds three characters and f$1 holds
                // four, so a partly typed field sends nothing.
                if (function1 != null && ((CharSequence) mutableState.getValue()).length() == 3 && ((CharSequence) mutableState2.getValue()).length() == 4) {
                    function1.invoke((String) mutableState.getValue() + (String) mutableState2.getValue());
                    break;
                }
                break;
            case 4:
                ((KeyboardActionScope) obj).getClass();
                // The same three-plus-four length rule as the change handler above, but f$1 is the
                // three-character part and goes first.
                if (function1 != null && ((CharSequence) mutableState2.getValue()).length() == 3 && ((CharSequence) mutableState.getValue()).length() == 4) {
                    function1.invoke((String) mutableState2.getValue() + (String) mutableState.getValue());
                    break;
                }
                break;
            default:
                String str6 = (String) obj;
                // Up to eleven characters selects the shorter mask; for example, 11 characters
                // gives "###.###.###-##" and 12 gives "##.###.###/####-##".
                if (str6.length() > 11) {
                    str2 = "##.###.###/####-##";
                } else {
                    str2 = "###.###.###-##";
                }
                // The mask goes into f$2 and the unformatted text into f$1, and the callback
                // receives the unformatted text.
                mutableState.setValue(str2);
                mutableState2.setValue(str6);
                if (function1 != null) {
                    function1.invoke(str6);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
