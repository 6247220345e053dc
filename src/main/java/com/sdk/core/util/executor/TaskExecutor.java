/*
 * Picks one executor for the process when the class loads. If android.os.Build loads and SDK_INT
 * is nonzero, it is a MainThreadExecutor; otherwise it is this base class. getInstance logs the
 * chosen class and returns it. execute asks createExecutor for a fresh Executor on every call and
 * hands it the task.
 */
package com.sdk.core.util.executor;

import android.os.Build;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor
{
    private static final TaskExecutor instance;

    static
    {
        instance = createInstance();
    }

    public static TaskExecutor getInstance()
    {
        DebugLog.log(TaskExecutor.instance.getClass().toString());
        return TaskExecutor.instance;
    }

    // On Android, tasks are posted to the main thread; elsewhere a thread pool is used
    private static TaskExecutor createInstance()
    {
        try
        {
            Class.forName("android.os.Build");
            if (Build.VERSION.SDK_INT != 0)
            {
                return new MainThreadExecutor();
            }
        }
        catch (ClassNotFoundException ex)
        {
        }
        return new TaskExecutor();
    }

    public final void execute(final Runnable runnable)
    {
        this.createExecutor().execute(runnable);
    }

    public Executor createExecutor()
    {
        return Executors.newCachedThreadPool();
    }
}
