/*
 * Failure marker that tasks deliver in place of data; the tasks shown use the no-argument form, so
 * its message is null there.
 */
package task;

/**
 * Delivered instead of data when a task failed; may carry the reason.
 */
public class EmptyResult {
    private String message;

    public EmptyResult() {
    }

    public EmptyResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
