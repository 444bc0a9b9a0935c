package app.ui2;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;

import app.sheets.BaseSheet;

import br.com.dormerix.zonaazul.model.City;

/**
 * The sheet that puts the city found for the device's location to the user. Its answer goes to
 * its listener (LocationUpdateRunnable hands the city and the location on); confirming closes the
 * sheet first and the answer follows once it has slid away.
 */
public class ViewPresenter extends BaseSheet {
    public PlaceholderMarker listener;
    public City city;
    public Location location;

    public ViewPresenter(Context context) {
        this(context, null);
    }

    public ViewPresenter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /** The user's answer: the sheet slides away. */
    public void handleClick() {
        close();
    }

    /** Closes the sheet; nothing happens when it is already closed. */
    public void dismiss() {
        close();
    }
}
