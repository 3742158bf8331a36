/*
 * Debug log that writes only while RallaRaGA.isDebugMode is true.
 */
package com.rallara.gameplatform.statistics.util;

import android.util.Log;

import com.rallara.gameplatform.statistics.RallaRaGA;

public class GLogUtils
{
  public static void d(String tag, String msg)
  {
    if (RallaRaGA.isDebugMode)
      Log.d(tag, msg);
  }
}
