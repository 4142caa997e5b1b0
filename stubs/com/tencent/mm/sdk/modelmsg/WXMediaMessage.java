// Stand-in for the old WeChat SDK's WXMediaMessage, which is not served; only the fields this app
// uses. IMediaObject is the type of what the message carries (web page, app data).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public String messageExt;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
