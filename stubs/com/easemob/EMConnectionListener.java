// Stands in for the chat SDK's EMConnectionListener (connection state of the chat login).
package com.easemob;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
