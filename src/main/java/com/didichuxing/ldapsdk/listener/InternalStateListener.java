/*
 * Callbacks the web view client uses to show an error or end login.
 */
package com.didichuxing.ldapsdk.listener;

public interface InternalStateListener {

    void showErrorView();

    void finishLogin();
}
