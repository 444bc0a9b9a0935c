/*
 * Receives the results map that SheetAction type 0 hands over before closing.
 */
package app.sheets;

import androidx.annotation.NonNull;

import java.util.HashMap;

public interface ResultListener {
	void onResult(@NonNull final HashMap<String, String> questionMap);
}
