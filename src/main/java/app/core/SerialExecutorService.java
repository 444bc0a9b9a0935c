/*
 * Forwards most ExecutorService calls to a fixed-size ThreadPoolExecutor with one thread per
 * available processor; only execute and close differ. execute runs commands inline on a thread
 * that has a deque in currentTasks, lets at most one command wait behind the running one, and
 * sends all others to the pool. close shuts the pool down, waits for it, and restores the caller's
 * interrupt status if the wait was interrupted.
 */
package app.core;

import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SerialExecutorService implements ExecutorService, AutoCloseable {

    // Tasks queued for inline execution on the current thread, if any.
    public static final ThreadLocal<Deque<Runnable>> currentTasks = new ThreadLocal<>();
    /**
     * Core and maximum sizes are equal and the queue is unbounded, so the pool never grows past
     * the processor count and extra tasks wait in the queue.
     */
    public final ThreadPoolExecutor executor;

    public SerialExecutorService() {
        ThreadFactory factory = Executors.defaultThreadFactory();
        executor = new ThreadPoolExecutor(
                Runtime.getRuntime().availableProcessors(),
                Runtime.getRuntime().availableProcessors(),
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                new StringMatching(factory)
        );
        // Lets idle core threads end after the 60-second keep-alive, so an idle pool can shrink to
        // no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    @Override
      public void close() {
        if ((Object) this == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated
                = isTerminated();
        if (!terminated) {
            shutdown();
            boolean interrupted = false;
            // Waits in one-day slices until termination. The first interrupt switches to
            // shutdownNow, and later interrupts just keep the wait going.
            while (!terminated) {
                try {
                    terminated = awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        shutdownNow();
                        interrupted = true;
                    }
                }
            }

            // Restores the interrupt flag cleared by the caught InterruptedException, so callers
            // can still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }

        }
    }

    @Override
    public void execute(Runnable command) {
        // Example with an empty deque: execute(A) adds A and runs it. Inside A, execute(B) only
        // queues B (size 2), and execute(C) goes to the pool because the size exceeds 1. After A
        // returns, it is removed and B runs from the same loop. With no deque, every command goes
        // to the pool wrapped in MiscComposables.
        Deque<Runnable> tasks = currentTasks.get();
        if (tasks == null || tasks.size() > 1) {
            executor.execute(
                    new MiscComposables(command, 0)
            );
            return;
        }
        tasks.add(command);
        // Only the call that found the deque empty drives the loop. Each command is removed only
        // after it runs, so while it runs it stays at the head and nested calls see a size of at
        // least 1.
        if (tasks.size() <= 1) {
            while (true) {
                command.run();
                tasks.removeFirst();
                if ((command = tasks.peekFirst()) == null) {
                    break;
                }
            }
        }
    }

    @Override
    public List invokeAll(Collection tasks)
            throws InterruptedException {
        return executor.invokeAll(tasks);
    }

    @Override
    public Object invokeAny(Collection tasks)
            throws InterruptedException, ExecutionException {
        return executor.invokeAny(tasks);
    }

    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public void shutdown() {
        executor.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    /**
     * submit, invokeAll and invokeAny go straight to the pool, bypassing currentTasks and the
     * MiscComposables wrapper.
     */
    @Override
    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    @Override
    public String toString() {
        return executor.toString();
    }

    @Override
    public List invokeAll(Collection tasks, long timeout, TimeUnit unit)
            throws InterruptedException {
        return executor.invokeAll(tasks, timeout, unit);
    }

    @Override
    public Object invokeAny(Collection tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(tasks, timeout, unit);
    }

    @Override
    public Future submit(Runnable task, Object result) {
        return executor.submit(task, result);
    }

    @Override
    public Future submit(Callable task) {
        return executor.submit(task);
    }
}
