/*
 * Hands out lazily created, shared ThreadPool wrappers: fixed pools of two, four and five threads,
 * plus single-thread pools kept in a map keyed by name. Each getter builds its pool under its own
 * lock, so concurrent first calls get the same instance. ThreadPool creates its ThreadPoolExecutor
 * only on the first execute and builds a new one after a shutdown, so stop or shutdown leaves the
 * wrapper usable.
 */
package com.jalvanor.qgy.account;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static ThreadPool fiveThreadPool = null;
    private static Object fiveThreadPoolLock = new Object();
    private static ThreadPool twoThreadPool = null;
    private static Object twoThreadPoolLock = new Object();
    private static ThreadPool fourThreadPool = null;
    private static final String DEFAULT_POOL_NAME = "DEFAULT_SINGLE_POOL_NAME";
    /**
     * The map is read and written only while holding namedThreadPoolsLock; in this class only the
     * default name is ever used.
     */
    private static Map<String, ThreadPool> namedThreadPools = new HashMap<String, ThreadPool>();
    private static Object fourThreadPoolLock = new Object();
    private static Object namedThreadPoolsLock = new Object();

    public static ThreadPool getFourThreadPool() {
        synchronized (fourThreadPoolLock) {
            if (fourThreadPool == null) {
                fourThreadPool = new ThreadPool(4, 4, 5);
            }
            return fourThreadPool;
        }
    }

    public static ThreadPool getFiveThreadPool() {
        synchronized (fiveThreadPoolLock) {
            if (fiveThreadPool == null) {
                fiveThreadPool = new ThreadPool(5, 5, 5);
            }
            return fiveThreadPool;
        }
    }


    public static ThreadPool getTwoThreadPool() {
        synchronized (twoThreadPoolLock) {
            if (twoThreadPool == null) {
                twoThreadPool = new ThreadPool(2, 2, 5);
            }
            return twoThreadPool;
        }
    }

    public static ThreadPool getDefaultThreadPool() {
        return getNamedThreadPool(DEFAULT_POOL_NAME);
    }

    private static ThreadPool getNamedThreadPool(String name) {
        synchronized (namedThreadPoolsLock) {
            ThreadPool pool = namedThreadPools.get(name);
            if (pool == null) {
                // With one thread and a FIFO queue, tasks on a named pool run one at a time in the
                // order they were submitted.
                pool = new ThreadPool(1, 1, 5);
                namedThreadPools.put(name, pool);
            }

            return pool;
        }
    }

    public static class ThreadPool {
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;
        private ThreadPoolExecutor executor;

        private ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable command) {
            if (command == null) {
                // A null command is ignored without an error.
                return;
            }
            if (null == executor || executor.isShutdown()) {
                // keepAliveTime is read as milliseconds, so 5 means 5 ms. Because core size equals
                // max size and the queue is unbounded, tasks wait in the queue instead of starting
                // extra threads or being rejected.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(command);
        }

        public synchronized void removeTask(Runnable runnable) {
            // The check passes when an executor exists and has not fully terminated, since shut
            // down and no longer terminating means terminated. Only queued tasks can be removed,
            // not ones already running.
            if (executor != null && !(executor.isShutdown() && !executor.isTerminating())) {
                executor.getQueue().remove(runnable);
            }
        }

        public synchronized boolean hasTask(Runnable runnable) {
            if (executor != null && !(executor.isShutdown() && !executor.isTerminating())) {
                return executor.getQueue().contains(runnable);
            } else {
                return false;
            }
        }

        public void stop() {
            if (executor != null && !(executor.isShutdown() && !executor.isTerminating())) {
                // shutdownNow interrupts running tasks and discards queued ones; the next execute
                // then creates a fresh executor.
                executor.shutdownNow();
            }
        }

        @SuppressWarnings("unused")
        public synchronized void shutdown() {
            if (executor != null && !(executor.isShutdown() && !executor.isTerminating())) {
                executor.shutdownNow();
            }
        }
    }
}
