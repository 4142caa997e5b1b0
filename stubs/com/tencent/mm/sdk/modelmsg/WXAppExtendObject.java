// Stand-in for the old WeChat SDK's WXAppExtendObject, which is not served; only the field this app reads.
package com.tencent.mm.sdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
