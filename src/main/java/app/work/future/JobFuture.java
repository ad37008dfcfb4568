package app.work.future;

import androidx.work.impl.utils.futures.SettableFuture;

import cc.u_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import nc.l_2;
import oc.i_2;
import wc.h1_2;

/**
 * A ListenableFuture whose methods all delegate to one SettableFuture; the listener built in the
 * constructor completes that future when the job ends with a cancellation or a failure.
 */
public final class JobFuture<R> implements ListenableFuture<R> {

    private final h1_2 job;
    private final SettableFuture<R> future;

    /**
     * Создает обертку для работ, позволяющую связать {@link SettableFuture} с {@link h1_2}.
     * <p>
     * Для обработки моментов, когда работа отменена, нужно подключить слушатель на работу через {@link h1_2#I(l_2)}
     *
     * @param job  работа
     * @param base базовая future.
     */
    public JobFuture(h1_2 job, SettableFuture<R> base) {
        this.job = job;
        this.future = base;

        final class CompletionListener extends i_2 implements l_2 {
            CompletionListener() {
                super(1);
            }

            /**
             * A null argument means a normal end, and the future must already hold a value by
             * then, or this throws IllegalArgumentException.
             */
            public final void onCompletion(Throwable likely) {
                if (likely == null) {
                    boolean done = JobFuture.this.future.isDone();
                    if (!done) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                } else if (likely instanceof CancellationException) {
                    JobFuture.this.future.cancel(true);
                } else {
                    // Other failures are unwrapped one level: the cause if present, otherwise the
                    // throwable itself.
                    JobFuture.this.future.setException(likely.getCause() != null ? likely.getCause() : likely);
                }
            }

            @Override
            public Object h(Object o) {
                onCompletion((Throwable) o);
                return u_2.a;
            }
        }
        job.I(new CompletionListener());
    }

    /**
     * Создает обертку для работ, позволяющую связать {@link SettableFuture} с {@link h1_2}.
     * Пораждает внутреннюю future
     *
     * @param job работа
     */
    public JobFuture(h1_2 job) {
        // Each call creates a new, empty future.
        this(job, SettableFuture.create());
    }

    /**
     * Возвращает базовую future
     */
    protected final SettableFuture<R> getFuture() {
        return future;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        getFuture().addListener(listener, executor);
    }

    /**
     * {@link SettableFuture#set(Object)}
     */
    public final void set(R value) {
        getFuture().set(value);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return getFuture().cancel(mayInterruptIfRunning);
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        return getFuture().get();
    }

    @Override
    public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return getFuture().get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return getFuture().isCancelled();
    }

    @Override
    public boolean isDone() {
        return getFuture().isDone();
    }
}
