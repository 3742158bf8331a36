package com.rallara.gameplatform.statistics.event.entity;

import com.rallara.gameplatform.statistics.RallaRaGA;
import com.rallara.gameplatform.statistics.base.SendEventLog;

import org.json.JSONObject;

/**
 * An event: its id and its JSON value are sent by send().
 */
public abstract class BaseEventEntity {
    protected String eventId;

    public abstract JSONObject getEventJsonValue();

    public void send() {
        new SendEventLog(RallaRaGA.getContext()).sendToServer(eventId, getEventJsonValue().toString());
    }
}
