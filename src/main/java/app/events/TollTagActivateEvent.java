package app.events;

import br.com.dormerix.zonaazul.model.TollTagActivateStatus;
import ui.shimmer.BuilderBase;

/**
 * Activation status event; BuilderBase always gets this host and 2.
 */
public final class TollTagActivateEvent extends BuilderBase {

  public final TollTagActivateStatus status;

  public TollTagActivateEvent(TollTagHost host, TollTagActivateStatus status) {
    super(host, 2);
    this.status = status;
  }
}
