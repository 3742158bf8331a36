/*
 * Builds the JSON body of a statistics request and turns it into compressed, encrypted bytes.
 * mGetDataBytes assembles a head and service, mobile, game, SDK, account, location and log
 * sections from dataSource and static info classes. The section builders also copy the app,
 * company, channel, account, server and event ids into fields, which checkNeedFields then
 * validates. getDataBytes either decrypts stored bytes or builds fresh ones, and encode compresses
 * and encrypts the result for sending. saveLogByteData writes the same form into DBStore so it can
 * be replayed later with isFromStore set.
 */
package com.rallara.gameplatform.statistics.base;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.rallara.gameplatform.statistics.RallaRaGA;
import com.rallara.gameplatform.statistics.base.info.AccountInfo;
import com.rallara.gameplatform.statistics.base.info.GameInfo;
import com.rallara.gameplatform.statistics.base.info.LocationInfo;
import com.rallara.gameplatform.statistics.base.info.LogInfo;
import com.rallara.gameplatform.statistics.base.info.MobileInfo;
import com.rallara.gameplatform.statistics.base.info.SdkInfo;
import com.rallara.gameplatform.statistics.base.info.ServiceInfo;
import com.rallara.gameplatform.statistics.base.stroe.DBStore;
import com.statistcs_http.kit.file.FileUtil;
import com.statistcs_http.kit.protocolbase.RequestData;
import com.statistcs_http.kit.secret.SimpleCipher;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FlRequestBase extends RequestData
{
  private String mAppkey = "";
  private String mAppid = "";
  private String mCompanyid = "";
  private String mChannelID = "";
  private String mAccountId = "";
  private String mServerId = "";
  private String mEventId = "";
  /**
   * When true, the body comes from curStoreData instead of being built from dataSource.
   */
  private boolean isFromStore;
  /**
   * Bytes as read back from DBStore, still compressed and encrypted, in the form saveLogByteData
   * writes.
   */
  private byte[] curStoreData;
  /**
   * Holds the last validation message, which checkNeedFields also shows as a toast.
   */
  private String mMessage = "";
  private Handler handler;

  public DataCollection dataSource = null;
  private Context context;

  /**
   * gameInfo is not kept. The body reads game fields from dataSource when it is built.
   */
  public FlRequestBase(Context context, DataCollection dataSource, GameInfo gameInfo, boolean isFromStore, byte[] curStoreData)
  {
    this.dataSource = dataSource;
    this.isFromStore = isFromStore;
    this.context = context;
    this.curStoreData = curStoreData;
  }

  public String getServerUrl()
  {
    return this.mUrl;
  }

  public byte[] encode()
  {
    // For a replayed request these are the decrypted stored bytes, so encode encrypts them again
    // for sending.
    byte[] data = getDataBytes();
    if (data != null)
      return SimpleCipher.ecryptAfterCompressData(data);
    return null;
  }

  public void saveLogByteData()
  {
    // Builds the body from dataSource rather than curStoreData. A null result (no action, a build
    // error or a failed check) means nothing is stored.
    byte[] data = mGetDataBytes();
    if (data == null)
      return;
    byte[] encryptData = SimpleCipher.ecryptAfterCompressData(data);
    DBStore.getInstance(context).addOneLog(encryptData);
  }

  public byte[] getDataBytes()
  {
    // Stored bytes that fail to decrypt or decompress yield null, so the replay has no body.
    if (isFromStore)
      try
      {
        return SimpleCipher.decompressAfterdecrypt(this.curStoreData);
      }
      catch (Exception e)
      {
        return null;
      }
    return mGetDataBytes();
  }

  public byte[] mGetDataBytes()
  {
    // With no action there is no command for the head, so no body is built.
    if (this.mAction == null)
      return null;
    try
    {
      JSONObject jsonTmp = getHead(new JSONObject());
      jsonTmp.put("serviceInfo", getServiceJson());
      jsonTmp.put("mobileInfo", getMobileJson());
      jsonTmp.put("gameInfo", getGameInfoJson());
      jsonTmp.put("sdkInfo", getSdkInfoJson());
      jsonTmp.put("accountInfo", getAccountInfoJson());
      jsonTmp.put("locationInfo", getLocationInfoJson());
      jsonTmp.put("logInfo", getLogInfo());
      // This section is optional: a subclass that returns null leaves the commandInfo key out.
      JSONObject commandJobj = getCommandInfo();
      if (commandJobj != null)
        jsonTmp.put("commandInfo", commandJobj);
      // Bodies under 4000 characters may be logged. Longer ones are written to a file named cache
      // under FileUtil's save path instead of being logged.
      if (jsonTmp.toString().length() < 4000)
      {
        if (RallaRaGA.isPrintHttpData)
          Log.d("FlRequest", jsonTmp.toString());
      }
      else
      {
        byte[] b = jsonTmp.toString().getBytes("UTF-8");
        FileUtil.createNewFile(FileUtil.getSavePath() + "cache", b);
      }

      // This check must run after the section builders because it reads the ids they copied into
      // fields. If it fails, control falls through to return null.
      if (checkNeedFields())
      {
        return jsonTmp.toString().getBytes("UTF-8");
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }catch (Exception e)
    {
        e.printStackTrace();
    }
    return null;
  }

  protected abstract JSONObject getCommandInfo();

  /**
   * The command key carries mAction, which mGetDataBytes has already checked is non-null.
   */
  protected final JSONObject getHead(JSONObject head) throws JSONException
  {
    head.put("command", this.mAction);
    return head;
  }

  protected final JSONObject getMobileJson()
          throws JSONException
  {
    MobileInfo mMobileInfo = this.dataSource.getMobileInfo();
    JSONObject retObject = new JSONObject();

    retObject.put("countryCode", mMobileInfo.getCountryCode());
    retObject.put("lang", mMobileInfo.getLanguage());
    retObject.put("serviceProvider", mMobileInfo.getServiceProvider() + "");
    retObject.put("macAddr", mMobileInfo.getMacAddr());
    retObject.put("imei", mMobileInfo.getIMEI());
    retObject.put("imsi", mMobileInfo.getIMSI());
    retObject.put("dtn", mMobileInfo.getDtn());
    retObject.put("brandName", mMobileInfo.getBrandName());
    retObject.put("serial", mMobileInfo.getSerial());
    retObject.put("dvid", mMobileInfo.getDvid());
    retObject.put("idfa", mMobileInfo.getIdfa());
    retObject.put("idfv", mMobileInfo.getIdfv());
    retObject.put("screenResolution", mMobileInfo.getScreenResolution());
    retObject.put("machine", mMobileInfo.getMachine());
    retObject.put("osName", mMobileInfo.getOS());
    retObject.put("osVerison", mMobileInfo.getOSVersion());
    retObject.put("osCode", mMobileInfo.getOsCode());
    retObject.put("jailbreak", mMobileInfo.getJailbreak() + "");
    return retObject;
  }

  protected final JSONObject getSdkInfoJson()
          throws JSONException
  {
    JSONObject retObject = new JSONObject();
    retObject.put("test", SdkInfo.getTest() + "");
    retObject.put("logVersion", SdkInfo.getLogVersion());
    retObject.put("sdkVersion", SdkInfo.getSDKVersion());
    return retObject;
  }

  protected final JSONObject getServiceJson()
          throws JSONException
  {
    JSONObject retObject = new JSONObject();
    ServiceInfo mServiceInfo = this.dataSource.getServiceInfo();
    mServiceInfo.ReloadServiceInfo(this.dataSource.Context());
    retObject.put("activeTime", mServiceInfo.activeTime);
    retObject.put("uid", mServiceInfo.uid);
    return retObject;
  }

  protected final JSONObject getGameInfoJson()
          throws JSONException
  {
    JSONObject retObject = new JSONObject();
    GameInfo gameInfo = this.dataSource.getGameInfo();
    // These ids are kept in fields as well as in the JSON because checkNeedFields validates them
    // after the build.
    this.mAppkey = gameInfo.getAppKey();
    this.mAppid = gameInfo.getAppId();
    this.mCompanyid = gameInfo.getCompanyId();
    this.mChannelID = gameInfo.getChannelId();
    retObject.put("appkey", this.mAppkey);
    retObject.put("appid", this.mAppid);
    retObject.put("companyid", this.mCompanyid);
    retObject.put("gameversion", gameInfo.getGameVersion());
    retObject.put("channelId", this.mChannelID);
    return retObject;
  }

  protected final JSONObject getAccountInfoJson()
          throws JSONException
  {
    JSONObject retObject = new JSONObject();

    // mAccountId and mServerId are saved for checkNeedFields, while the other account values are
    // only sent.
    this.mAccountId = AccountInfo.getAccountID();
    retObject.put("accountId", this.mAccountId);
    retObject.put("accountName", AccountInfo.getAccountName());
    retObject.put("accounType", AccountInfo.getAccountType());

    this.mServerId = AccountInfo.getServerID();
    retObject.put("serverId", this.mServerId);
    retObject.put("roleId", AccountInfo.getRoleID());
    retObject.put("roleName", AccountInfo.getRoleName());
    retObject.put("level", AccountInfo.getLevel() + "");
    return retObject;
  }

  protected final JSONObject getLocationInfoJson()
          throws JSONException
  {
    JSONObject retObject = new JSONObject();
    LocationInfo locationInfo = this.dataSource.getLocationInfo();
    // Without location info this section is an empty object rather than a missing key.
    if (locationInfo != null)
    {
      retObject.put("net", locationInfo.getNet());
      retObject.put("gps", locationInfo.getGPS());
    }
    return retObject;
  }

  protected final JSONObject getLogInfo()
          throws JSONException
  {
    JSONObject retObject = new JSONObject();
    LogInfo logInfo = this.dataSource.getLogInfo();
    // With no log info mEventId stays empty. checkNeedFields then accepts the body even when the
    // account or server id is missing.
    if (logInfo != null)
    {
      this.mEventId = logInfo.getEventId();
      retObject.put("eventId", this.mEventId);
      retObject.put("eventValue", logInfo.getEventValue());
      retObject.put("logTime", logInfo.getLogTime());
    }
    return retObject;
  }

  private boolean checkNeedFields()
  {
    // With no global context no check runs and the body is accepted.
    if (RallaRaGA.getContext() == null)
      return true;
    String stringNeed = "";
    int number = 1;
    if (this.mAppkey.equals(""))
    {
      stringNeed = stringNeed + "\n" + number + "、请配置飞流的AppKey";
      number++;
    }
    if (this.mAppid.equals(""))
    {
      stringNeed = stringNeed + "\n" + number + "、请配置飞流的AppId";
      number++;
    }
    if (this.mCompanyid.equals(""))
    {
      stringNeed = stringNeed + "\n" + number + "、请配置飞流的CompanyId";
      number++;
    }
    // A channel id of "-1" counts as unset, the same as an empty one.
    if ((this.mChannelID.equals("")) || (this.mChannelID.equals("-1")))
    {
      stringNeed = stringNeed + "\n" + number + "、请配置飞流的渠道号";
      number++;
    }
    // init, active and logout events need no account or server
    if ((this.mEventId.equals("fl_init")) || (this.mEventId.equals("fl_active")) || (this.mEventId.equals("fl_logout")))
    {
      // For these events only the four configuration ids matter. Any missing one rejects the body
      // with a toast.
      if (stringNeed.equals(""))
        return true;
      this.mMessage = ("参数配置错误" + stringNeed);
      Toast.makeText(this.context, this.mMessage, Toast.LENGTH_SHORT).show();
      return false;
    }

    if (this.mAccountId.equals(""))
    {
      stringNeed = stringNeed + "\n" + number + "、请设置用户帐号ID";
      number++;
    }

    if (this.mServerId.equals(""))
    {
      stringNeed = stringNeed + "\n" + number + "、请设置用户登录的区服";
      number++;
    }
    // An empty event id skips the rejection, so a body with missing items is still returned.
    if ((!stringNeed.equals("")) && (!this.mEventId.equals("")))
    {
      this.mMessage = ("参数配置错误" + stringNeed);
      Toast.makeText(this.context, this.mMessage, Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }
}
