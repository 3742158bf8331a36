package com.quicksdk.apiadapter.cmgesdk;

/**
 * Holds the log tag that the adapter classes share.
 */
public class ActivityAdapter {
    public static String tag = "channel.cmgesdk";
}
