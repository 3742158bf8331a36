/*
 * Describes an "fl_payRequest" event with seven string fields, orderId through vcType, filled into
 * one JSONObject in the constructor and returned by getEventJsonValue. Amounts are stored as the
 * strings given, not parsed; if a put throws, the exception is printed and the later fields are
 * skipped.
 */
package com.rallara.gameplatform.statistics.event.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值请求
 * */
public class PayRequestEventEntity extends BaseEventEntity {
    JSONObject jObject;
    public PayRequestEventEntity(String orderId,String iapId,String type,String payChannel,String cAmount,String vcAmount,String vcType){
        this.eventId = "fl_payRequest";
        jObject = new JSONObject();
        try {
            jObject.put("orderId",orderId);
            jObject.put("iapId",iapId);
            jObject.put("type",type);
            jObject.put("payChannel",payChannel);
            jObject.put("cAmount",cAmount);
            jObject.put("vcAmount",vcAmount);
            jObject.put("vcType",vcType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getEventJsonValue() {
        return jObject;
    }
}
