/*
 * Holds two process-wide executors: disk work runs one task at a time in submission order, while
 * network work runs up to four tasks at once.
 */
package com.privaren.truckloc.net;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {

    private static final Executor diskIO = Executors.newSingleThreadExecutor();

    private static final ExecutorService networkIO = Executors.newFixedThreadPool(4);

    public static void runDbIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    public static void runNetworkIO(Runnable runnable) {
        networkIO.execute(runnable);
    }
}
