/*
 * Declares no methods; SDKWebview only stores an instance of it as its data callback.
 */
package com.didichuxing.ldapsdk.listener;

public interface LoginStateDataListener {

}
