package app.events;

import br.com.dormerix.zonaazul.model.AppVersion;
import ui.shimmer.BuilderBase;

public final class AppVersionEvent extends BuilderBase {

  public final AppVersion version;
  public final boolean displayed;

  /**
   * Carries the version and displayed flag as given; BuilderBase receives constant 2.
   */
  public AppVersionEvent(AppVersionHost host, AppVersion version, boolean displayed) {
    super(host, 2);
    this.version = version;
    this.displayed = displayed;
  }
}
