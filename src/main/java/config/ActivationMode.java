package config;

/** How a city activates parking: by zone and time, or by zone type only. */
public enum ActivationMode {
    Zone,
    ZoneTypeOnly
}
