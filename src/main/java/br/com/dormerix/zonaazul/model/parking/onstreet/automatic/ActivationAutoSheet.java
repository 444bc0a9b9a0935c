/*
 * Holds a sheet's title, description and footnote as a Java bean with a getter and setter for
 * each. The fields start as null, and nothing checks the values that are set.
 */
package br.com.dormerix.zonaazul.model.parking.onstreet.automatic;

import android.os.Parcelable;
import br.com.dormerix.zonaazul.model.JsonParcelable;
import br.com.dormerix.zonaazul.model.JsonParcelableKt;

public class ActivationAutoSheet implements JsonParcelable {
    /**
     * jsonCreator returns the Parcelable.Creator; as a Java static final field, this is already
     * the static CREATOR Android looks up.
     */
    public static final Parcelable.Creator<ActivationAutoSheet> CREATOR =
            JsonParcelableKt.jsonCreator(ActivationAutoSheet.class);

    private String title;
    private String description;
    private String footnote;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFootnote() {
        return footnote;
    }

    public void setFootnote(String footnote) {
        this.footnote = footnote;
    }
}
