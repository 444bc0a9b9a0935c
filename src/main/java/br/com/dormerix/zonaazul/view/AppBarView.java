/*
 * Inflates the app bar layout into this vertical LinearLayout and keeps references to the toolbar,
 * the title and the two buttons. Screens reach those through the getters to attach click handlers
 * or change visibility. Every constructor runs initView, so the fields are set before any getter
 * or title setter can be called.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.material.appbar.MaterialToolbar;

import br.com.jalravo.ssa.R;

/**
 * The screens' app bar: a toolbar with a title and the help and inbox buttons. The inbox button
 * starts hidden; screens switch the two buttons as they need.
 */
public class AppBarView extends LinearLayout {

	private MaterialToolbar toolbar;
	private TextView titleView;
	private ImageView helpButton;
	private ImageView inboxButton;

	public AppBarView(Context context) {
		super(context);
		initView(context);
	}

	public AppBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AppBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		// Passing true for attachToRoot makes this view the parent of the inflated views, so the
		// lookups below only find them because inflation comes first.
		LayoutInflater.from(context).inflate(R.layout.view_app_bar, this, true);
		toolbar = findViewById(R.id.app_bar_toolbar);
		titleView = findViewById(R.id.app_bar_title);
		helpButton = findViewById(R.id.app_bar_help_button);
		inboxButton = findViewById(R.id.app_bar_inbox_button);
	}

	public MaterialToolbar getToolbar() {
		return toolbar;
	}

	public ImageView getHelpButton() {
		return helpButton;
	}

	public ImageView getInboxButton() {
		return inboxButton;
	}

	public void setTitleText(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * This takes a string resource id, while setTitleText takes text that is already resolved.
	 * Both write to the separate title view, not to the toolbar's own title.
	 */
	public void setTitle(@StringRes int title) {
		titleView.setText(title);
	}
}
