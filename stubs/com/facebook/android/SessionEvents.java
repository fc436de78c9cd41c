/* Stand-in for the Facebook SDK's example helper: tells the registered listeners of log in and log out. */
package com.facebook.android;

import java.util.ArrayList;

public class SessionEvents {
	public interface AuthListener {
		public void onAuthSucceed();

		public void onAuthFail(String error);
	}

	public interface LogoutListener {
		public void onLogoutBegin();

		public void onLogoutFinish();
	}

	private static final ArrayList<AuthListener> s_AuthListeners = new ArrayList<AuthListener>();
	private static final ArrayList<LogoutListener> s_LogoutListeners = new ArrayList<LogoutListener>();

	public static void addAuthListener(AuthListener listener) {
		s_AuthListeners.add(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		s_LogoutListeners.add(listener);
	}

	public static void onLoginSuccess() {
		for(AuthListener listener : new ArrayList<AuthListener>(s_AuthListeners))
			listener.onAuthSucceed();
	}

	public static void onLoginError(String error) {
		for(AuthListener listener : new ArrayList<AuthListener>(s_AuthListeners))
			listener.onAuthFail(error);
	}

	public static void onLogoutBegin() {
		for(LogoutListener listener : new ArrayList<LogoutListener>(s_LogoutListeners))
			listener.onLogoutBegin();
	}

	public static void onLogoutFinish() {
		for(LogoutListener listener : new ArrayList<LogoutListener>(s_LogoutListeners))
			listener.onLogoutFinish();
	}
}
