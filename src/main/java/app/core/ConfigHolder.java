/*
 * Holds one ConfigSource, fixed at construction in a public field.
 */
package app.core;

import config.ConfigSource;

public final class ConfigHolder {

    public final ConfigSource source;

    public ConfigHolder(ConfigSource source) {
        this.source = source;
    }
}
