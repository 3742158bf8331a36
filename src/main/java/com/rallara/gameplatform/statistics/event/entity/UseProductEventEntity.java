/*
 * Describes an "fl_use" event holding item and number as strings; the JSONObject is built once in
 * the constructor, and getEventJsonValue returns it as it is.
 */
package com.rallara.gameplatform.statistics.event.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消耗物品
 * */
public class UseProductEventEntity extends BaseEventEntity {

    JSONObject jObject;
    public UseProductEventEntity(String item,String number){
        this.eventId = "fl_use";
        jObject = new JSONObject();
        try {
            jObject.put("item",item);
            jObject.put("number",number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getEventJsonValue() {
        return jObject;
    }
}
