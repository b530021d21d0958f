package com.pelridex.msg.net;

import com.pelridex.msg.data.LinkInfo;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.db.MessageDao;
import com.pelridex.msg.util.AppUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads from the content host. A message batch is
 * {"messages":[{"id":"...","message":"...","category":"..."}]} and the photoset title list is
 * {"photosets":[{"id":"...","title":"..."}]}. Both are stored through MessageDao with
 * AppUtils.context.
 */
public class RemoteLoader {

	/**
	 * Returns how many messages the batch at task.url held and were stored, or 0 on any failure.
	 */
	public static int downloadBatch(DownloadTask task) {
		try {
			JSONArray array = new JSONObject(readUrl(task.url)).getJSONArray("messages");
			List<MsgModel> msgList = new ArrayList<MsgModel>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject entry = array.getJSONObject(i);
				MsgModel msg = new MsgModel();
				msg.id = entry.getString("id");
				msg.text = entry.getString("message");
				msg.categoryId = entry.getString("category");
				msgList.add(msg);
			}
			MessageDao.insertMessages(msgList, AppUtils.context);
			return msgList.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Replaces the stored photoset list with the one at url. Returns false on any failure.
	 */
	public static boolean fetchTitleList(String url) {
		try {
			JSONArray array = new JSONObject(readUrl(url)).getJSONArray("photosets");
			List<LinkInfo> list = new ArrayList<LinkInfo>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject entry = array.getJSONObject(i);
				LinkInfo item = new LinkInfo();
				item.id = entry.getString("id");
				item.title = entry.getString("title");
				list.add(item);
			}
			return MessageDao.saveImagesPs(list, AppUtils.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static String readUrl(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setUseCaches(false);
		connection.connect();
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
		StringBuilder raw = new StringBuilder();
		for (String line; (line = reader.readLine()) != null;) {
			raw.append(line);
		}
		reader.close();
		return raw.toString();
	}
}
