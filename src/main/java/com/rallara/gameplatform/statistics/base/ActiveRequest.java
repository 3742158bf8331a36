/*
 * Builds the "active" request through FlRequestBase. It is always built with isFromStore false and
 * adds no command info of its own.
 */
package com.rallara.gameplatform.statistics.base;

import android.content.Context;

import com.rallara.gameplatform.statistics.base.info.GameInfo;

import org.json.JSONObject;

/**
 * Asks the server for this device's uid.
 */
public class ActiveRequest extends FlRequestBase
{
  public ActiveRequest(Context context, DataCollection dataSource, GameInfo gameInfo, byte[] curStoreData)
  {
    super(context, dataSource, gameInfo, false, curStoreData);
    this.mAction = "active";
  }

  protected JSONObject getCommandInfo()
  {
    return null;
  }
}
