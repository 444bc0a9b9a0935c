package activity.base;

import android.view.View;

import br.com.dormerix.zonaazul.activity.ForgotPasswordActivity;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.DialogHelper;

import org.greenrobot.eventbus.EventBus;

import app.events.StringPairHolder;
import app.ui2.ChoiceListener;
import app.ui2.StringValidator;
import app.ui2.ViewClickListener;

/**
 * The password recovery form: the submit button and the keyboard's submit send the reset request,
 * the document field is valid with a CPF or CNPJ, and each edit of the email refreshes the button.
 */
public final class SubmitListener implements ViewClickListener, StringValidator, ChoiceListener {
    public final ForgotPasswordActivity activity;

    public SubmitListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * An invalid form shows its alerts and sends nothing. The request is kept on the screen so
     * that only its replies are handled there.
     */
    @Override
    public void onViewClicked(View view) {
        if (!activity.updateSubmitButton(true)) {
            return;
        }
        activity.getBinding().submitButton.setEnabled(false);
        activity.getBinding().loader.show();
        StringPairHolder request = new StringPairHolder(activity.getDocumentInput().getText(), activity.getEmailInput().getText());
        // The user whose password is reset: the confirmation step asks for its recovery e-mail.
        User user = activity.getUser() != null ? activity.getUser() : new User();
        user.setDocument(request.first);
        user.setEmail(request.second);
        activity.setUser(user);
        activity.setPendingRequest(request);
        EventBus.getDefault().post(request);
    }

    @Override
    public boolean validate(String inputString, String optionalString) {
        return DialogHelper.isValidDocument(inputString);
    }

    @Override
    public void onSelected(String inputText, int itemIndex, String displayText, boolean isHidden) {
        activity.updateSubmitButton(false);
    }
}
