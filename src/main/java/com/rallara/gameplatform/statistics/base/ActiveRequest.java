package com.rallara.gameplatform.statistics.base;

import android.content.Context;

import com.rallara.gameplatform.statistics.base.info.GameInfo;

import org.json.JSONObject;

/**
 * Asks the server for this device's uid.
 */
public class ActiveRequest extends FlRequestBase
{
  public ActiveRequest(Context context, DataCollection dataSource, GameInfo gameInfo, byte[] curStroeData)
  {
    super(context, dataSource, gameInfo, false, curStroeData);
    this.mAction = "active";
  }

  protected JSONObject getCommandInfo()
  {
    return null;
  }
}
