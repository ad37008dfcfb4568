/*
 * Returns RxJava's io scheduler, a cached thread pool that grows on demand, for blocking work.
 */
package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler database and file work is moved to, off the main thread.
 */
public final class AppSchedulers {
    private AppSchedulers() {
    }

    public static Scheduler background() {
        return Schedulers.io();
    }
}
