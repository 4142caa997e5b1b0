/*
 * Gives static access to shared executors: a worker pool, an I/O pool, a two-thread scheduler and
 * a main-thread Handler. Each public method creates the executor it needs on first use and then
 * hands over the task, so no setup call is required. shutdown stops the worker pool and the
 * scheduler and clears them, so a later call creates fresh ones.
 */
package com.jalvanor.qgy.service.qrcode;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private static ScheduledThreadPoolExecutor scheduler = null;
    private static Handler mainHandler = null;
    private static ExecutorService workerPool = null;
    private static ExecutorService ioPool = null;

    public static void executeBackground(Runnable runnable) {
        ensureWorkerPool();
        workerPool.execute(runnable);
    }

    public static void executeIo(Runnable runnable) {
        ensureIoPool();
        ioPool.execute(runnable);
    }

    /**
     * Unlike executeBackground, an exception thrown by the callable is kept in the returned Future
     * and surfaces from get() as an ExecutionException.
     */
    public static <T> Future<T> submitBackground(Callable<T> callable) {
        ensureWorkerPool();
        return workerPool.submit(callable);
    }

    public static void scheduleDelayed(long delayMs, Runnable runnable) {
        ensureScheduler();
        scheduler.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Fixed rate counts from each start and fixed delay from each end. With a 0 ms initial delay,
     * a 1000 ms period and a 300 ms run, fixed rate starts runs at 0, 1000 and 2000 ms, while
     * scheduleWithFixedDelay starts them at 0, 1300 and 2600 ms.
     */
    public static void scheduleAtFixedRate(long initialDelayMs, long periodMs, Runnable runnable) {
        ensureScheduler();
        scheduler.scheduleAtFixedRate(runnable, initialDelayMs, periodMs, TimeUnit.MILLISECONDS);
    }

    public static void scheduleWithFixedDelay(long initialDelayMs, long delayMs, Runnable runnable) {
        ensureScheduler();
        scheduler.scheduleWithFixedDelay(runnable, initialDelayMs, delayMs, TimeUnit.MILLISECONDS);
    }

    public static void postToMainDelayed(long delayMs, Runnable runnable) {
        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayMs);
    }

    public static void postToMain(Runnable runnable) {
        ensureMainHandler();
        mainHandler.post(runnable);
    }

    private static void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The LinkedBlockingQueue is unbounded, so tasks beyond the 5 busy core threads wait in the
     * queue and the pool does not grow toward 10 threads.
     */
    private static void ensureWorkerPool() {
        if (workerPool == null) {
            workerPool = new ThreadPoolExecutor(5, 10, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    Executors.defaultThreadFactory());
        }
    }

    private static void ensureIoPool() {
        if (ioPool == null) {
            ioPool = new ThreadPoolExecutor(10, 15, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    Executors.defaultThreadFactory());
        }
    }

    private static void ensureScheduler() {
        if (scheduler == null) {
            scheduler = new ScheduledThreadPoolExecutor(2);
        }
    }

    /**
     * Tasks already submitted still run. ioPool and mainHandler are left untouched.
     */
    public static void shutdown() {
        if (workerPool != null) {
            workerPool.shutdown();
            workerPool = null;
        }
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }
}
