package app.fusion;

import io.reactivex.internal.fuseable.SimpleQueue;

/**
 * The queue a Fusible hands its values through: RxJava's SimpleQueue (Fusible is its
 * QueueFuseable).
 */
public interface Fusion<T> extends SimpleQueue<T> {
}
