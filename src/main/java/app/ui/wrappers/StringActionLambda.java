/*
 * Turns a new text value into an update on AccountUserViewModel. invoke takes the string and calls
 * updateRegisterValue with it and one of eleven singleton accessor objects, chosen by the index
 * given at construction. Indexes 0 to 9 each map to one accessor, and any other value uses
 * EmailGetter. The return value is always Unit.
 */
package app.ui.wrappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import account.AccountUserViewModel;

public final class StringActionLambda implements Function1 {
    public final int index;
    public final AccountUserViewModel registry;

    public StringActionLambda(AccountUserViewModel actionRegistry, int index) {
        this.index = index;
        this.registry = actionRegistry;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int selected = this.index;
        // The cast happens before the switch, so a non-String argument throws ClassCastException
        // for every index.
        String key = (String) value;
        switch (selected) {
            case 0: {
                // Each case null-checks the string with getClass(), so a null value throws
                // NullPointerException before the view model is called.
                key.getClass();
                TelephoneGetter accessor = TelephoneGetter.INSTANCE;
                // For example, index 0 with "12345" calls updateRegisterValue("12345",
                // TelephoneGetter.INSTANCE).
                this.registry.updateRegisterValue(key, accessor);
                break;
            }
            case 1: {
                key.getClass();
                BirthdateGetter accessor = BirthdateGetter.INSTANCE;
                this.registry.updateRegisterValue(key, accessor);
                break;
            }
            case 2: {
                key.getClass();
                UnspecifiedGetter accessor = UnspecifiedGetter.INSTANCE;
                this.registry.updateRegisterValue(key, accessor);
                break;
            }
            case 3: {
                key.getClass();
                ConfirmPasswordGetter accessor = ConfirmPasswordGetter.INSTANCE;
                this.registry.updateRegisterValue(key, accessor);
                break;
            }
            case 4: {
                key.getClass();
                NameReader accessor = NameReader.INSTANCE;
                this.registry.updateRegisterValue(key, accessor);
                break;
            }
            case 5: {
                key.getClass();
                EmailReader accessor = EmailReader.INSTANCE;
                this.registry.updateRegisterValue(key, accessor);
                break;
            }
            case 6: {
                key.getClass();
                // Getter and Reader singletons that share a prefix are distinct objects: index 6
                // passes PasswordReader and index 7 passes PasswordGetter, so swapping indexes
                // changes which accessor the view model receives.
                PasswordReader accessor = PasswordReader.INSTANCE;
                this.registry.updateRegisterValue(key, accessor);
                break;
            }
            case 7: {
                key.getClass();
                PasswordGetter accessor = PasswordGetter.INSTANCE;
                this.registry.updateRegisterValue(key, accessor);
                break;
            }
            case 8: {
                key.getClass();
                TelephoneReader accessor = TelephoneReader.INSTANCE;
                this.registry.updateRegisterValue(key, accessor);
                break;
            }
            case 9: {
                key.getClass();
                NameGetter accessor = NameGetter.INSTANCE;
                this.registry.updateRegisterValue(key, accessor);
                break;
            }
            // Index 10 and any value outside 0 to 9, including negative values, land here.
            default: {
                key.getClass();
                EmailGetter accessor = EmailGetter.INSTANCE;
                this.registry.updateRegisterValue(key, accessor);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
