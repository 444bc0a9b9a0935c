/*
 * Moves a map camera to a given location at a given zoom, for either the activation screen (mode
 * 0) or the cluster map screen (any other mode). The owner is cast to the matching subclass, so it
 * must be one, or the cast throws ClassCastException. Both paths do nothing until the screen's map
 * handle exists. They then switch the overlay from loading to ready if the pin is hidden, and move
 * the camera.
 */
package activity.base;

import android.location.Location;
import android.view.View;

import bindings.LocationOverlayBinding;

import br.com.dormerix.zonaazul.activity.ActivationActivity;

import camera.CameraTarget;

import com.google.android.gms.maps.model.LatLng;

import policy.CameraUpdates;

import map.MapHandle;

public final class LocationUpdateTask implements Runnable {
    public final int mode;
    public final AddressContent owner;
    public final Location location;
    public final float zoom;

    /**
     * The location and zoom are fixed when the task is built, so a later location needs a new
     * task.
     */
    public LocationUpdateTask(AddressContent addressContent, Location location, float f, int i) {
        this.mode = i;
        this.owner = addressContent;
        this.location = location;
        this.zoom = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        AddressContent addressContent = this.owner;
        Location location = this.location;
        switch (i) {
            case 0:
                ActivationActivity activationActivity = (ActivationActivity) addressContent;
                if (activationActivity.mapHandle != null) {
                    LocationOverlayBinding overlay = activationActivity.overlayBinding;
                    View view;
                    // The overlay is switched only when the pin is not already visible (0 is
                    // View.VISIBLE); a missing overlay also enters the branch, where each step
                    // checks for null itself.
                    if (overlay == null || (view = overlay.pinView) == null || view.getVisibility() != 0) {
                        LocationOverlayBinding pinOverlay = activationActivity.overlayBinding;
                        if (pinOverlay != null) {
                            View pinView = pinOverlay.pinView;
                            if (pinView != null) {
                                pinView.setVisibility(0);
                            }
                        }
                        LocationOverlayBinding progressOverlay = activationActivity.overlayBinding;
                        if (progressOverlay != null) {
                            View progressView = progressOverlay.progressView;
                            if (progressView != null) {
                                // 8 is View.GONE, so the progress indicator stops taking up space
                                // once the location is known.
                                progressView.setVisibility(8);
                            }
                        }
                        LocationOverlayBinding actionOverlay = activationActivity.overlayBinding;
                        if (actionOverlay != null) {
                            View actionView = actionOverlay.actionView;
                            if (actionView != null) {
                                actionView.setVisibility(0);
                            }
                        }
                    }
                    // Only the activation path records the accuracy and the received flag, and
                    // both are written before the camera moves.
                    activationActivity.locationAccuracy = location.getAccuracy();
                    activationActivity.locationReceived = true;
                    CameraTarget cameraTarget = CameraUpdates.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), this.zoom);
                    MapHandle mapHandle = activationActivity.mapHandle;
                    if (mapHandle != null) {
                        mapHandle.moveCamera(cameraTarget);
                    }
                    return;
                }
                return;
            default:
                ClusterMapActivity clusterMapActivity = (ClusterMapActivity) addressContent;
                if (clusterMapActivity.mapHandle != null) {
                    // The cluster screen's binding views are used without null checks, so they
                    // must exist when this runs.
                    if (clusterMapActivity.binding.pinView.getVisibility() != 0) {
                        clusterMapActivity.binding.pinView.setVisibility(0);
                        clusterMapActivity.binding.progressView.setVisibility(8);
                        clusterMapActivity.binding.actionView.setVisibility(0);
                    }
                    // Both paths build the target from latitude and longitude only, leaving out
                    // any altitude or bearing in the location.
                    CameraTarget clusterCameraTarget = CameraUpdates.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), this.zoom);
                    clusterMapActivity.mapHandle.moveCamera(clusterCameraTarget);
                    return;
                }
                return;
        }
    }
}
