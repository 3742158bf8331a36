/* Stand-in for the QuickSDK framework's error places. */
package com.quicksdk.ex;

public enum ExNode {
    INIT, EXIT
}
