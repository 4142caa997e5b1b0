/*
 * A Runnable posted by openH5Game when the signed URL is not used. run loads the URL unchanged
 * into the shared static JavaScriptinterface.mWebView.
 */
package com.jalvanor.qgy.interfaces;

class LoadUrlFallbackTask implements Runnable {
    final JavaScriptinterface scriptInterface;
    final String url;

    LoadUrlFallbackTask(JavaScriptinterface javascriptinterface, String s)
    {
        scriptInterface = javascriptinterface;
        url = s;
    }

    @Override
    public void run()
    {
        JavaScriptinterface.mWebView.loadUrl(url);
    }
}
