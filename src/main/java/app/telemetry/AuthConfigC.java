/*
 * Protobuf lite builder typed by AuthConfigOrBuilderC; its constructor only hands the default
 * message to the base builder.
 */
package app.telemetry;

public  final class AuthConfigC extends
    com.google.protobuf.GeneratedMessageLite.Builder implements
    AuthConfigOrBuilderC {
  public AuthConfigC(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
