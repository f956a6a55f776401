/*
 * Thrown by the SosController parsers on malformed bodies and carries the controller that raised
 * it.
 */
package app.sos;

public class ProtocolException extends Exception {
    public final SosController controller;
    public ProtocolException(SosController sosController) {
        super();
        this.controller = sosController;
    }
}
