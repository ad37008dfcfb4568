/*
 * Presents a coroutine Job as a Guava ListenableFuture, delegating every Future and listener
 * method to a SettableFuture. A completion handler that the constructor registers on the Job
 * copies the Job's outcome into that future. Cancellation cancels the future, a failure sets its
 * exception, and normal completion requires that a value was already supplied through set.
 */
package app.work.future;

import androidx.work.impl.utils.futures.SettableFuture;

import kotlin.Unit;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

public final class JobFuture<R> implements ListenableFuture<R> {

    private final Job job;
    private final SettableFuture<R> future;

    /**
     * Создает обертку для работ, позволяющую связать {@link SettableFuture} с {@link Job}.
     * <p>
     * Для обработки моментов, когда работа отменена, нужно подключить слушатель на работу через {@link Job#I(Function1)}
     *
     * @param job  работа
     * @param base базовая future.
     */
    public JobFuture(Job job, SettableFuture<R> base) {
        this.job = job;
        this.future = base;

        // Adapter built on the Kotlin Lambda base and Function1 so it can be passed to
        // invokeOnCompletion; invoke casts the argument to Throwable and returns Unit.
        final class CompletionListener extends Lambda implements Function1 {
            CompletionListener() {
                super(1);
            }

            public final void onCompletion(Throwable likely) {
                // On normal completion the value must already be set; otherwise the handler throws
                // IllegalArgumentException.
                if (likely == null) {
                    boolean done = JobFuture.this.future.isDone();
                    if (!done) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                } else if (likely instanceof CancellationException) {
                    // A Job cancellation cancels the future with interruption allowed, so a later
                    // get throws CancellationException.
                    JobFuture.this.future.cancel(true);
                } else {
                    // Other failures unwrap one level of cause when present: a wrapper around an
                    // IOException stores the IOException itself.
                    JobFuture.this.future.setException(likely.getCause() != null ? likely.getCause() : likely);
                }
            }

            @Override
            public Object invoke(Object o) {
                onCompletion((Throwable) o);
                return Unit.INSTANCE;
            }
        }
        // Registered after both fields are assigned, so the handler sees the future even if the
        // Job has already completed and the handler runs at once.
        job.invokeOnCompletion(new CompletionListener());
    }

    /**
     * Создает обертку для работ, позволяющую связать {@link SettableFuture} с {@link Job}.
     * Пораждает внутреннюю future
     *
     * @param job работа
     */
    public JobFuture(Job job) {
        // Creates its own empty SettableFuture; the result then comes only from set, cancel or the
        // Job's completion.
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
        // Cancels only the future; nothing here cancels the Job.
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
