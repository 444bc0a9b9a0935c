package input;

import android.text.InputFilter;
import android.text.Spanned;

/** Input filter that keeps only the given characters of what is typed or pasted. */
public final class CharacterKeyListener implements InputFilter {

    private final char[] accepted;

    public CharacterKeyListener(char[] accepted) {
        this.accepted = accepted;
    }

    private boolean isAccepted(char c) {
        for (char a : accepted) {
            if (a == c) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAccepted(c)) {
                if (kept != null) {
                    kept.append(c);
                }
            } else if (kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            }
        }
        // null keeps the source as it is
        return kept;
    }
}
