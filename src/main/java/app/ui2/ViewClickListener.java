/*
 * Callback that reports which view was clicked.
 */
package app.ui2;

import android.view.View;

public interface ViewClickListener {
    void onViewClicked(View viewClicked);
}
