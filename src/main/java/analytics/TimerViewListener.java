package analytics;

import br.com.dormerix.zonaazul.activity.ActivationDetailActivity;
import br.com.dormerix.zonaazul.model.CompleteActivation;
import br.com.dormerix.zonaazul.view.ActivationTimerView;

/**
 * The countdown of the activation detail screen (kind 25): when the activation's time runs out,
 * the screen asks for the activation again, so that it shows how it ended.
 */
public final class TimerViewListener implements ActivationTimerView.TimerListener {
    public final int kind;
    public final ActivationDetailActivity activity;
    public final CompleteActivation activation;

    public TimerViewListener(int kind, ActivationDetailActivity activity, CompleteActivation activation) {
        this.kind = kind;
        this.activity = activity;
        this.activation = activation;
    }

    @Override
    public void onTimeOver() {
        activity.reloadActivation();
    }
}
