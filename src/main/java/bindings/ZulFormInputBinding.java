package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.ssa.R;

/** The views of layout/zul_form_input.xml: the masked field a form question is answered in. */
public final class ZulFormInputBinding {
    @NonNull
    private final View root;
    @NonNull
    public final FormMaskedInputView maskedInput;

    public ZulFormInputBinding(@NonNull View root) {
        this.root = root;
        this.maskedInput = root.findViewById(R.id.masked_input);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ZulFormInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zul_form_input, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ZulFormInputBinding(root);
    }
}
