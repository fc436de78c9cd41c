/* Stand-in for Facebook's Android SDK (a sign-in service, not rebuilt). authorize completes at once with a stand-in token, as if the person accepted; the Graph answers come from the people that a test's or run's own call gives Util (none by default: then a request fails as offline). */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {
	public interface DialogListener {
		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}

	private final String mAppId;
	private String mAccessToken = null;
	private long mAccessExpires = 0;

	public Facebook(String appId) {
		mAppId = appId;
	}

	public boolean isSessionValid() {
		return mAccessToken != null && (mAccessExpires == 0 || System.currentTimeMillis() < mAccessExpires);
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String token) {
		mAccessToken = token;
	}

	public long getAccessExpires() {
		return mAccessExpires;
	}

	public void setAccessExpires(long time) {
		mAccessExpires = time;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		mAccessToken = "standin-" + mAppId + "-" + System.nanoTime();
		mAccessExpires = 0;
		Bundle values = new Bundle();
		values.putString("access_token", mAccessToken);
		listener.onComplete(values);
	}

	/**
	 * This stub sends no request and always answers "true". The SDK asks the server to expire the
	 * session.
	 */
	public String logout(Context context) throws MalformedURLException, IOException {
		mAccessToken = null;
		mAccessExpires = 0;
		return "true";
	}

	/** "me" is the person who logged in; any other path is a post made through dialog. */
	public String request(String graphPath) throws MalformedURLException, IOException {
		if(!isSessionValid())
			throw new IOException("no session");
		JSONObject answer = graphPath.equals("me") ? Util.me() : Util.post(graphPath);
		if(answer == null)
			throw new IOException("offline: " + graphPath);
		return answer.toString();
	}

	/** Only stream.publish is served: it completes with the id of the post that it keeps. */
	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		if(!action.equals("stream.publish") || !isSessionValid() || Util.me() == null) {
			listener.onError(new DialogError("offline: " + action, -2, action));
			return;
		}
		try {
			JSONObject post = new JSONObject();
			post.put("from", Util.me().getString("id"));
			post.put("message", parameters.getString("user_message_prompt"));
			post.put("attachment", parameters.getString("attachment"));
			Bundle values = new Bundle();
			values.putString("post_id", Util.addPost(post));
			listener.onComplete(values);
		} catch(JSONException e) {
			listener.onFacebookError(new FacebookError(e.getMessage()));
		}
	}
}
