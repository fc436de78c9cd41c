/*
 * Shows the Twitter OAuth authorize page in a WebView and pulls the PIN out of it.
 * TwitterMgr.LogInTwitterMgr starts this screen with an "auth_url" extra. A URL that isn't the
 * authorize endpoint closes the screen at once, and navigation stays on twitter.com hosts. When
 * the authorize page finishes loading, injected script reads the PIN from the page and passes it
 * through the HTMLOUT bridge to MyJavaScriptInterface. That class then calls SetAccessToken on the
 * shared TwitterMgr.s_pTwitterMgr, which must be set before launch because onCreate also reads the
 * orientation from it.
 */
package com.sybetro.twittermanager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TwitterLogInActivity extends Activity
{
	public static final String TWITTER_OAUTH_URL = "https://api.twitter.com/oauth/authorize";
	
	Intent mIntent;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
		WebView webView = new WebView(this);
		
        webView.getSettings().setJavaScriptEnabled(true);
        
		// The script in onPageFinished calls this object as window.HTMLOUT.showHTML, and it runs
		// only because JavaScript was enabled just above.
		webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

		setContentView(webView);
		
        //	スクリーンの向きを設定する
        if (TwitterMgr.s_pTwitterMgr.IsLandScape()) {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //	ログイン画面を表示する
		mIntent = this.getIntent();
		
		String aStrUrl = mIntent.getStringExtra("auth_url");
		// A missing extra or any other URL ends the screen before anything is loaded.
		if (!isAuthorizeUrl(aStrUrl)) {
			finish();
			return;
		}
		webView.loadUrl(aStrUrl);

		//	ログイン後の処理を記述する
		webView.setWebViewClient(new WebViewClient(){
			// The HTMLOUT bridge is open to every page in this view, so a link off Twitter's own
			// hosts is not followed.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				// Returning true cancels the navigation; for example mobile.twitter.com passes the
				// suffix test, example.com is blocked, and a URL with no host such as about:blank
				// is blocked too.
				String host = Uri.parse(url).getHost();
				return host == null || !(host.equalsIgnoreCase("twitter.com") || host.toLowerCase().endsWith(".twitter.com"));
			}

			@Override
			public void onPageFinished(WebView view, String url){
				super.onPageFinished(view, url);
				// Reaching this exact address closes the screen without a PIN.
				if (url != null && url.equals("http://mobile.twitter.com/"))
				{
					Log.v("LogTest", url);
					Log.v("LogTest", "finish");

					finish();
				}
				else if (url != null && url.equals(TWITTER_OAUTH_URL))
				{
					try{
						// The script walks a fixed chain of child nodes under the element with id
						// oauth_pin and hands that text node's value to showHTML.
						view.loadUrl("javascript:window.HTMLOUT.showHTML(document.getElementById('oauth_pin').childNodes[1].childNodes[3].childNodes[0].childNodes[0].nodeValue);");

						finish();
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}

			}
		});
    }
    
    private static boolean isAuthorizeUrl(String url)
    {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(TWITTER_OAUTH_URL);
        return base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost())
                && uri.getPort() == -1
                && base.getPath().equals(uri.getPath());
    }

    class MyJavaScriptInterface
    {
		@SuppressWarnings("unused")
		public void showHTML(String pin)
		{
			// An empty string means no PIN was read, so no token exchange is tried.
			if(pin.length() > 0){
				//	PINを取得できたら、認証を行う

				Log.v("LogTest", "pin = " + pin );
				// Trades the PIN for an access token, saves it and fires the login callback.
				TwitterMgr.s_pTwitterMgr.SetAccessToken(pin);
			}
			else{
				Log.v("LogTest", "get pin failed..." );
			}
		}
    }

}
