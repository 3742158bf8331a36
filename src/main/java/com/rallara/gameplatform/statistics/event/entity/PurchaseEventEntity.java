/*
 * Describes an "fl_purchase" event with item, number, priceInVC and VCType fields, all kept as the
 * strings passed in; the constructor fills the JSONObject once and getEventJsonValue returns it
 * unchanged.
 */
package com.rallara.gameplatform.statistics.event.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseEventEntity extends BaseEventEntity {

    JSONObject jObject;
    public PurchaseEventEntity(String item, String number, String priceInVC, String VCType) {
        this.eventId = "fl_purchase";
        jObject = new JSONObject();
        try {
            jObject.put("item",item);
            jObject.put("number",number);
            jObject.put("priceInVC",priceInVC);
            jObject.put("VCType",VCType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getEventJsonValue() {
        return jObject;
    }
}
