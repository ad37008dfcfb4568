/*
 * Adds nothing to ApiResponse except fixing its data type to Object.
 */
package task;

/**
 * A task's result under its other name; listeners receive it as an ApiResponse.
 */
public class TaskResult extends ApiResponse<Object> {
    public TaskResult(Object data, Integer tag) {
        super(data, tag);
    }
}
