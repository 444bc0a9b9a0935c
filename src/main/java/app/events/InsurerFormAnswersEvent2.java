/*
 * Immutable event wrapping one InsurerFormAnswersBody, storing the reference it is given without
 * copying it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

public final class InsurerFormAnswersEvent2 {
  public final InsurerFormAnswersBody answers;

  public InsurerFormAnswersEvent2(InsurerFormAnswersBody answers) {
    this.answers = answers;
  }
}
