/*
 * Holds one proxy setting that never changes after construction: the constructor stores each
 * value, and every getter returns it unchanged.
 */
package io.prilazo.lib.network;

/** The HTTP proxy a client goes through: its address and, for BASIC auth, the credentials. */
public final class ProxyConfig {
    private final String host;
    private final int port;
    private final String username;
    private final String password;
    private final ProxyAuthType authType;

    /**
     * No argument is checked, so a null host, null credentials, any port number and a null auth
     * type are all kept exactly as passed.
     */
    public ProxyConfig(String host, int port, String username, String password, ProxyAuthType authType) {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.authType = authType;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public ProxyAuthType getAuthType() {
        return authType;
    }
}
