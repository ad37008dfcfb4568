/*
 * Delegates straight to Observable.just, which emits the item once and then completes; RxJava 2
 * rejects a null item.
 */
package reactive;

import io.reactivex.Observable;

/**
 * Starts an RxJava chain from one value, usually the database, so the work subscribed to it runs
 * on the scheduler given to subscribeOn.
 */
public final class DatabaseObservable {
    private DatabaseObservable() {
    }

    public static <T> Observable<T> just(T item) {
        return Observable.just(item);
    }
}
