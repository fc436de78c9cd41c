/* Stand-in for Facebook's Android SDK (a sign-in service, not rebuilt): openUrl answers the two FQL queries the game makes (a profile's picture, a person's friends who have the game) from the people given with addPerson; with none it fails as offline. */
package com.facebook.android;

import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Util {
	private static final Pattern PICTURE = Pattern.compile("select pic from profile where id=(\\w+)", Pattern.CASE_INSENSITIVE);
	private static final Pattern FRIENDS = Pattern.compile("has_added_app=1 and uid IN \\(select uid2 from friend where uid1 == (\\w+)\\)", Pattern.CASE_INSENSITIVE);

	/** The first person added is the one who logs in; the others are that person's friends. */
	private static final ArrayList<JSONObject> s_People = new ArrayList<JSONObject>();
	private static final ArrayList<JSONObject> s_Posts = new ArrayList<JSONObject>();

	public static void addPerson(String id, String name, String picture, boolean hasAddedApp) {
		try {
			s_People.add(new JSONObject().put("id", id).put("name", name).put("pic", picture).put("has_added_app", hasAddedApp));
		} catch(JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static void clearPeople() {
		s_People.clear();
		s_Posts.clear();
	}

	public static ArrayList<JSONObject> getPosts() {
		return s_Posts;
	}

	static JSONObject me() {
		return s_People.isEmpty() ? null : s_People.get(0);
	}

	static String addPost(JSONObject post) throws JSONException {
		String id = me().getString("id") + "_" + (s_Posts.size() + 1);
		s_Posts.add(post.put("id", id));
		return id;
	}

	static JSONObject post(String id) {
		for(JSONObject post : s_Posts)
			if(post.optString("id").equals(id))
				return post;
		return null;
	}

	private static JSONObject person(String id) {
		for(JSONObject person : s_People)
			if(person.optString("id").equals(id))
				return person;
		return null;
	}

	public static String openUrl(String url, String method, Bundle params) throws MalformedURLException, IOException {
		new URL(url);
		String query = params.getString("query");
		if(me() == null || query == null)
			throw new IOException("offline: " + url);
		try {
			JSONArray rows = new JSONArray();
			Matcher picture = PICTURE.matcher(query);
			Matcher friends = FRIENDS.matcher(query);
			if(picture.find()) {
				JSONObject person = person(picture.group(1));
				if(person != null)
					rows.put(new JSONObject().put("pic", person.getString("pic")));
			} else if(friends.find()) {
				JSONObject person = person(friends.group(1));
				for(JSONObject friend : s_People) {
					// everyone is a friend of the first person, and the first person of everyone
					boolean isFriend = person != null && friend != person && (person == me() || friend == me());
					if(isFriend && friend.getBoolean("has_added_app"))
						rows.put(new JSONObject().put("uid", friend.getString("id")).put("name", friend.getString("name")).put("pic_square", friend.getString("pic")));
				}
			} else {
				return new JSONObject().put("error", "unsupported query").toString();
			}
			return rows.toString();
		} catch(JSONException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Only an "error" key raises FacebookError here. The SDK also checks error_code, error_msg and
	 * a bare "false".
	 */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		JSONObject json = new JSONObject(response);
		if(json.has("error"))
			throw new FacebookError(json.getString("error"));
		return json;
	}
}
