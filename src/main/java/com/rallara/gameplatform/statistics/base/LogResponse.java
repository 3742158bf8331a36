/*
 * Response to an event log; fetchData reads nothing more from it.
 */
package com.rallara.gameplatform.statistics.base;

import android.content.Context;

public class LogResponse extends FlResponseBase
{
  public LogResponse(Context context)
  {
    super(context);
  }

  protected void fetchData()
  {
  }
}
