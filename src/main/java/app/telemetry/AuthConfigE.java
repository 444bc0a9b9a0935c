/*
 * Protobuf lite builder typed by AuthConfigOrBuilderE; its constructor only hands the default
 * message to the base builder.
 */
package app.telemetry;

public  final class AuthConfigE extends
    com.google.protobuf.GeneratedMessageLite.Builder implements
    AuthConfigOrBuilderE {
  public AuthConfigE(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
