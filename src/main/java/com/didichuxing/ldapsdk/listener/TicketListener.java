/*
 * Callback with a single method that receives a ticket string.
 */
package com.didichuxing.ldapsdk.listener;

public interface TicketListener {

    void onTicketReceived(String ticket);
}
