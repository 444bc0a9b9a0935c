/*
 * Interface adding nothing to MessageLiteOrBuilder, serving only as a distinct type name.
 */
package app.telemetry;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AuthConfigOrBuilderC extends
    MessageLiteOrBuilder {

}
