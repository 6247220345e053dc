/*
 * Singleton that fetches message type info every ten minutes and fetches pages of messages on
 * demand. startPolling fetches at once and posts a PollTask. That task repeats the fetch and
 * reposts itself while the shared stopped flag stays false. Results arrive on the main thread,
 * where TypeInfoSubscriber posts them as a sticky event.
 */
package com.didichuxing.internalapp.utils.background;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.api.MessageService;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.Message;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class MessagePoller {
    private static final MessagePoller instance = new MessagePoller();
    /**
     * Package-visible so PollTask can read it. It is checked only when a task runs, so a fetch
     * already under way still completes after stopPolling.
     */
    boolean stopped;

    private MessagePoller() {
    }

    public static MessagePoller getInstance() {
        return instance;
    }

    /**
     * Static and independent of polling; the caller's subscriber receives the page on the main
     * thread.
     */
    public static void fetchMessages(String typeId, int page, Subscriber<HttpResult<List<Message>>> subscriber) {
        ApiService
                .INSTANCE
                .getApiService(MessageService.class)
                .getMessageInfoList(typeId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public final void fetchTypeInfo(boolean needUnread) {
        ApiService
                .INSTANCE
                .getApiService(MessageService.class)
                .getTypeInfoList(needUnread ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TypeInfoSubscriber(this));
    }

    // Fetches now, then again every ten minutes until stopPolling() is called.
    public final void startPolling() {
        stopped = false;
        fetchTypeInfo(true);
        App.getInstance().postDelayed(new PollTask(this), 600000L);
    }

    public final void stopPolling() {
        stopped = true;
    }
}
