/*
 * Result carrying a FormPorto that is assigned after construction, so it starts null.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.FormPorto;

public final class FormPortoResult extends ResultBase {

    public FormPorto form;

    public FormPortoResult(Object host, int code) {
        super(host, code);
    }
}
