package base;

import android.view.View;

import app.ui2.ChoiceListener;
import app.ui2.NavHostComposables;
import app.ui2.StringValidator;
import app.ui2.ViewClickListener;
import br.com.dormerix.zonaazul.activity.RegisterUserPasswordActivity;

/**
 * The sign-up password screen's fields, by kind: 0 the keyboard's submit (as the submit button),
 * 1 and 2 the fields' focus, 3 the confirmation's check (it equals the password), 4 each edit
 * (the strength hint follows the password).
 */
public final class FormCallback implements ViewClickListener, NavHostComposables, StringValidator, ChoiceListener {
    public final RegisterUserPasswordActivity activity;
    public final int kind;

    public FormCallback(RegisterUserPasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onViewClicked(View view) {
        new ClickCallback(activity, 1).onClick(view);
    }

    @Override
    public boolean validate(String inputString, String optionalString) {
        return inputString != null && !inputString.isEmpty()
                && activity.getPasswordField() != null && inputString.equals(activity.getPasswordField().getText());
    }

    @Override
    public void onSelected(String inputText, int itemIndex, String displayText, boolean isHidden) {
        activity.updatePasswordWarning();
    }
}
