/*
 * Protobuf lite builder that passes its default message instance to the inherited builder.
 */
package app.telemetry;

public  final class AuthConfigA extends
    com.google.protobuf.GeneratedMessageLite.Builder implements
    AuthConfigOrBuilderB {
  public AuthConfigA(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
