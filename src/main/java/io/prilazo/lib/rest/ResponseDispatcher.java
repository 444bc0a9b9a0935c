/*
 * Adapts HttpCore's response-handler callback to several static handlers. A single class serves
 * all of them, and the int mode fixed at construction chooses which handler receives the stored
 * body handler, the response and the error info.
 */
package io.prilazo.lib.rest;

import io.prilazo.lib.http.HttpCore;
import io.prilazo.lib.types.AblyException;
import io.prilazo.lib.types.ErrorInfo;

public final class ResponseDispatcher implements HttpCore.ResponseHandler {
    public final HttpCore.BodyHandler bodyHandler;
    public final int mode;

    public ResponseDispatcher(HttpCore.BodyHandler bodyHandler, int i) {
        this.mode = i;
        this.bodyHandler = bodyHandler;
    }

    @Override
    public final Object handleResponse(HttpCore.Response response, ErrorInfo errorInfo) throws AblyException {
        // Mode 0 goes to the channel handler and 1 to the action handler; every other value,
        // negatives included, reaches handleBodyResponse.
        switch (this.mode) {
            case 0:
                return ChannelBase$1.handleChannelResponse(this.bodyHandler, response, errorInfo);
            case 1:
                return MessageEditsMixin.handleActionResponse(this.bodyHandler, response, errorInfo);
            default:
                return MessageEditsMixin.handleBodyResponse(this.bodyHandler, response, errorInfo);
        }
    }
}
