/*
 * Describes an "fl_mission" event whose JSON payload holds one missionId; the payload is built
 * once in the constructor and getEventJsonValue hands back that same object.
 */
package com.rallara.gameplatform.statistics.event.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MissionEventEntity  extends BaseEventEntity{
    JSONObject jObject;
    public MissionEventEntity(String missionId){
        this.eventId = "fl_mission";
        jObject = new JSONObject();
        try {
            jObject.put("missionId",missionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getEventJsonValue() {
        return jObject;
    }
}
