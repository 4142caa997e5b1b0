// Stand-in for the old WeChat SDK's WXWebpageObject, which is not served; only the field this app sets.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
