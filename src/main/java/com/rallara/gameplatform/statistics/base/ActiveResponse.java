/*
 * Response to the activation request; fetchData reads nothing more from it.
 */
package com.rallara.gameplatform.statistics.base;

import android.content.Context;

public class ActiveResponse extends FlResponseBase
{
  public ActiveResponse(Context context)
  {
    super(context);
  }

  protected void fetchData()
  {
  }
}
