/*
 * One event's id, its value as JSON text, and its time in milliseconds; the strings start empty
 * and logTime starts at 0.
 */
package com.rallara.gameplatform.statistics.base.info;

public class LogInfo {
	private String eventId = "";
	private String eventValue = "";
	private long logTime;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventValue() {
		return eventValue;
	}

	public void setEventValue(String eventValue) {
		this.eventValue = eventValue;
	}

	public long getLogTime() {
		return logTime;
	}

	public void setLogTime(long logTime) {
		this.logTime = logTime;
	}
}
