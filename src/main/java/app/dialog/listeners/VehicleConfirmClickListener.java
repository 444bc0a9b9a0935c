/*
 * One click listener class serves two different screens, picked by which constructor ran: mode 0
 * confirms a vehicle plate dialog, and mode 1 applies a track choice in a player dialog. The four
 * fields are typed Object and cast back in onClick to suit the mode. Each constructor sets the
 * mode together with what it stores in those fields, and that pairing is what keeps the casts
 * valid.
 */
package app.dialog.listeners;

import android.app.Activity;
import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.VehiclePlateDialog;
import br.com.dormerix.zonaazul.model.VehicleBrand;

import app.dispatch.AnalyticsTracker;

import collect.ItemKeyFactory;

import player.common.DismissListener;
import player.common.ItemKeyListener;
import player.common.PlayerTrackSelector;
import player.exo.AudioSessionHolder;
import player.trackselection.TrackParameters;
import player.trackselection.TrackParametersBuilder;
import player.ui.PlateResult;
import player.ui.TrackHolder;

public final class VehicleConfirmClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object type;
    public final Object brand;

    public VehicleConfirmClickListener(VehiclePlateDialog target, String payload, VehicleBrand brand, String type) {
        // In mode 0, target is the plate dialog, payload the plate text, brand the chosen
        // VehicleBrand, and type the vehicle type string.
        this.mode = 0;
        this.target = target;
        this.payload = payload;
        this.brand = brand;
        this.type = type;
    }

    public VehicleConfirmClickListener(final TrackHolder target, final PlayerTrackSelector payload, final DismissListener type, final PlateResult brand) {
        // The field names follow mode 0. In mode 1, type holds the dismiss listener and brand
        // holds the plate result.
        this.mode = 1;
        this.target = target;
        this.payload = payload;
        this.type = type;
        this.brand = brand;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                VehiclePlateDialog dialog = (VehiclePlateDialog) target;
                String plate = (String) payload;
                VehicleBrand brand = (VehicleBrand) this.brand;
                String type = (String) this.type;
                // pendingConfirm is cleared before the dialog finishes, so a second tap before it
                // closes does nothing and the result is sent only once. When the flag is already
                // false, the tap is ignored.
                if (dialog.pendingConfirm) {
                    if (dialog.analyticsEnabled) {
                        // The analytics event is sent only when the dialog has analytics turned
                        // on. The result is returned either way.
                        AnalyticsTracker.getInstance(dialog).logEvent(dialog.screen, "add-vehicle", "plate-modal", "continuar", null, false);
                    }
                    dialog.pendingConfirm = false;
                    // The caller gets the dialog's vehicle together with the plate, brand and type
                    // captured when this listener was built.
                    dialog.getIntent().putExtra("VEHICLE_EXTRA", dialog.vehicle);
                    dialog.getIntent().putExtra("VEHICLE_PLATE_EXTRA", plate);
                    dialog.getIntent().putExtra("VEHICLE_BRAND_EXTRA", brand);
                    dialog.getIntent().putExtra("VEHICLE_TYPE_EXTRA", type);
                    dialog.setResult(Activity.RESULT_OK, dialog.getIntent());
                    dialog.finish();
                }
                break;
            default:
                final TrackHolder holder = (TrackHolder) target;
                final PlayerTrackSelector selector = (PlayerTrackSelector) payload;
                final DismissListener dismissListener = (DismissListener) this.type;
                final PlateResult plateResult = (PlateResult) this.brand;

                // The selector passed to the mode 1 constructor must also be an AudioSessionHolder
                // for this cast to work.
                final AudioSessionHolder session = (AudioSessionHolder) selector;
                // When supports(29) returns false, the whole branch is skipped: no parameters
                // change and the dialog stays open.
                if (session.supports(29)) {
                    // The new parameters start from a copy of the current ones. A listener keyed
                    // by the plate result's key is attached, the track id from its entry config is
                    // set with a false flag, and the result replaces the session's parameters.
                    final TrackParametersBuilder parametersBuilder = new TrackParametersBuilder((TrackParameters) session.getParameters());
                    parametersBuilder.setListener(new ItemKeyListener(dismissListener, ItemKeyFactory.create(plateResult.key)));
                    parametersBuilder.setTrack(plateResult.entry.config.trackId, false);
                    session.setParameters(parametersBuilder.build());

                    final String plateNumber = plateResult.value;
                    // Only holder state 0 writes the plate result's value into slot 1 of the
                    // adapter items. Other states leave the items unchanged, but the dialog is
                    // still dismissed.
                    switch (holder.state) {
                        case 0:
                            holder.controller.adapter.items[1] = plateNumber;
                            break;
                        default:
                            break;
                    }
                    holder.dialogHolder.dialog.dismiss();
                }
                break;
        }
    }
}
