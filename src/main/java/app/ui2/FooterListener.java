/*
 * Single-method callback interface that receives the clicked View.
 */
package app.ui2;

import android.view.View;

public interface FooterListener {

    void onFooterClick(View view);
}
