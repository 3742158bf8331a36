/*
 * Describes an "fl_reward" event with vcAmount, reason and type fields; the constructor stores
 * them in one JSONObject, printing any JSONException, and getEventJsonValue returns that object,
 * not a copy.
 */
package com.rallara.gameplatform.statistics.event.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardEventEntity  extends BaseEventEntity {
    JSONObject jObject;
    public RewardEventEntity(String vcAmount,String reason,String type){
        this.eventId = "fl_reward";
        jObject = new JSONObject();
        try {
            jObject.put("vcAmount",vcAmount);
            jObject.put("reason",reason);
            jObject.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getEventJsonValue() {
        return jObject;
    }
}
