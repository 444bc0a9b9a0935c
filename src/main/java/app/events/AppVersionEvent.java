package app.events;

import br.com.dormerix.zonaazul.model.AppVersion;

public final class AppVersionEvent extends ResultBase {

  public final AppVersion version;
  public final boolean displayed;

  /**
   * Carries the version and displayed flag as given; ResultBase receives constant 2.
   */
  public AppVersionEvent(AppVersionHost host, AppVersion version, boolean displayed) {
    super(host, 2);
    this.version = version;
    this.displayed = displayed;
  }
}
