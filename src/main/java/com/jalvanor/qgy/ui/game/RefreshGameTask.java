/*
 * Runnable that calls refreshGame in GameCenterNewActivity's static mWebView with the stored id
 * and '1'; for id 7 it loads javascript:refreshGame('7','1').
 */
package com.jalvanor.qgy.ui.game;

class RefreshGameTask implements Runnable {
	private final String gameId;

	RefreshGameTask(GameCenterNewActivity.GameCenterJsBridge gameCenterJsBridge, String objectIdStr) {
		gameId = objectIdStr;
	}

	@Override
	public void run() {
		GameCenterNewActivity.mWebView.loadUrl("javascript:refreshGame('" + escapeJsString(gameId) + "','1')");
	}

	private static String escapeJsString(String value) {
		if (value == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' || c == '\'' || c == '"') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
