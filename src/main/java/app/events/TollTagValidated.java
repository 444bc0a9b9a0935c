package app.events;

import br.com.dormerix.zonaazul.model.TollTagValidate;

/**
 * The validation of a toll tag, answering a ValidateTollTagEvent.
 */
public final class TollTagValidated extends ResultBase {

    public final TollTagValidate validation;

    public TollTagValidated(ValidateTollTagEvent request, TollTagValidate validation) {
        super(request, 2);
        this.validation = validation;
    }
}
