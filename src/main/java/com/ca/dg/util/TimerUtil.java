/*
 * Runs a Callable on a new single-thread executor and blocks the caller until the task finishes or
 * the timeout, given in seconds, passes. The Callable's result is discarded.
 */
package com.ca.dg.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TimerUtil {

    public TimerUtil() {

    }

    // timeout单位为秒
    public <T> void startTimer(final Callable<T> call, final long timeout) {

        try{
            ExecutorService executor = Executors.newSingleThreadExecutor();
            final FutureTask<T> future = (FutureTask<T>) executor.submit(call);
            executor.execute(future);
            try{
                future.get(timeout,TimeUnit.SECONDS);
            }catch (TimeoutException e){
                // A timeout and every other failure of the task or the wait all leave as
                // TimeoutException. shutdown does not stop a task that is still running.
                throw e;
            }catch (Exception e){
                throw new TimeoutException();
            }finally {
                executor.shutdown();
            }
        }catch (Throwable throwable){
            // sneakyThrow rethrows the checked TimeoutException without a throws clause: T is
            // inferred as an unchecked type, and the cast is erased at run time.
            throw sneakyThrow(throwable);
        }

    }

    private static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
