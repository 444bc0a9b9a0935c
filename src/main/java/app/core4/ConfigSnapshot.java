/*
 * Copies the values of a ConfigBuilder into final fields when constructed, so later reassignments
 * on the builder do not reach the snapshot, though both still refer to the same field objects.
 */
package app.core4;

public final class ConfigSnapshot {
    public final String appId;
    public final String appVersion;
    public final String projectId;
    public final String sdkVersion;
    public final ConfigEntry entries;
    public final String senderId;
    /**
     * Boxed flags and numbers are copied as given, so each may be null whenever the builder's
     * field was null.
     */
    public final Boolean clientEnabled;
    public final Boolean standalone;
    public final Boolean jsonLogging;
    public final Integer buildLevel;
    public final Integer moduleVersion;

    public ConfigSnapshot(ConfigBuilder configBuilder) {
        this.appId = configBuilder.appId;
        this.appVersion = configBuilder.appVersion;
        this.projectId = configBuilder.projectId;
        this.sdkVersion = configBuilder.sdkVersion;
        // The builder's entries value must be a ConfigEntry or null; any other type throws
        // ClassCastException here.
        this.entries = (ConfigEntry) configBuilder.entries;
        this.senderId = configBuilder.senderId;
        this.clientEnabled = configBuilder.clientEnabled;
        this.standalone = configBuilder.standalone;
        this.jsonLogging = configBuilder.jsonLogging;
        this.buildLevel = configBuilder.buildLevel;
        this.moduleVersion = configBuilder.moduleVersion;
    }
}
