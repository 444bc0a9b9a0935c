package activity.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.clicks.ItemClickListener;
import app.ui2.ItemSelectedListener;

import br.com.dormerix.zonaazul.model.BasicOption;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.jalravo.ssa.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * The cluster map's taps: on the map itself (the selected card is let go), on a row of the card
 * list (its route, phone, details or plans button acts on that card; elsewhere the map centres on
 * it) and on a navigation app picked for the route (Google Maps or Waze opens at the card).
 */
public final class ClusterMapListener implements GoogleMap.OnMapClickListener, ItemClickListener, ItemSelectedListener {
    public final ClusterMapActivity activity;

    public ClusterMapListener(ClusterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.resetSelection();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        BusinessCard card = (BusinessCard) item;
        activity.businessCard = card;
        int id = view.getId();
        if (id == R.id.route) {
            new ClusterMapClickListener(activity, 0).onClick(view);
        } else if (id == R.id.phone) {
            new ClusterMapClickListener(activity, 1).onClick(view);
        } else if (id == R.id.detail_button) {
            new ClusterMapClickListener(activity, 2).onClick(view);
        } else if (id == R.id.see_plans_list) {
            new ClusterMapClickListener(activity, 3).onClick(view);
        } else if (activity.map != null && card.getLat() != null && card.getLng() != null) {
            activity.map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(card.getLat(), card.getLng()), 17));
        }
    }

    @Override
    public void onItemSelected(View view, br.com.dormerix.zonaazul.model.Comparable comparable) {
        BusinessCard card = activity.businessCard;
        if (card == null || card.getLat() == null || card.getLng() == null) {
            return;
        }
        String type = comparable instanceof BasicOption ? ((BasicOption) comparable).getType() : null;
        String target = card.getLat() + "," + card.getLng();
        Uri uri = "WAZE".equals(type)
                ? Uri.parse("https://waze.com/ul?ll=" + target + "&navigate=yes")
                : Uri.parse("google.navigation:q=" + target);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("WAZE".equals(type) ? "com.waze" : "com.google.android.apps.maps");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
