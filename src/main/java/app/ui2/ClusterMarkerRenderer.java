/*
 * Renders clustered map markers through one shared inflated layout that an IconGenerator snapshots
 * into bitmaps. A cluster gets a generated icon with its item count as text. A single item first
 * gets a blank generated icon, then, once placed, an icon chosen from its card: a brand image
 * loaded asynchronously, a garage pin for two provider codes, or the on/off drawables by the
 * card's enabled flag.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import activity.base.ClusterMapActivity;

import bindings.MarkerClusterBinding;

import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.Cluster;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import targets.ImageLoadTarget;

public final class ClusterMarkerRenderer extends DefaultClusterRenderer<MarkerData> {
    public int offIcon;
    public int onIcon;
    public final ClusterMapActivity context;
    public final IconGenerator iconGenerator;
    public final MarkerClusterBinding binding;

    public ClusterMarkerRenderer(ClusterMapActivity clusterMapActivity, GoogleMap googleMap, ClusterManager<MarkerData> markerManager, int onIcon, int offIcon) {
        super(clusterMapActivity, googleMap, markerManager);
        this.offIcon = R.drawable.ic_pin_automaker_off;
        this.onIcon = R.drawable.ic_pin_automaker_on;
        this.context = clusterMapActivity;
        this.iconGenerator = new IconGenerator(clusterMapActivity);
        this.iconGenerator.setBackground(null);
        // From here on both fields hold the caller's resources. The pin background is set once
        // from onIcon and is not changed per marker.
        this.offIcon = offIcon;
        this.onIcon = onIcon;
        // Every marker shares this one binding, so each render path resets or sets binding.icon
        // before makeIcon snapshots it.
        this.binding = (MarkerClusterBinding) DataBindingUtil.inflate(LayoutInflater.from(clusterMapActivity), R.layout.marker_cluster, null, false);
        this.binding.pin.setBackground(clusterMapActivity.getDrawable(onIcon));
        this.iconGenerator.setContentView(this.binding.getRoot());
    }

    @Override
    public final void onBeforeClusterItemRendered(MarkerData markerData, MarkerOptions markerOptions) {
        // Cleared so that an image left by an earlier garage item does not show up in this
        // placeholder.
        this.binding.icon.setImageBitmap(null);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(this.iconGenerator.makeIcon("")));
    }

    @Override
    public final void onBeforeClusterRendered(Cluster cluster, MarkerOptions markerOptions) {
        this.binding.icon.setImageBitmap(null);
        // For a cluster of 12 items the text passed to makeIcon is "12".
        String size = String.valueOf(cluster.getSize());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(this.iconGenerator.makeIcon(size)));
    }

    @Override
    public final void onClusterItemRendered(MarkerData markerData, Marker marker) {
        BusinessCard card = markerData.card;
        String provider = null;
        String imageUrl;
        if (card != null && card.getGasStationBrand() != null) {
            imageUrl = card.getGasStationBrand().getImageUrl();
        } else {
            imageUrl = null;
        }
        if (card != null) {
            provider = card.getProvider();
        }
        // Only the two listed provider codes count as garages. For the second of them evCharger is
        // true whatever the card says, while for the first it follows getElectricRecharging, where
        // null counts as false.
        boolean isGarage = provider != null && (provider.equals("ESTAPAR") || provider.equals("ZLETRIC"));
        boolean evCharger = (card != null && card.getElectricRecharging() != null && card.getElectricRecharging())
                || (provider != null && provider.equals("ZLETRIC"));
        // A brand image URL takes priority over every other case. This path sets no icon itself
        // and leaves that to the ImageLoadTarget, which receives this renderer and the marker.
        if (imageUrl != null) {
            com.squareup.picasso.d0_2.d().e(imageUrl).d(new ImageLoadTarget(2, this, marker));
            return;
        }
        // The second garage code gets the electric recharge pin. The first gets the electric
        // garage pin when evCharger is true and the plain garage pin otherwise, rendered through
        // the shared binding.
        if (isGarage) {
            this.binding.icon.setImageResource(evCharger
                    ? provider.equals("ZLETRIC") ? R.drawable.ic_pin_electric_recharge
                    : R.drawable.ic_pin_parking_garages_electric : R.drawable.ic_pin_parking_garages);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(this.iconGenerator.makeIcon("")));
            return;
        }
        Context context = this.context;
        int offIcon = this.offIcon;
        // An enabled card uses onIcon, while a disabled or null card uses offIcon, converted
        // straight from the drawable without the shared layout.
        if (card != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.toBitmap(context.getDrawable(card.getEnabled() ? this.onIcon : offIcon))));
            return;
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.toBitmap(context.getDrawable(offIcon))));
    }

    @Override
    public final boolean shouldRenderAsCluster(Cluster cluster) {
        // A lone item is never clustered; two or more always are, so a pair shows as a cluster
        // icon reading "2".
        return cluster.getSize() > 1;
    }
}
