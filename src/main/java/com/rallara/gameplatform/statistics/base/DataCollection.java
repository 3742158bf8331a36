/*
 * Mobile and service info are built from the context on their first get and then cached, so each
 * later call returns the same object. Game, location and log info start null and hold only what
 * their setters are given, so a getter called before its setter returns null.
 */
package com.rallara.gameplatform.statistics.base;

import android.content.Context;

import com.rallara.gameplatform.statistics.base.info.GameInfo;
import com.rallara.gameplatform.statistics.base.info.LocationInfo;
import com.rallara.gameplatform.statistics.base.info.LogInfo;
import com.rallara.gameplatform.statistics.base.info.MobileInfo;
import com.rallara.gameplatform.statistics.base.info.ServiceInfo;

/**
 * The parts that a request is built from.
 */
public class DataCollection
{
  private Context mContext;
  private MobileInfo mMobileInfo;
  private ServiceInfo mServiceInfo;
  private GameInfo mGameInfo;
  private LocationInfo mLocationInfo;
  private LogInfo mLogInfo;

  public DataCollection(Context context)
  {
    this.mContext = context;
  }

  public Context Context()
  {
    return this.mContext;
  }

  public MobileInfo getMobileInfo()
  {
    // Built once per DataCollection; anything later callers change on it is seen by every reader
    // of this collection.
    if (this.mMobileInfo == null)
      this.mMobileInfo = new MobileInfo(this.mContext);
    return this.mMobileInfo;
  }

  public ServiceInfo getServiceInfo()
  {
    // ServiceInfo reads its preferences when it is built, so this cached one does not see a uid
    // written later unless ReloadServiceInfo is called on it.
    if (this.mServiceInfo == null)
      this.mServiceInfo = new ServiceInfo(this.mContext);
    return this.mServiceInfo;
  }

  public GameInfo getGameInfo()
  {
    // Null until setGameInfo has run.
    return this.mGameInfo;
  }

  public void setGameInfo(GameInfo gameInfo)
  {
    this.mGameInfo = gameInfo;
  }

  public LocationInfo getLocationInfo()
  {
    return this.mLocationInfo;
  }

  public void setLocationInfo(LocationInfo locationInfo)
  {
    this.mLocationInfo = locationInfo;
  }

  public LogInfo getLogInfo()
  {
    return this.mLogInfo;
  }

  public void setLogInfo(LogInfo logInfo)
  {
    this.mLogInfo = logInfo;
  }
}
