/*
 * Holds one PollQuestions variable and two answer text views inside a LinearLayout root.
 * setQuestion stores the value, raises bit 0x1, notifies BR.question and requests a rebind.
 * invalidateAll raises 0x2. executeBindings clears the mask without reading the question, so
 * neither answer view is written by this binding.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.PollQuestions;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/component_item_question.xml. */
public class PollAnswerItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstAnswer;
    @NonNull
    public final TextView secondAnswer;
    @Nullable
    private PollQuestions mQuestion;
    private long mDirtyFlags = -1;

    public PollAnswerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the first and second answer views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PollAnswerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.firstAnswer = (TextView) bindings[1];
        this.firstAnswer.setTag(null);
        this.secondAnswer = (TextView) bindings[2];
        this.secondAnswer.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setQuestion(@Nullable PollQuestions question) {
        this.mQuestion = question;
        // The bit is raised only after the field is stored, so a rebind triggered by it reads the
        // new question.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // Observers registered on this binding hear about the change even though no view reads the
        // value here.
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }

    @Nullable
    public PollQuestions getQuestion() {
        return mQuestion;
    }

    @Override
    public void invalidateAll() {
        // 0x2 is the full-refresh bit, apart from the question's 0x1.
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other type passed under this id throws ClassCastException, and a null clears the
        // question.
        if (BR.question == variableId) { setQuestion((PollQuestions) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask together means a setQuestion running alongside leaves its
        // bit for the next pass.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
