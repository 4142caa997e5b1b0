/*
 * Holds public string constants, each set to a literal equal to its field name without the
 * trailing "Key". As static final String literals they are compile-time constants, so classes that
 * use them get the value inlined when compiled and must be rebuilt after a value changes.
 */
package com.jalvanor.qgy.config;

public class ConfigKeys {
	
	/**
	 * The qgysy numbers are spread over the class: 15, 16 and 18 to 20 here, 17 and 21 below, 1 to
	 * 9 and 13 to 14 further down; 10 to 12 have no constant.
	 */
	public static final String qgysy15Key = "qgysy15";
	public static final String qgysy16Key = "qgysy16";
	public static final String qgysy18Key = "qgysy18";
	public static final String qgysy19Key = "qgysy19";
	public static final String qgysy20Key = "qgysy20";
	
	public static final String qgysy17Key = "qgysy17";
	
	/**
	 * qgysyPrefix and qgysyRoot both hold "qgysy", which is the start of every numbered qgysy key;
	 * they are separate fields, so editing one leaves the other as it was.
	 */
	public static final String qgysyPrefix = "qgysy";
	public static final String qgysy21Key = "qgysy21";
	
	public static final String qgyscKey = "qgysc";
	
	public static final String qgyqgx1Key = "qgyqgx1";
	public static final String qgyqgx2Key = "qgyqgx2";

	public static final String qgywd1Key = "qgywd1";
	public static final String qgywd2Key = "qgywd2";
	public static final String qgywd3Key = "qgywd3";
	public static final String qgywd4Key = "qgywd4";
	public static final String qgywd5Key = "qgywd5";
	public static final String qgywd6Key = "qgywd6";
	public static final String qgywd7Key = "qgywd7";
	public static final String qgywd8Key = "qgywd8";
	public static final String qgywd9Key = "qgywd9";
	public static final String qgywd10Key = "qgywd10";
	public static final String qgywd11Key = "qgywd11";
	
	public static final String qgyzc1Key = "qgyzc1";
	
	public static final String qgyzc2Key = "qgyzc2";
	public static final String qgyzc3Key = "qgyzc3";
	public static final String qgyzc4Key = "qgyzc4";
	public static final String qgyzc5Key = "qgyzc5";

	public static final String qgysy1Key = "qgysy1";
	public static final String qgysy2Key = "qgysy2";
	public static final String qgysy3Key = "qgysy3";
	public static final String qgysy4Key = "qgysy4";
	public static final String qgysy5Key = "qgysy5";
	public static final String qgysy6Key = "qgysy6";
	public static final String qgysy7Key = "qgysy7";
	public static final String qgysy8Key = "qgysy8";
	public static final String qgysyRoot = "qgysy";
	public static final String qgysy9Key = "qgysy9";
	
	public static final String qgyfx1Key = "qgyfx1"; 
	
	public static final String qgysy13Key = "qgysy13";
	public static final String qgysy14Key = "qgysy14";

	

}
