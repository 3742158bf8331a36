package com.rallara.gameplatform.statistics.base;

import android.content.Context;

import com.rallara.gameplatform.statistics.base.info.GameInfo;

import org.json.JSONObject;

/**
 * An event log; from the store it sends the stored data.
 */
public class LogRequest extends FlRequestBase
{
  public LogRequest(Context context, DataCollection dataSource, GameInfo gameInfo, boolean isFromStore, byte[] curStoreData)
  {
    super(context, dataSource, gameInfo, isFromStore, curStoreData);
    this.mAction = "log";
  }

  protected JSONObject getCommandInfo()
  {
    return null;
  }
}
