package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import br.com.dormerix.zonaazul.model.CompleteActivation;

/**
 * Countdown of a parking activation: the time left (start date plus total time, in seconds),
 * refreshed every second while the view is attached. When the time runs out while it counts, the
 * listener hears it once, unless the view is silent.
 */
public class ActivationTimerView extends AppCompatTextView {

	/** Told when the activation's time has run out. */
	public interface TimerListener {
		void onTimeOver();
	}

	private CompleteActivation activation;
	private TimerListener listener;
	private boolean silent;
	private boolean notified;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			update();
			if (activation != null && remainingMillis() > 0) postDelayed(this, 1000L);
		}
	};

	public ActivationTimerView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public ActivationTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public ActivationTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setGravity(Gravity.CENTER);
	}

	public void setActivation(CompleteActivation activation) {
		this.activation = activation;
		// An activation already over when it is set is not reported again.
		notified = remainingMillis() == 0;
		removeCallbacks(tick);
		if (isAttachedToWindow()) tick.run();
		else update();
	}

	public void setListener(TimerListener listener) {
		this.listener = listener;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	/** Milliseconds left; 0 once over or without an activation. */
	public long remainingMillis() {
		if (activation == null || activation.getStartDate() == null) return 0L;
		long end = activation.getStartDate().getTime() + activation.getTotalTime() * 1000L;
		return Math.max(0L, end - System.currentTimeMillis());
	}

	private void update() {
		long seconds = remainingMillis() / 1000L;
		setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
		if (activation != null && seconds == 0 && !notified) {
			notified = true;
			if (!silent && listener != null) listener.onTimeOver();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(tick);
		tick.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}
}
