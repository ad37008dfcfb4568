/*
 * Builds its message as "<what> not found", with "<source>: " in front when a source is given.
 */
package exception;

/**
 * Thrown when a response lacks a part the caller needs, e.g. ("DoctorListTask", "Data").
 */
public class MissingDataException extends Exception {
    public MissingDataException(String what) {
        super(what + " not found");
    }

    public MissingDataException(String source, String what) {
        super(source + ": " + what + " not found");
    }
}
