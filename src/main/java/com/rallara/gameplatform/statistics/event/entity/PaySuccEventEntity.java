/*
 * Describes an "fl_paySucc" event with one orderId field; the JSON is built in the constructor and
 * getEventJsonValue returns that same instance on every call.
 */
package com.rallara.gameplatform.statistics.event.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值成功
 * */
public class PaySuccEventEntity  extends BaseEventEntity {

    JSONObject jObject;
    public PaySuccEventEntity(String orderId){
        this.eventId = "fl_paySucc";
        jObject = new JSONObject();
        try {
            jObject.put("orderId",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getEventJsonValue() {
        return jObject;
    }
}
