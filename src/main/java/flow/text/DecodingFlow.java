/*
 * Collects a ByteFlow by wrapping the downstream collector in a FlowTransform carrying the
 * charset, decoder and error handler, so each collection decodes the bytes on the way through.
 */
package flow.text;

import app.flow.ByteFlow;

import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui.FlowTransform;

import flow.Emitter;
import flow.FlowSource;

import handling.FlowHandler;

import mapping.ValueMapper;

public final class DecodingFlow implements FlowSource {

    public final ByteFlow source;
    public final Charset charset;
    public final ValueMapper decoder;
    public final FlowHandler handler;

    public DecodingFlow(ByteFlow reader, Charset charSet, ValueMapper function, FlowHandler functionError) {
        source = reader;
        charset = charSet;
        decoder = function;
        handler = functionError;
    }

    @Override
    public final Object collect(Emitter collector, Continuation continuation) {
        Object fv = source.collect(new FlowTransform(collector, charset, decoder, handler, 1), continuation);
        // A suspended upstream collection passes COROUTINE_SUSPENDED back so the caller suspends;
        // otherwise collection finished and Unit is returned.
        return fv == CoroutineSingletons.COROUTINE_SUSPENDED ? fv : Unit.a;
    }
}
