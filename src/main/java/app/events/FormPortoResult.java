package app.events;

import br.com.dormerix.zonaazul.model.form.FormPorto;
import ui.shimmer.BuilderBase;

public final class FormPortoResult extends BuilderBase {

    public FormPorto form;

    /**
     * form stays null until a caller assigns it after construction.
     */
    public FormPortoResult(Object host, int code) {
        super(host, code);
    }
}
