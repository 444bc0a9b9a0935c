package io.prilazo.lib.network;

/** How a proxy asks for credentials: none, or HTTP Basic. */
public enum ProxyAuthType {
    NONE,
    BASIC
}
