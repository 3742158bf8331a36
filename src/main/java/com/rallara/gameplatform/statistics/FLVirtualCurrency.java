/*
 * Static entry points report virtual-currency payments and rewards, and each builds an event
 * entity and calls its send. payRequest stores a non-null order id in RallaRaGA.mOrderId. When a
 * context is set, paySuccess and payFailed send only if checkNeedFields accepts the order id and
 * finds a stored one, so payRequest must be called first. Rejections appear as short toasts posted
 * through a Handler.
 */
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
  public static void payRequest(String orderId, String iapId, String type, String payChannel, String cAmount, String vcAmount, String vcType)
  {
    // A null order id is sent as an empty string and leaves the stored id unchanged.
    if (orderId != null)
      RallaRaGA.mOrderId = orderId;
    else
      orderId = "";
    PayRequestEventEntity requestEntity = new PayRequestEventEntity(orderId, iapId, type, payChannel, cAmount, vcAmount, vcType);
    requestEntity.send();
  }

  public static void paySuccess(String orderId)
  {
    if (checkNeedFields(orderId))
    {
      PaySuccEventEntity succEntity = new PaySuccEventEntity(orderId);
      succEntity.send();
    }
  }

  public static void payFailed(String orderId, String failedResult)
  {
    if (checkNeedFields(orderId))
    {
      PayFailedEventEntity failedEntity = new PayFailedEventEntity(orderId, failedResult);
      failedEntity.send();
    }
  }

  public static void reward(String vcAmount, String reason, String type)
  {
    RewardEventEntity rewardEntity = new RewardEventEntity(vcAmount, reason, type);
    rewardEntity.send();
  }

  private static boolean checkNeedFields(String orderId)
  {
    // With no global context there is nowhere to show a toast, so every check is skipped and the
    // event is sent.
    if (RallaRaGA.getContext() == null)
      return true;
    if (orderId == null)
      orderId = "";
    if (orderId.equals(""))
    {
      new Handler().post(new Runnable()
      {
        public void run()
        {
          Toast.makeText(RallaRaGA.getContext(), "订单号不能为空！", Toast.LENGTH_SHORT).show();
        }
      });
      return false;
    }
    // An empty stored id is taken to mean payRequest has not run. The event is dropped, and a
    // toast asks the caller to call payRequest first.
    if (RallaRaGA.mOrderId.equals(""))
    {
      new Handler().post(new Runnable()
      {
        public void run()
        {
          Toast.makeText(RallaRaGA.getContext(), "调用逻辑错误,请先调用payRequest事件！", Toast.LENGTH_SHORT).show();
        }
      });
      return false;
    }
    return true;
  }
}
