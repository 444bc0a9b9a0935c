/*
 * FuelingCallback posts it for kind 9 after status 200, casting the answer body to a raw,
 * unchecked List.
 */
package app.events;

import br.com.dormerix.zonaazul.model.FuelQuestion;
import java.util.List;

/**
 * The questions answering a FuelQuestionsEvent.
 */
public final class FuelQuestionsLoaded extends ResultBase {

    public final List<FuelQuestion> questions;

    public FuelQuestionsLoaded(FuelQuestionsEvent request, List<FuelQuestion> questions) {
        super(request, 2);
        this.questions = questions;
    }
}
