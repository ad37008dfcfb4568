/*
 * Called by a list adapter to report whether the next page should be loaded.
 */
package common;

/**
 * Told by a list adapter when the rows near the end are shown, so the next page can be loaded.
 */
public interface LoadMoreListener {
    void onLoadMore(boolean loadMore);
}
