package app.tag;

import app.ui2.ChoiceListener;
import app.ui2.PlaceholderMarker;

import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;

/**
 * A sheet's or form's listener that hands the answer to the screen it stands for (target). For the
 * city sheet the target is the BaseActivity that takes the city. Kind 18: a field of the card form
 * was checked again, so the form counts its fields anew (without messages).
 */
public class ViewActionHandler implements PlaceholderMarker, ChoiceListener {
    public final Object target;
    public final int kind;

    public ViewActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSelected(String inputText, int itemIndex, String displayText, boolean isHidden) {
        ((CreatePaymentMethodActivity) target).validateFields(false);
    }
}
