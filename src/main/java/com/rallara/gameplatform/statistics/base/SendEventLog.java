/*
 * Sends one event log to the statistics server, then drains stored logs. sendToServer builds a
 * LogRequest from the event, game info and current time. mSendToServer first sends an activation
 * request when no uid is stored, and sends the log through mSendLog once activation returns a
 * result. A successful live send starts a store pass that replays up to 20 DBStore records one
 * after another, each success triggering the next. A failed live send saves its bytes to DBStore.
 * The callbacks read the instance fields when they run, so calls that overlap on one instance
 * share those fields.
 */
package com.rallara.gameplatform.statistics.base;

import android.content.Context;
import android.util.Log;

import com.rallara.gameplatform.statistics.RallaRaGA;
import com.rallara.gameplatform.statistics.base.info.GameInfo;
import com.rallara.gameplatform.statistics.base.info.LocationInfo;
import com.rallara.gameplatform.statistics.base.info.LogInfo;
import com.rallara.gameplatform.statistics.base.info.MetaData;
import com.rallara.gameplatform.statistics.base.info.ServiceInfo;
import com.rallara.gameplatform.statistics.base.stroe.DBStore;
import com.rallara.gameplatform.statistics.util.GFunction;
import com.statistcs_http.kit.protocolbase.NetDataCallBack;
import com.statistcs_http.kit.protocolbase.NetDataEngine;
import com.statistcs_http.kit.protocolbase.ResponseData;
import com.statistcs_http.kit.protocolbase.ResponseErrorInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SendEventLog
{
  private static final String sdkUrl = "http://gather.stats.example/statisdk/portal01";
  private Context context;
  private String mEventValue;
  private LogRequest logRequest;
  private GameInfo mGameInfo;
  private String mEventId;
  private boolean isFromStore = false;
  /**
   * Caps the stored records replayed in one pass, counted by mSendStoreRecordCount.
   */
  private static final long mMaxSendRecords = 20L;
  private int mSendStoreRecordCount = 0;
  private byte[] curStoreData;
  private static final int ACTIVITYOK = 1;
  private static final int ACTIVITYERROR = 2;
  private static final int SENDLOGOK = 3;
  private static final int SENDLOGERROR = 4;
  private static final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

  public SendEventLog(Context mContext)
  {
    this.context = mContext;
  }

  public void sendToServer(String mEventId, String mEventValue)
  {
    this.mEventId = mEventId;
    this.mEventValue = mEventValue;
    this.isFromStore = false;
    this.mGameInfo = new MetaData(this.context).createGameInfo();
    createDataCollection();
    mSendToServer(this.context, mEventId, mEventValue, null);
  }

  public void sendStoreToServer()
  {
    this.isFromStore = true;
    // Resetting the counter gives each pass a fresh budget of 20 records.
    this.mSendStoreRecordCount = 0;
    sendStoreLogs();
  }

  private void sendStoreLogs()
  {
    // The pass stops when the store is empty, the network is down or 20 records have gone out. For
    // example, with 25 stored, the last 5 wait for the next pass.
    if ((DBStore.getInstance(this.context).getRecordCount() > 0L) && (GFunction.isNetworkConnected(this.context)) && (this.mSendStoreRecordCount < mMaxSendRecords))
    {
      this.curStoreData = DBStore.getInstance(this.context).getNextLog();
      // An empty record does not count toward the cap, and the next one is read at once.
      if (this.curStoreData.length > 0)
      {
        this.mSendStoreRecordCount += 1;
        this.mEventId = "saved data";
        this.mEventValue = "";
        this.mGameInfo = new MetaData(this.context).createGameInfo();
        // The replay request has no data source, so its body comes only from the stored bytes.
        this.logRequest = new LogRequest(this.context, null, this.mGameInfo, this.isFromStore, this.curStoreData);

        mSendToServer(this.context, "", "", this.curStoreData);
      }
      else
      {
        sendStoreLogs();
      }
    }
  }

  private void mSendToServer(final Context context, String eventId, String eventValue, byte[] storeData)
  {
    // Activation is needed whenever the stored uid is empty.
    boolean needActive = new ServiceInfo(context).uid.equals("");
    // no uid yet: activate first, then send the log
    if (needActive)
    {
      NetDataEngine netDataEngine = new NetDataEngine(new NetDataCallBack()
      {
        public void onResult(ResponseData response)
        {
          // The log is sent only after activation completes with a result.
          mSendLog();
        }

        public void onError(ResponseErrorInfo errorInfo)
        {
          if (RallaRaGA.isDebugMode)
            Log.d(context.getPackageName(), "ACTIVITY ERROR");
          // Only a live event is saved here. A replayed record is not saved again.
          if (isFromStore == false)
          {
            logRequest.saveLogByteData();
            if (RallaRaGA.isDebugMode)
              Log.d(context.getPackageName(), mEventId + " event send failed,data have saved!");
          }
        }

        public void onProtocolError(ResponseData response)
        {
          if (RallaRaGA.isDebugMode)
            Log.d(context.getPackageName(), "ACTIVITY ERROR");
          if (isFromStore == false)
          {
            logRequest.saveLogByteData();

            if (RallaRaGA.isDebugMode)
              Log.d(context.getPackageName(), mEventId + " event send failed,data have saved!");
          }
        }
      }
      , context);
      DataCollection collection = new DataCollection(context);
      collection.setGameInfo(this.mGameInfo);
      // The activation request carries storeData, which is null for a live event.
      ActiveRequest activeRequest = new ActiveRequest(context, collection, this.mGameInfo, storeData);
      activeRequest.setmUrl(sdkUrl);
      netDataEngine.setmRequest(activeRequest);
      ActiveResponse activeResponse = new ActiveResponse(context);
      netDataEngine.setmResponse(activeResponse);
      netDataEngine.connection();
    }
    else
    {

      mSendLog();
    }
  }

  private void mSendLog()
  {
    NetDataEngine netDataEngine = new NetDataEngine(new NetDataCallBack()
    {
      public void onResult(ResponseData response)
      {
        if (RallaRaGA.isDebugMode)
          Log.d(context.getPackageName(), mEventId + " event send ok!");
        // After a live event succeeds a new store pass starts. After a replayed one the pass moves
        // on to the next record.
        if (isFromStore == false)
          sendStoreToServer();
        else
          sendStoreLogs();
      }

      public void onError(ResponseErrorInfo errorInfo)
      {
        if (RallaRaGA.isDebugMode)
          Log.d(context.getPackageName(), mEventId + " event send failed,data have saved!");
        // On failure no further send follows, so a running store pass stops here.
        if (isFromStore == false)
          logRequest.saveLogByteData();
      }

      public void onProtocolError(ResponseData response)
      {
        if (RallaRaGA.isDebugMode)
          Log.d(context.getPackageName(), mEventId + " event send failed,data have saved!");
        if (isFromStore == false)
          logRequest.saveLogByteData();
      }
    }
    , this.context);
    // logRequest must already be set, by createDataCollection or sendStoreLogs, before this runs.
    this.logRequest.setmUrl(sdkUrl);
    netDataEngine.setmRequest(this.logRequest);
    LogResponse logResponse = new LogResponse(this.context);
    netDataEngine.setmResponse(logResponse);
    netDataEngine.connection();
  }

  private void createDataCollection()
  {
    // The log time is the current epoch milliseconds taken from Calendar.
    long curDate = getUTCTimeMillis();
    LogInfo logInfo = new LogInfo();
    logInfo.setLogTime(curDate);
    logInfo.setEventId(this.mEventId);
    logInfo.setEventValue(this.mEventValue);
    LocationInfo locationInfo = new LocationInfo();
    DataCollection dataSource = new DataCollection(this.context);
    dataSource.setGameInfo(this.mGameInfo);
    dataSource.setLogInfo(logInfo);
    dataSource.setLocationInfo(locationInfo);
    // isFromStore is false on this path, so the request builds its body from this data source.
    logRequest = new LogRequest(this.context, dataSource, this.mGameInfo, this.isFromStore, null);
  }

  public static long getUTCTimeMillis()
  {
    return Calendar.getInstance().getTimeInMillis();
  }

  public static String getGMTTime(String s)
  {
    String gmt = null;
    try
    {
      // The string is parsed as "yyyy-MM-dd HH:mm" in the default zone. Input that cannot be
      // parsed leaves the result null.
      Date date = format.parse(s);
      // A clone is used so the shared static format keeps the default zone. In a UTC+8 zone, for
      // example, the output is eight hours earlier than the input.
      DateFormat gmtFormat = (DateFormat) format.clone();
      gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT-0"));
      gmt = gmtFormat.format(date);
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    return gmt;
  }
}
