/*
 * Describes an "fl_missionSucc" event holding a missionId, built once in the constructor;
 * getEventJsonValue returns the same JSONObject on each call, so changes a caller makes to it
 * persist.
 */
package com.rallara.gameplatform.statistics.event.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MissionSuccEventEntity extends BaseEventEntity {

    JSONObject jObject;

    public MissionSuccEventEntity(String missionId){
        this.eventId = "fl_missionSucc";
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
