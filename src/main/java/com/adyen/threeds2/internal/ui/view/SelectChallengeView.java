/*
 * Shows a select-type challenge as a list of choices with a submit button. The user's choices are
 * kept in an insertion-ordered set owned by the view. bindChallengeImpl picks single-select or
 * multi-select binding from the challenge's UI type. Each binding clears the set and installs an
 * adapter whose row holders read the set when bound and write to it when a row's check state
 * changes. The next button sends the chosen names, or a no-input submission, to the challenge
 * listener. SavedState parcels the set so choices survive view recreation.
 */
package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import atd.cipher.CipherState;

import com.adyen.threeds2.R;
import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.api.challenge.model.NativeChallenge;
import com.adyen.threeds2.internal.api.challenge.model.SelectChallenge;
import com.adyen.threeds2.internal.api.challenge.model.SelectInfo;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;
import com.adyen.threeds2.internal.ui.listener.SelectChallengeListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SelectChallengeView extends BaseChallengeView implements View.OnClickListener {

    /**
     * These three static values are each XORed with the same 64-bit constant inside decodeString,
     * and the result is folded into every output character.
     */
    private static char cipherKeyChar = '\u61ab';
    private static int cipherKeyInt = 1158864893;
    private static long cipherKeyLong = 9017189268225974269L;

    private final ListView listView;
    private final Button nextButton;
    /**
     * A LinkedHashSet keeps the order in which items were selected, so the submitted names follow
     * that order, and an item added twice counts once by SelectInfo equality.
     */
    private final Set<SelectInfo> selectedItems = new LinkedHashSet<>();

    public SelectChallengeView(@NonNull final Context context) {
        this(context, null);
    }

    public SelectChallengeView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectChallengeView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A view id is required for the framework to call onSaveInstanceState and
        // onRestoreInstanceState on this view.
        setId(R.id.selectChallengeView);
        listView = findViewById(R.id.listView_selectInfoItems);
        nextButton = findViewById(R.id.button_next);
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decodeString(final char stateMask, final String data, final String key, final String state,
                                     final int keyOffset, final Object[] result) {
        // Produces result[0] from data, key and state. It works on copies of state and key, so the
        // caller's strings are not touched. Both state and key must be non-null. For non-empty
        // data, state needs at least four chars because of the index % 4 lookup. Key needs at
        // least three chars because of the keyCopy[2] adjustment. Empty data yields an empty
        // string.
        final char[] stateChars = state != null ? state.toCharArray() : null;
        final char[] keyChars = key != null ? key.toCharArray() : null;
        final char[] dataChars = data != null ? data.toCharArray() : null;
        final CipherState cipher = new CipherState();
        final int stateLength = stateChars.length;
        final char[] stateCopy = new char[stateLength];
        final int keyLength = keyChars.length;
        final char[] keyCopy = new char[keyLength];
        System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
        System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
        // The per-call mask and offset change the first state char and third key char before any
        // round runs, so the same key and state give different output for different arguments.
        stateCopy[0] ^= stateMask;
        keyCopy[2] += (char) keyOffset;
        final int dataLength = dataChars.length;
        final char[] decoded = new char[dataLength];
        cipher.index = 0;
        // Each pass derives a key index and a state index from the cipher, runs one round, then
        // writes the mixed values back into keyCopy and stateCopy. Later positions therefore
        // depend on every earlier one.
        while (cipher.index < dataLength) {
            final int keyIndex = ModeRingerStreamsAffected.Companion.keyIndex(cipher);
            final int stateIndex = DisplayMetricsDeviceParameter.stateIndex(cipher);
            DeviceInformation.Companion.cipherRound(cipher, stateCopy[cipher.index % 4] * 32718, keyCopy[keyIndex]);
            keyCopy[stateIndex] = SDKAlreadyInitializedException.cipherMix(stateCopy[stateIndex] * 32718, keyCopy[keyIndex]);
            final char mixed = stateCopy[stateIndex] = cipher.value;
            final int position = cipher.index;
            // Output char = round value XOR data char XOR the three unmasked static values. The
            // final char cast keeps only the low 16 bits of that combined XOR.
            decoded[position] = (char) (int) (mixed ^ dataChars[position] ^ (cipherKeyLong ^ 0x7d237ddd4512dffdL)
                    ^ (int) (cipherKeyInt ^ 0x7d237ddd4512dffdL) ^ (char) (int) (cipherKeyChar ^ 0x7d237ddd4512dffdL));
            cipher.index = position + 1;
        }
        result[0] = new String(decoded);
    }

    @Override
    public final int getChallengeLayoutId() {
        return R.layout.a3ds2_view_challenge_select;
    }

    @Override
    public final void bindChallenge(final NativeChallenge challenge) {
        super.bindChallenge(challenge);
    }

    @Override
    public final void bindChallengeImpl(@NonNull final NativeChallenge nativeChallenge) {
        // The cast assumes the base class only passes a SelectChallenge here; any other
        // NativeChallenge throws ClassCastException.
        bindChallengeImpl((SelectChallenge) nativeChallenge);
    }

    public final void bindChallengeImpl(@NonNull final SelectChallenge challenge) {
        switch (challenge.getAcsUiType()) {
            case MULTI_SELECT:
                bindMultiSelect(challenge);
                break;
            case SINGLE_SELECT:
                bindSingleSelect(challenge);
                break;
            // Any UI type other than the two select kinds throws before the button is labelled or
            // wired. The message is the decoded prefix followed by the type.
            default: {
                final Object[] decoded = new Object[1];
                decodeString((char) Color.argb(0, 0, 0, 0), "", "\0\0\0\0", "",
                        View.getDefaultSize(0, 0) + 1314842160, decoded);
                throw new RuntimeException(((String) decoded[0]).intern() + challenge.getAcsUiType());
            }
        }

        // This runs only after a successful single- or multi-select bind, so the button never
        // submits for an unbound list.
        nextButton.setText(challenge.getSubmitAuthenticationLabel());
        nextButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(@NonNull final View v) {
        // The base click handling runs for every click; submission happens only when a listener is
        // set and the click came from the next button.
        super.onClick(v);
        if (getChallengeListener() != null && v.equals(nextButton)) {
            // The button is disabled before submitting so repeated taps do not send a second
            // submission; nothing in this class enables it again.
            nextButton.setEnabled(false);
            final List<String> selected = selectedNames(selectedItems);
            // An empty selection, possible only in multi-select, is reported as no input rather
            // than as an empty list.
            if (selected.isEmpty()) {
                ((SelectChallengeListener) getChallengeListener()).submitNoInput(getWhitelistStatus());
            } else {
                ((SelectChallengeListener) getChallengeListener()).submitSelectChallenge(selected, getWhitelistStatus());
            }
        }
    }

    private void bindMultiSelect(@NonNull final SelectChallenge challenge) {
        final List<SelectInfo> items = challenge.getChallengeSelectInfo();
        // Clearing first means every row binds unchecked, so a multi-select list starts with
        // nothing chosen.
        clearSelection();
        listView.setAdapter(new ItemAdapter(items) {
            @Override
            public ItemHolder createHolder(@NonNull final ViewGroup parent) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.a3ds2_view_multi_select_item, parent, false);
                return new MultiSelectHolder(view);
            }
        });
    }

    private void bindSingleSelect(@NonNull final SelectChallenge challenge) {
        final List<SelectInfo> items = challenge.getChallengeSelectInfo();
        clearSelection();
        // Single-select starts with the first item chosen, so a selection always exists; an empty
        // item list throws IndexOutOfBoundsException here.
        select(items.get(0));
        listView.setAdapter(new ItemAdapter(items) {
            @Override
            public ItemHolder createHolder(@NonNull final ViewGroup parent) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.a3ds2_view_single_select_item, parent, false);
                return new SingleSelectHolder(view);
            }
        });
    }

    @NonNull
    private static List<String> selectedNames(@NonNull final Set<SelectInfo> selectedInfo) {
        // Names come out in set iteration order. For example, selecting B then A gives [B, A].
        final List<String> names = new ArrayList<>();
        for (final SelectInfo selectInfo : selectedInfo) {
            names.add(selectInfo.getName());
        }
        return names;
    }

    public boolean isSelected(@NonNull final SelectInfo item) {
        return selectedItems.contains(item);
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    public void select(@NonNull final SelectInfo item) {
        selectedItems.add(item);
    }

    public void deselect(@NonNull final SelectInfo item) {
        selectedItems.remove(item);
    }

    /**
     * The set is rebuilt from the saved state first. Then the visible checkboxes are synced to it:
     * every row is unchecked, then the rows matching the set are checked.
     */
    private void restoreState(@NonNull final SavedState state) {
        clearSelection();
        for (final SelectInfo item : state.getSelectedItems()) {
            select(item);
        }
        uncheckAll();
        for (final SelectInfo item : selectedItems) {
            checkItem(item);
        }
    }

    public void uncheckAll() {
        // Only rows currently attached to the ListView are touched; rows created later take their
        // state from isSelected in bind.
        for (int i = 0; i < listView.getChildCount(); i++) {
            final ViewGroup parent = (ViewGroup) listView.getChildAt(i);
            final CompoundButton checkBox = parent.findViewById(R.id.checkBox_selected);
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            }
        }
    }

    public void checkItem(@NonNull final SelectInfo item) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            final ViewGroup parent = (ViewGroup) listView.getChildAt(i);
            final CompoundButton checkBox = parent.findViewById(R.id.checkBox_selected);
            // Rows are matched through the tag set in bind, using SelectInfo equality.
            if (checkBox.getTag().equals(item)) {
                checkBox.setChecked(true);
            }
        }
    }

    @Nullable
    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState state = new SavedState(superState);
        // The set is handed over by reference and is turned into an array only when writeToParcel
        // runs.
        state.setSelectedItems(selectedItems);
        return state;
    }

    @Override
    public final void onRestoreInstanceState(@Nullable final Parcelable state) {
        // The cast expects the SavedState built by onSaveInstanceState. The selection is restored
        // before the base state is passed on.
        restoreState((SavedState) state);
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
    }

    public abstract class ItemAdapter extends BaseAdapter {

        private final List<SelectInfo> items;

        public ItemAdapter(@NonNull final List<SelectInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(final int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The list position doubles as the item id.
            return position;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
            // Every call builds a fresh row through createHolder and binds it, so each row gets
            // its own holder and listeners.
            final ItemHolder holder = createHolder(parent);
            holder.bind(items.get(position));
            return holder.root;
        }

        public abstract ItemHolder createHolder(@NonNull final ViewGroup parent);
    }

    /**
     * Links one row view to the outer view's selection set. Subclasses decide what a row click and
     * a check change do to that set.
     */
    public abstract class ItemHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        private SelectChallengeView selectView;

        private TextView valueText;
        final View root;
        final CompoundButton checkBox;

        public ItemHolder(@NonNull final View view) {
            root = view;
            // Row clicks go to onClick and checkbox changes go to onCheckedChanged, both of which
            // subclasses implement.
            view.setOnClickListener(this);
            this.valueText = view.findViewById(R.id.textView_value);
            this.checkBox = view.findViewById(R.id.checkBox_selected);
            checkBox.setOnCheckedChangeListener(this);
            selectView = SelectChallengeView.this;
        }

        public final void bind(@NonNull final SelectInfo info) {
            valueText.setText(info.getValue());
            // The tag lets the listeners and checkItem map a checkbox back to its SelectInfo.
            checkBox.setTag(info);
            // The change listener is attached by now, so setting the state here can run
            // onCheckedChanged. For a checked row, that re-applies the same item.
            checkBox.setChecked(selectView.isSelected(info));
        }
    }

    public final class SingleSelectHolder extends ItemHolder {

        private SelectChallengeView selectView;

        public SingleSelectHolder(@NonNull final View view) {
            super(view);
            selectView = SelectChallengeView.this;
        }

        @Override
        public void onClick(@NonNull final View v) {
            // Tapping an already checked row does nothing, so single-select can never end up with
            // no choice.
            if (!checkBox.isChecked()) {
                checkBox.setChecked(true);
            }
        }

        @Override
        public void onCheckedChanged(@NonNull final CompoundButton buttonView, final boolean isChecked) {
            // Uncheck events are ignored because they come from uncheckAll during a switch to
            // another item.
            if (isChecked) {
                final SelectInfo info = (SelectInfo) buttonView.getTag();
                // Example: with A selected, tapping B leaves the set as {B}, unchecks every
                // visible row, then checks B's row.
                selectView.clearSelection();
                selectView.select(info);
                selectView.uncheckAll();
                selectView.checkItem(info);
            }
        }
    }

    public final class MultiSelectHolder extends ItemHolder {

        private SelectChallengeView selectView;

        public MultiSelectHolder(@NonNull final View view) {
            super(view);
            selectView = SelectChallengeView.this;
        }

        @Override
        public void onClick(@NonNull final View v) {
            final CompoundButton checkBox = this.checkBox;
            // A row tap flips the checkbox, and the resulting onCheckedChanged updates the set.
            checkBox.setChecked(!checkBox.isChecked());
        }

        @Override
        public void onCheckedChanged(@NonNull final CompoundButton buttonView, final boolean isChecked) {
            final SelectInfo info = (SelectInfo) buttonView.getTag();
            // Check and uncheck events map directly to adding and removing the item, so several
            // items can be chosen at once.
            if (isChecked) {
                selectView.select(info);
            } else {
                selectView.deselect(info);
            }
        }
    }

    public static final class SavedState extends BaseSavedState {
        /**
         * Starts empty, so a parcel whose array is null restores with no selection.
         */
        private Set<SelectInfo> selectedItems = new LinkedHashSet<>();

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final void setSelectedItems(@NonNull final Set<SelectInfo> selectedItems) {
            this.selectedItems = selectedItems;
        }

        @NonNull
        public final Set<SelectInfo> getSelectedItems() {
            return this.selectedItems;
        }

        @Override
        public void writeToParcel(@NonNull final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            // The array is written after the base state; the Parcel constructor reads the fields
            // in that same order.
            out.writeParcelableArray(selectedItems.toArray(new SelectInfo[0]), flags);
        }

        public SavedState(@NonNull final Parcel source) {
            super(source);
            // SelectInfo's class loader is needed so each element can be recreated as a
            // SelectInfo.
            final Parcelable[] parcelables = source.readParcelableArray(SelectInfo.class.getClassLoader());
            if (parcelables != null) {
                for (final Parcelable parcelable : parcelables) {
                    this.selectedItems.add((SelectInfo) parcelable);
                }
            }
        }

        /**
         * The Parcelable contract requires this static CREATOR to rebuild SavedState from a
         * Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @NonNull
            @Override
            public SavedState createFromParcel(@NonNull final Parcel source) {
                return new SavedState(source);
            }

            @NonNull
            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
    }
}
