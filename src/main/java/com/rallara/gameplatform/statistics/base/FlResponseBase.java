/*
 * Decodes and parses server responses. decode caches the raw bytes, strips the header, then
 * decrypts and decompresses. parse turns the result into iRootJsonNode and logs it or saves it to
 * a file. It then reads the command, the result code and tips, and the service info before the
 * subclass's fetchData. fetchServiceInfo persists the returned activeTime, uid and
 * resourceUpdateTime through writeServiceInfo.
 */
package com.rallara.gameplatform.statistics.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rallara.gameplatform.statistics.RallaRaGA;
import com.rallara.gameplatform.statistics.base.info.ServiceInfo;
import com.rallara.gameplatform.statistics.util.GLogUtils;
import com.statistcs_http.kit.file.FileUtil;
import com.statistcs_http.kit.protocolbase.ResponseData;
import com.statistcs_http.kit.secret.SimpleCipher;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FlResponseBase extends ResponseData
{
  protected JSONObject iRootJsonNode = null;
  protected Context mContext = null;

  public FlResponseBase(Context context)
  {
    this.mContext = context;
  }

  public byte[] decode(byte[] encodeData)
  {
    // storeCache gets the still-encoded bytes before any decoding step can fail.
    storeCache(encodeData);
    try
    {
      // Any failure in removing the header, decrypting or decompressing is printed, and the method
      // returns null.
      return SimpleCipher.decompressAfterdecrypt(SimpleCipher.cancelHead(encodeData));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public void parse(byte[] data)
  {
    if (data == null)
      return;
    if (data.length == 0)
      return;
    // Data that initJsonObject cannot turn into JSON leaves the root null and stops parsing.
    this.iRootJsonNode = initJsonObject(data);
    if (this.iRootJsonNode == null)
      return;
    // Responses under 4000 characters may be logged. Longer ones are written to the cache file
    // instead.
    if (this.iRootJsonNode.toString().length() < 4000)
    {
      if (RallaRaGA.isPrintHttpData)
        Log.d("FlRequest", this.iRootJsonNode.toString());
    }
    else
    {
      try
      {
        FileUtil.createNewFile(FileUtil.getSavePath() + "cache", this.iRootJsonNode.toString().getBytes("UTF-8"));
        if (RallaRaGA.isPrintHttpData)
          Log.d("FlRequest", "save succed log at : " + FileUtil.getSavePath() + "/cache");
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
        if (RallaRaGA.isPrintHttpData)
          Log.d("FlRequest", "saveError log at : " + FileUtil.getSavePath() + "/cache");
      }
    }
    // The fetch steps run in order inside one try. A JSONException in one step skips the rest,
    // including fetchData.
    try
    {
      fetchCommand();
      fetchResult();
      fetchServiceInfo();
      fetchData();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      GLogUtils.d("FlRequest", "fetchCommand:error");
    }
  }

  protected abstract void fetchData();

  protected void fetchCommand()
          throws JSONException
  {
    if (this.iRootJsonNode.has("command"))
      this.command = this.iRootJsonNode.getString("command");
  }

  protected void fetchResult()
          throws JSONException
  {
    if (this.iRootJsonNode.has("result"))
    {
      JSONObject resultNode = this.iRootJsonNode.getJSONObject("result");
      if (resultNode == null)
        return;
      if (resultNode.has("code"))
        this.code = resultNode.getInt("code");
      if (resultNode.has("tips"))
        this.tips = resultNode.getString("tips");
    }
  }

  protected void fetchServiceInfo()
          throws JSONException
  {
    if (this.iRootJsonNode.has("serviceInfo"))
    {
      JSONObject rootServiceInfoJsonNode = this.iRootJsonNode.getJSONObject("serviceInfo");
      // A fresh ServiceInfo is filled here. Fields absent from the response keep whatever the
      // constructor set.
      ServiceInfo mService = new ServiceInfo(this.mContext);
      if (rootServiceInfoJsonNode.has("resourceUpdateTime"))
        mService.resourceUpdateTime = rootServiceInfoJsonNode.getString("resourceUpdateTime");
      if (rootServiceInfoJsonNode.has("activeTime"))
        mService.activeTime = rootServiceInfoJsonNode.getString("activeTime");
      String tmpUID = null;
      if (rootServiceInfoJsonNode.has("uid"))
        tmpUID = rootServiceInfoJsonNode.getString("uid");
      // A missing or empty uid is stored as an empty string, never as null.
      if (TextUtils.isEmpty(tmpUID))
        mService.uid = "";
      else
        mService.uid = tmpUID;
      mService.writeServiceInfo(this.mContext);
    }
  }
}
