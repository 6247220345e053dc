/*
 * Callbacks for a web load: an error with a typed description, the received page title, and
 * finish.
 */
package com.didichuxing.internalapp.ui.callback;

public interface WebDataCallback<T> {

    void onLoadError(T description);

    void onReceivedTitle(String title);

    void onFinish();

}
