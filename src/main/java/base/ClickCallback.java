package base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.RegisterUserPasswordActivity;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.model.User;
import br.com.jalravo.ssa.R;

/**
 * The sign-up password screen's buttons, by kind: 0 cancel (as back), 1 submit (a valid password
 * goes back to the caller in the user, USER_EXTRA), 2 the terms row (opens the terms of use, whose
 * acceptance comes back under the screen's user request code), 3 help.
 */
public final class ClickCallback implements View.OnClickListener {
    public final RegisterUserPasswordActivity activity;
    public final int kind;

    public ClickCallback(RegisterUserPasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.getBinding().submitButton.setEnabled(false);
                if (activity.validateFields(true)) {
                    activity.hideSoftKeyboard();
                    // The session has no user during a sign-up: the one handed in goes back.
                    User user = activity.user != null ? activity.user : activity.getIntent().getParcelableExtra("USER_EXTRA");
                    if (user == null) {
                        user = new User();
                    }
                    user.setPassword(activity.getPasswordField().getText());
                    activity.setResult(Activity.RESULT_OK, new Intent(activity.getIntent()).putExtra("USER_EXTRA", user));
                    activity.finish();
                }
                break;
            case 2:
                Intent terms = new Intent(activity, WebViewActivity.class)
                        .putExtra("USER_EXTRA", activity.user)
                        .putExtra("title", activity.getString(R.string.global_terms_title))
                        .putExtra("url", activity.getString(R.string.webview_url) + "/termos-de-uso.html?showConsents=true")
                        .putExtra("REQUEST_CODE", RegisterUserPasswordActivity.userRequestCode);
                activity.startActivityForResult(terms, RegisterUserPasswordActivity.userRequestCode);
                activity.applyForwardTransition();
                break;
            default:
                activity.openHelp("REGISTER", null);
                break;
        }
    }
}
