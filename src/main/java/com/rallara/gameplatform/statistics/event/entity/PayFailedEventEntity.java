/*
 * Describes an "fl_payFailed" event carrying orderId and reason; the values go into a JSONObject
 * in the constructor, where a null argument leaves its key out, and getEventJsonValue returns that
 * object.
 */
package com.rallara.gameplatform.statistics.event.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFailedEventEntity extends BaseEventEntity {
    JSONObject jObject;
    public PayFailedEventEntity(String orderId, String reason) {
        this.eventId = "fl_payFailed";
        jObject = new JSONObject();
        try {
            jObject.put("orderId",orderId);
            jObject.put("reason",reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getEventJsonValue() {
        return jObject;
    }
}
