package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.core.MediaTrackingHelper;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.jalravo.ssa.R;
import viewbinding.SlidingPanelBinding;

/**
 * Message panel that slides down from the top of a screen: a title and a message on the colour of
 * their level ("ERROR" red, "SUCCESS" green, any other amber). It stays for displayTime and slides
 * back up; dragged up it leaves at once (SwitchTouchListener kind 4). MediaTrackingHelper.showOverlay
 * attaches it to the screen, and the static show methods fill and show it.
 */
public final class AppConstants extends FrameLayout {

    public static final int DEFAULT_MODE = 0;
    public static final int stable = 0;

    public final SlidingPanelBinding binding;
    public Activity activity;
    public boolean touchable = true;
    public View.OnClickListener callback;
    public DismissListener dismissListener;
    public final ActionRunnable hideAction = new ActionRunnable(this, 1);
    public long displayTime = 4000L;
    public Handler hideTask;
    public int touchOffset;

    private final LinearLayout messagePanel;
    private final TextView titleView;
    private final TextView messageView;
    private boolean leaving;

    public AppConstants(Context context) {
        this(context, null, 0);
    }

    public AppConstants(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppConstants(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_sliding_panel, this, true);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        messagePanel = new LinearLayout(context);
        messagePanel.setOrientation(LinearLayout.VERTICAL);
        messagePanel.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16f);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messagePanel.addView(titleView);
        messagePanel.addView(messageView);
        binding.content.addView(messagePanel);
    }

    // Default-argument bridge: bit 2 of the mask drops the attributes.
    public AppConstants(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    /** The screen the panel waits on: its hide is dropped when that screen finishes. */
    public Activity getDelayHost() {
        return activity;
    }

    /** The message shown in the panel; null clears it once the panel has left. */
    public void bind(CharSequence message) {
        messageView.setText(message);
    }

    /** Fills the panel: title (hidden when empty), message (HTML allowed) and level colour. */
    public void setMessage(String title, String message, String level) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        bind(message == null ? null : Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        int color;
        if ("ERROR".equals(level)) {
            color = Color.rgb(0xC6, 0x28, 0x28);
        } else if ("SUCCESS".equals(level)) {
            color = Color.rgb(0x2E, 0x7D, 0x32);
        } else {
            color = Color.rgb(0xB2, 0x6A, 0x00);
        }
        messagePanel.setBackgroundColor(color);
    }

    /** Slides the panel down into place and schedules its hide after displayTime. */
    public void show() {
        leaving = false;
        setVisibility(VISIBLE);
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(250L);
        binding.content.startAnimation(in);
        DelayUtils.cancel(hideTask);
        hideTask = DelayUtils.runDelayed(getDelayHost(), hideAction, displayTime, true);
    }

    /** Slides the panel up; AnimationCallback kind 0 then takes it off the screen. */
    public void dismiss() {
        DelayUtils.cancel(hideTask);
        if (leaving) {
            return;
        }
        leaving = true;
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(250L);
        out.setFillAfter(true);
        out.setAnimationListener(new AnimationCallback(this, 0));
        binding.content.startAnimation(out);
    }

    /** Fills the panel and shows it after delay, coloured by level. */
    public void showMessage(String title, String message, long delay, String level) {
        showDialog(this, title, message, delay, level);
    }

    /** A confirmation: the panel in the success colour. */
    public void showMessage(String title, String message, long delay) {
        showMessage(title, message, delay, "SUCCESS");
    }

    /** What runs once the panel has slid away. */
    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Fills overlay and shows it after delay. The style is the level that colours it.
     */
    public static AppConstants showDialog(AppConstants overlay, String title, String message, long delay, String style) {
        overlay.setMessage(title, message, style);
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(overlay, 0), delay);
        return overlay;
    }

    /** Shows the message on a new panel over the screen of anchor. flags is not read. */
    public static AppConstants showAlert(View anchor, String title, String message, long delay, String level, int flags) {
        return showDialog(MediaTrackingHelper.showOverlay(anchor.getContext(), null), title, message, delay, level);
    }

    /** Same panel as showAlert, used for the confirmations of a screen. flags is not read. */
    public static AppConstants showSnackbar(View anchor, String title, String message, long delay, String level, int flags) {
        return showAlert(anchor, title, message, delay, level, flags);
    }

    /** Same panel as showAlert. */
    public static AppConstants showMaterialDialog(View anchor, String title, String message, long delay, String level) {
        return showAlert(anchor, title, message, delay, level, 0);
    }
}
