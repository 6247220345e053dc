/*
 * Executor that posts each runnable to the main looper, so tasks run later on the main thread in
 * posting order.
 */
package com.sdk.core.util.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class HandlerExecutor implements Executor
{
    private final Handler handler;

    HandlerExecutor()
    {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(final Runnable runnable)
    {
        this.handler.post(runnable);
    }
}
