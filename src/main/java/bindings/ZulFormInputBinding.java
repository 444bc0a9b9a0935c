/*
 * Holds the views of the form-input layout, found by id with no variables or rebind cycle. inflate
 * creates the layout and wraps it. The constructor looks up each view once, and input and
 * maskedInput refer to the same field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.ssa.R;

/**
 * The views of layout/activity_zul_form_input.xml, a typed question of a form
 * (ValtaNexInputActivity): the answer field scrolls with its title above the footer.
 */
public final class ZulFormInputBinding {
    @NonNull
    private final View root;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View content;
    @NonNull
    public final TextView title;
    @NonNull
    public final FormMaskedInputView input;
    /** The answer field under the name the touch listener (SwitchTouchListener 12) reads. */
    @NonNull
    public final FormMaskedInputView maskedInput;
    @NonNull
    public final View footer;

    public ZulFormInputBinding(@NonNull View root) {
        this.root = root;
        // Each lookup runs once. An id missing from the inflated root leaves its field null even
        // though the field is marked @NonNull.
        this.scrollView = root.findViewById(R.id.valta_nex_input_scroll);
        this.content = root.findViewById(R.id.valta_nex_input_content);
        this.title = root.findViewById(R.id.valta_nex_input_title);
        this.input = root.findViewById(R.id.input);
        // The same object as input, so any change made through either name acts on one view.
        this.maskedInput = this.input;
        this.footer = root.findViewById(R.id.valta_nex_input_footer);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ZulFormInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params only. The view is
        // added by hand when asked, and a null parent means attachToParent has no effect.
        View root = inflater.inflate(R.layout.activity_zul_form_input, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ZulFormInputBinding(root);
    }
}
