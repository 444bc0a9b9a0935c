/*
 * Protobuf lite builder offering only generic MessageLiteOrBuilder access; the default message
 * instance goes straight to the base builder.
 */
package app.telemetry;

import com.google.protobuf.MessageLiteOrBuilder;

public  final class AuthConfigI extends
    com.google.protobuf.GeneratedMessageLite.Builder implements
    MessageLiteOrBuilder {
  public AuthConfigI(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
