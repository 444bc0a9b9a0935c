/*
 * Static helpers that join the library's proxy and request types to OkHttp. injectProxySetting
 * sends a client builder through an HTTP proxy and, when set up for it, installs a proxy
 * authenticator. proxyAuthenticate builds the retried request carrying basic proxy credentials,
 * and toOkhttpRequest converts an HttpRequest into an OkHttp Request.
 */
package io.prilazo.lib.network;

import app.dispatch.ActivityCallback;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

public class OkHttpUtils {
    public static Request proxyAuthenticate(String username, String password,
                                            Route route, Response response) {
        // Takes the request that drew the proxy challenge from the response and returns a copy
        // with a Proxy-Authorization header; route is passed along but not read.
        return buildProxyAuthRequest(username, password, route, response);
    }

    public static void injectProxySetting(ProxyConfig proxyConfig, OkHttpClient.Builder client) {
        // A null config leaves the builder untouched, so this method adds no proxy.
        if (proxyConfig != null) {
            Proxy proxy = new Proxy(
                Proxy.Type.HTTP,
                new InetSocketAddress(proxyConfig.getHost(), proxyConfig.getPort())
            );
            client.proxy(proxy);
            // Credentials are attached only for BASIC auth with a non-null username; other auth
            // types get the proxy without an authenticator.
            if (proxyConfig.getUsername() != null && proxyConfig.getAuthType() == ProxyAuthType.BASIC) {
                String username = proxyConfig.getUsername();
                String password = proxyConfig.getPassword();
                client.proxyAuthenticator(new ActivityCallback(16, username, password));
            }
        }
    }

    private static Request buildProxyAuthRequest(String username, String password,
                                                 Route route, Response response) {
        // Credentials.basic produces "Basic " followed by the base64 of username:password.
        String credential = Credentials.basic(username, password);
        // header replaces any existing Proxy-Authorization value rather than adding a second one.
        return response.request().newBuilder().header("Proxy-Authorization", credential).build();
    }

    public static Request toOkhttpRequest(HttpRequest request) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        RequestBody okBody = null;
        // A null body reaches method as null, which OkHttp accepts for methods such as GET but
        // rejects for methods that require a body, such as POST.
        if (request.getBody() != null) {
            okBody = RequestBody.create(request.getBody().getContent(), MediaType.parse(request.getBody().getContentType()));
        }
        builder.method(request.getMethod(), okBody);
        Map<String, List<String>> headers = request.getHeaders();
        // addHeader keeps every value of a multi-valued header: Accept mapped to [a, b] yields two
        // separate Accept headers.
        for(String key: headers.keySet()) {
            for(String value: headers.get(key)) {
                builder.addHeader(key, value);
            }
        }
        return builder.build();
    }
}
