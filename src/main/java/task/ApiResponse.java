/*
 * Both fields are final, so a response cannot change after a task hands it on.
 */
package task;

/**
 * What a task hands its listener: the data (or an EmptyResult) and the request code of the task
 * that answered, so that a listener shared by several tasks can tell them apart.
 */
public class ApiResponse<T> {
    private final T data;
    private final Integer tag;

    public ApiResponse(T data, Integer tag) {
        this.data = data;
        this.tag = tag;
    }

    public T getData() {
        return data;
    }

    public Integer getTag() {
        return tag;
    }
}
