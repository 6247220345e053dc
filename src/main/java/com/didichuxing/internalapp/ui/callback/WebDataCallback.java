package com.didichuxing.internalapp.ui.callback;

public interface WebDataCallback<T> {

    void onSuccess(T result);

    void onFailure(String error);

    void onFinish();

}
