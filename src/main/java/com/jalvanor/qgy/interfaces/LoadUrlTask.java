/*
 * A Runnable posted by openH5Game with the signed game URL. run loads it into the static
 * JavaScriptinterface.mWebView on the WebView's thread.
 */
package com.jalvanor.qgy.interfaces;

class LoadUrlTask implements Runnable {
    final JavaScriptinterface scriptInterface;
    final String url;

    LoadUrlTask(JavaScriptinterface javascriptinterface, String s)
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
