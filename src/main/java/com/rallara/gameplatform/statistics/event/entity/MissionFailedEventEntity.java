/*
 * Describes an "fl_missionFailed" event with missionId and reason; the constructor fills the JSON
 * once, printing any JSONException and keeping the fields already added, and getEventJsonValue
 * returns it.
 */
package com.rallara.gameplatform.statistics.event.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MissionFailedEventEntity  extends BaseEventEntity{
    JSONObject jObject;
    public MissionFailedEventEntity(String missionId,String reason){
        this.eventId = "fl_missionFailed";
        jObject = new JSONObject();
        try {
            jObject.put("missionId",missionId);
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
