/*
 * The single callback through which every task reports success or failure alike.
 */
package task;

/**
 * Receives what a task delivers: the data, or an EmptyResult after a failure, tagged with the
 * task's request code.
 */
public interface ResultListener {
    void onResult(ApiResponse response);
}
