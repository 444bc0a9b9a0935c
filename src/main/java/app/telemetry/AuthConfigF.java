/*
 * Protobuf lite builder offering only generic MessageLiteOrBuilder access; the default message
 * instance goes straight to the base builder.
 */
package app.telemetry;

import com.google.protobuf.MessageLiteOrBuilder;

public  final class AuthConfigF extends
    com.google.protobuf.GeneratedMessageLite.Builder implements
    MessageLiteOrBuilder {
  public AuthConfigF(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
