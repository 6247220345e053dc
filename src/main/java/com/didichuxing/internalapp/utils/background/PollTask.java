/*
 * Repeats the poller's type-info fetch and reposts itself for ten minutes later. Once stopped is
 * true it returns without reposting, which ends the chain.
 */
package com.didichuxing.internalapp.utils.background;

import com.didichuxing.internalapp.App;

final class PollTask implements Runnable {
    private MessagePoller poller;

    PollTask(MessagePoller poller) {
        this.poller = poller;
    }

    @Override
    public final void run() {
        if (!poller.stopped) {
            poller.fetchTypeInfo(true);
            App.getInstance().postDelayed(this, 600000L);
        }
    }
}
