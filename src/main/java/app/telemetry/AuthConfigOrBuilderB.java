/*
 * Interface adding nothing to MessageLiteOrBuilder; AuthConfigA implements it as its builder type.
 */
package app.telemetry;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AuthConfigOrBuilderB extends
    MessageLiteOrBuilder {

}
