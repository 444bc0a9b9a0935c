package base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import analytics.EntryView;

/**
 * The "yes" of the alarm permission dialog (kind 3: the product list's, EntryView kind 11): opens
 * the system screen where the app is allowed to schedule exact alarms, so the parking time alert
 * can be set.
 */
public final class AlarmPermissionListener implements DialogInterface.OnClickListener {
    public final EntryView owner;
    public final int kind;

    public AlarmPermissionListener(EntryView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = (Activity) owner.target;
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
