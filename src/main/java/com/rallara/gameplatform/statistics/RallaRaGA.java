package com.rallara.gameplatform.statistics;

import android.content.Context;

import com.rallara.gameplatform.statistics.base.stroe.DBStore;

/**
 * Entry of the statistics SDK: holds the context that the events are sent with, and prunes the offline store.
 */
public class RallaRaGA
{
  public static String mOrderId = "";
  public static boolean isDebugMode = false;
  public static boolean isPrintHttpData = false;
  private static Context mContext;

  public static void init(Context context)
  {
    mContext = context;
    DBStore.getInstance(context).deleteNearDateLog(7);
    DBStore.getInstance(context).deleteSomeRecords(100);
  }

  public static Context getContext()
  {
    return mContext;
  }
}
