/*
 * Unchecked exception for a message lacking required fields; its text is fixed and names no field.
 */
package app.measurement;

public final class MissingFieldsException extends RuntimeException {
    public MissingFieldsException(MessageLite message) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
