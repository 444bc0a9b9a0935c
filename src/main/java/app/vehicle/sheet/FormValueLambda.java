/*
 * Turns a value from a form input into a string and stores it in HeroState under one of three
 * properties, chosen by kind.
 */
package app.vehicle.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.hero.HeroState;

public final class FormValueLambda implements Function1 {
    public final HeroState state;
    public final int kind;

    public FormValueLambda(HeroState heroState, int i) {
        this.kind = i;
        this.state = heroState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                String str = (String) value;
                this.state.setField(str, RenavamProperty.INSTANCE.getInstance());
                break;
            case 1:
                // Booleans are stored as the literal text true or false, because setField takes a
                // string.
                this.state.setField(((Boolean) value).booleanValue() ? "true" : "false", HasInsuranceProperty.INSTANCE.getInstance());
                break;
            default:
                String text = (String) value;
                // Only this branch maps null to an empty string; kind 0 passes a null string
                // straight to setField.
                this.state.setField(text == null ? "" : text, RegistrationPlateProperty.INSTANCE.getInstance());
                break;
        }
        return Unit.INSTANCE;
    }
}
