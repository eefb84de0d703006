/*
 * One analytics event: an id, an optional params string, a high-level flag, and its creation time
 * in whole seconds.
 */
package com.valnetec.analyse;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyseEvent {
    String eventId;
    String params;
    boolean highLevel;
    long time;

    public AnalyseEvent(String eventId, String params, boolean highLevel) {
        this.eventId = eventId;
        this.params = params;
        this.highLevel = highLevel;
        // Integer division drops the milliseconds, so 1700000000123 ms gives 1700000000.
        this.time = System.currentTimeMillis() / 1000L;
    }

    /**
     * highLevel is not written, and time goes out as a string. A null params leaves the key out.
     */
    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.eventId);
        json.put("params", this.params);
        json.put("time", String.valueOf(this.time));
        return json;
    }
}
