/*
 * TaskExecutor chosen on Android; each createExecutor call yields a new main-thread
 * HandlerExecutor.
 */
package com.sdk.core.util.executor;

import java.util.concurrent.Executor;

final class MainThreadExecutor extends TaskExecutor
{
    @Override
    public final Executor createExecutor()
    {
        return new HandlerExecutor();
    }
}
