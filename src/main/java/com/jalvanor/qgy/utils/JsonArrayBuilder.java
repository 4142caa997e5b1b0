/*
 * Joins JSON fragments with commas and wraps them in brackets. getJson changes the stored text, so
 * call it once, after the last append.
 */
package com.jalvanor.qgy.utils;

/**
 * 包装json
 */
public class JsonArrayBuilder {

	private String json = "";

	private String arrayOpen = "[";

	private int count;

	public String getJson() {
		json += "]";
		json = arrayOpen + json;
		return json;

	}

	public void append(String entityJson) {
		this.count++;
		if (this.count != 1) {
			this.json += ",";
		}
		this.json += entityJson;
	}
	
	public void printTestJson() {
		for (int i=0; i<1; i++) {
			this.append("{\"count\":"+i);
			this.append("\"shoppingCartId\":\"shopCart"+i+"\"}");
		}
		LogUtil.debug("test.getjson:"+this.getJson());
	}

}
