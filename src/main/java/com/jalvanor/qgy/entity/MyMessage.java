/*
 * Holds one message record as nine String fields with plain getters and setters and no logic.
 * Because every field is a String, the gift amount, time and read flag get no type checks. Callers
 * parse them and null-check each one, since all of them start as null.
 */
package com.jalvanor.qgy.entity;

public class MyMessage{

	private String msgUserId;
	private String msgDetailId;
	private String msgReferenceId;
	private String msgType;
	private String msgGiftAmount;
	private String msgTitle;
	private String msgContent;
	private String msgTime;
	/**
	 * Read state is kept as text, so a check must compare strings; an unset record returns null
	 * here, not false.
	 */
	private String isReaded;
	
	public String getMsgUserId() {
		return msgUserId;
	}
	public void setMsgUserId(String msgUserId) {
		this.msgUserId = msgUserId;
	}
	public String getMsgDetailId() {
		return msgDetailId;
	}
	public void setMsgDetailId(String msgDetailId) {
		this.msgDetailId = msgDetailId;
	}
	public String getMsgReferenceId() {
		return msgReferenceId;
	}
	public void setMsgReferenceId(String msgReferenceId) {
		this.msgReferenceId = msgReferenceId;
	}
	public String getMsgType() {
		return msgType;
	}
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	public String getMsgGiftAmount() {
		return msgGiftAmount;
	}
	public void setMsgGiftAmount(String msgGiftAmount) {
		this.msgGiftAmount = msgGiftAmount;
	}
	public String getMsgTitle() {
		return msgTitle;
	}
	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}
	public String getMsgContent() {
		return msgContent;
	}
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	public String getMsgTime() {
		return msgTime;
	}
	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}
	public String getIsReaded() {
		return isReaded;
	}
	public void setIsReaded(String isReaded) {
		this.isReaded = isReaded;
	}
	
	
}
