package com.rallara.gameplatform.statistics;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.rallara.gameplatform.statistics.event.entity.PayFailedEventEntity;
import com.rallara.gameplatform.statistics.event.entity.PayRequestEventEntity;
import com.rallara.gameplatform.statistics.event.entity.PaySuccEventEntity;
import com.rallara.gameplatform.statistics.event.entity.RewardEventEntity;

public class FLVirtualCurrency
{
  public static void payRequest(String orderId, String virtualCoinTypeId, String virtualCoinTypeName, String virtualCoinCount, String itemId, String itemName, String itemDetail)
  {
    String id = orderId;
    if (id != null)
      RallaRaGA.mOrderId = id;
    else
      orderId = "";
    PayRequestEventEntity requestEntity = new PayRequestEventEntity(orderId, virtualCoinTypeId, virtualCoinTypeName, virtualCoinCount, itemId, itemName, itemDetail);
    requestEntity.send();
  }

  public static void paySuccess(String orderId)
  {
    if (chekcNeedFields(orderId))
    {
      PaySuccEventEntity succEntity = new PaySuccEventEntity(orderId);
      succEntity.send();
    }
  }

  public static void payFailed(String orderId, String failedResult)
  {
    if (chekcNeedFields(orderId))
    {
      PayFailedEventEntity failedEntity = new PayFailedEventEntity(orderId, failedResult);
      failedEntity.send();
    }
  }

  public static void reward(String virtualCoinTypeId, String virtualCoinTypeName, String virtualCoinCount)
  {
    RewardEventEntity rewardEntity = new RewardEventEntity(virtualCoinTypeId, virtualCoinTypeName, virtualCoinCount);
    rewardEntity.send();
  }

  private static boolean chekcNeedFields(final String orderId)
  {
    if (RallaRaGA.getContext() == null)
      return true;
    String id = orderId;
    if (id == null)
      id = "";
    if (id.equals(""))
    {
      new Handler().post(new Runnable()
      {
        public void run()
        {
          Toast.makeText(RallaRaGA.getContext(), "订单号不能为空！", 0).show();
        }
      });
      return false;
    }
    if (RallaRaGA.mOrderId.equals(""))
    {
      new Handler().post(new Runnable()
      {
        public void run()
        {
          Toast.makeText(RallaRaGA.getContext(), "调用逻辑错误,请先调用payRequest事件！", 0).show();
        }
      });
      return false;
    }
    return true;
  }
}
