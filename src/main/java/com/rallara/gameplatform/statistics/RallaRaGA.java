package com.rallara.gameplatform.statistics;

import android.content.Context;

/**
 * Entry of the statistics SDK: holds the context that the events are sent with.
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
  }

  public static Context getContext()
  {
    return mContext;
  }
}
