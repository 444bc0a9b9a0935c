/*
 * Interface adding nothing to MessageLiteOrBuilder; AuthConfigG implements it as its builder type.
 */
package app.telemetry;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AuthConfigOrBuilderF extends
    MessageLiteOrBuilder {

}
