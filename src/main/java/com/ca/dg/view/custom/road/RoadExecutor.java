/*
 * Holds one cached thread pool, shared through a static field and created when the class loads,
 * for background work.
 */
package com.ca.dg.view.custom.road;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 路珠
 *
 */
public class RoadExecutor {

    public static ExecutorService executor = Executors.newCachedThreadPool();
}
