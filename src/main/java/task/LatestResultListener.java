/*
 * Wraps one target listener and remembers only the newest wrapper that next returned.
 */
package task;

/**
 * Hands on to its target only what reaches the listener it made last, so replies to a request
 * that a newer one has replaced (a page of an earlier filter, an earlier search) are dropped.
 */
public class LatestResultListener {
    private final ResultListener target;
    private ResultListener latest;

    public LatestResultListener(ResultListener target) {
        this.target = target;
    }

    /** A listener for a new request; from now on the listeners made before it hand nothing on. */
    public ResultListener next() {
        ResultListener listener = new ResultListener() {
            @Override
            public void onResult(ApiResponse response) {
                // Each wrapper compares itself with latest when its reply arrives. If next returns
                // A and then B, a late reply to A is dropped and only B's reaches the target.
                if (latest == this) target.onResult(response);
            }
        };
        latest = listener;
        return listener;
    }
}
