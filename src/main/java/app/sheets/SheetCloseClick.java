/*
 * Click handler for InsurerBonusSheet; types 0 and 1 both call close().
 */
package app.sheets;

import android.view.View;

public final class SheetCloseClick implements View.OnClickListener {

    public final int type;
    public final InsurerBonusSheet owner;

    public SheetCloseClick(InsurerBonusSheet owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                owner.close();
                return;
            default:
                owner.close();
                return;
        }
    }
}
