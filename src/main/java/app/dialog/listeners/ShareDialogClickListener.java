/*
 * Handles taps on the share dialog's buttons, with the action code picking the target. Codes 1 to
 * 3 send the share to one fixed app package each. Code 4 copies the share URL to the clipboard and
 * confirms with a styled snackbar. Any other code opens a general share with the same URL.
 */
package app.dialog.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import activity.base.BaseActivity4;


import br.com.dormerix.zonaazul.activity.dialog.ShareDialog;
import br.com.jalravo.ssa.R;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.Snackbar.SnackbarLayout;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class ShareDialogClickListener implements View.OnClickListener {

    public final int action;
    public final ShareDialog dialog;

    public ShareDialogClickListener(ShareDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Action 0 only closes the dialog; nothing is shared.
                dialog.finish();
                break;
            case 1:
                // Each of these codes passes a fixed package name to shareTo, one per target app.
                dialog.shareTo("com.facebook.katana");
                break;
            case 2:
                dialog.shareTo("com.whatsapp");
                break;
            case 3:
                dialog.shareTo("com.twitter.android");
                break;
            case 4:
                // The share URL is stored as plain text under the label "Sample App". It replaces
                // whatever was on the clipboard before, and the dialog stays open afterwards.
                ClipboardManager clipboard = (ClipboardManager) dialog.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("Sample App", BaseActivity4.getShareUrl()));
                Snackbar snackbar = Snackbar
                        .make(dialog.getBinding().getRoot(), dialog.getString(R.string.text_copied_to_clipboard), BaseTransientBottomBar.LENGTH_LONG);
                // The cast on the next lines relies on the snackbar's first child being its
                // content layout. The action text is colored red and the message text white.
                int color = dialog.getColor(R.color.red);
                SnackbarLayout snackbarView = (SnackbarLayout) snackbar.getView();
                ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(color);
                ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                snackbar.show();
                break;
            default:
                // Every code that is not 0 to 4 lands here, including negative ones.
                dialog.share("Compartilhe", BaseActivity4.getShareUrl(), false);
        }
    }
}
