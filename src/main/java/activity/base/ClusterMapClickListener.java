/*
 * Turns a click into one call on the cluster map activity, chosen by the kind fixed when the
 * listener is built. The card actions read the activity's selected business card when the click
 * happens. ClusterMapListener stores a tapped list row's card in that field before it reuses this
 * class, so these actions act on that row's card. Kind 8 and any kind not listed fall through to
 * the location request.
 */
package activity.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import br.com.dormerix.zonaazul.model.BusinessCard;

/**
 * The cluster map's buttons: on the selected card route (0), phone (1), details (2) and plans (3);
 * on the screen help (4), list mode (5), address search (6), filters cleared (7) and the user's
 * location (8).
 */
public final class ClusterMapClickListener implements View.OnClickListener {
    public final ClusterMapActivity activity;
    public final int kind;

    public ClusterMapClickListener(ClusterMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A null card makes the phone, details and plans kinds do nothing. The route kind still
        // calls showMapAppsOptions.
        BusinessCard card = activity.businessCard;
        switch (kind) {
            case 0:
                activity.showMapAppsOptions();
                break;
            case 1:
                if (card != null && card.getPhone() != null) {
                    // ACTION_DIAL only fills the dialer with the number; no call starts until the
                    // user places it.
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + card.getPhone())));
                }
                break;
            case 2:
            // Details and plans share one path: both hand the card's id to onCardIdReceived.
            case 3:
                if (card != null) {
                    activity.onCardIdReceived(card.getId());
                }
                break;
            case 4:
                activity.openHelp();
                break;
            case 5:
                // Back leaves list mode again.
                activity.selectionActive = true;
                // The field and the binding's flag are both set, so later reads of the field agree
                // with the layout.
                activity.binding.setSelectionActive(true);
                activity.tintIcon();
                break;
            case 6: {
                // The address search answers request 360 with SEARCH_LOCATION_EXTRA.
                Intent intent = new Intent().setClassName(activity, "br.com.dormerix.zonaazul.activity.SearchAddressActivity");
                intent.putExtra("SEARCH_FROM_EXTRA", activity.tag);
                activity.startActivityForResult(intent, 360);
                break;
            }
            case 7:
                // onDataCleared runs first, so mapReady(true) starts from the cleared data.
                activity.onDataCleared();
                activity.mapReady(true);
                break;
            default:
                activity.onLocationRequested();
                break;
        }
    }
}
