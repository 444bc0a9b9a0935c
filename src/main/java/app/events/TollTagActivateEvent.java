package app.events;

import br.com.dormerix.zonaazul.model.TollTagActivateStatus;

/**
 * Activation status event; ResultBase always gets this host and 2.
 */
public final class TollTagActivateEvent extends ResultBase {

  public final TollTagActivateStatus status;

  public TollTagActivateEvent(ActivateTollTagEvent host, TollTagActivateStatus status) {
    super(host, 2);
    this.status = status;
  }
}
