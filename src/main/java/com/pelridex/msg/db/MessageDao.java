/*
 * Keeps the app's local message store in SQLite: message lists, categories with new and visible
 * counts, favourites, top-message ranks and a table of image links. Each method opens its own
 * MsgDbHelper connection and closes it before returning, except countNewMessages, which uses the
 * caller's open database. Reads go through the vmsg view, and the message readers all map columns
 * 0 to 6 in the same order: id, text, category id, favourite, category name, new flag and seen
 * flag. Writers update the MESSAGES, MSG_CAT and IMAGES_PS tables directly. Most methods catch
 * every exception, so a failure shows up as an empty or partial list, a zero count or no change.
 */
package com.pelridex.msg.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelridex.msg.R;
import com.pelridex.msg.data.CategoryItem;
import com.pelridex.msg.data.LinkInfo;
import com.pelridex.msg.data.MsgModel;
import com.pelridex.msg.util.AppUtils;
import com.pelridex.msg.util.PrefKeys;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MessageDao {

	/**
	 * Counts rows in vmsg for one category that have IS_SHOW = 1, using its own connection. If
	 * anything throws, the 0 it started with is returned.
	 */
	public static int countVisibleMessages(Context context,String catid)
	{
		int count = 0;
		try
		{
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "SELECT  count(*) FROM [vmsg]  WHERE msg_cat = ?" +
					" and IS_SHOW = 1 ";
			Cursor cursor = db.rawQuery(selectQuery, new String[]{catid});
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
			cursor.close();
			db.close();
		} catch (Exception ex) {
		}
		return count;
	}

	/**
	 * Counts visible rows that also have is_new = 1 for one category on the database the caller
	 * passes in. It does not close that database, because getCategoriesWithCounts keeps using it
	 * after each call.
	 */
	public static int countNewMessages(SQLiteDatabase db,String catid)
	{
		int count = 0;
		try
		{
			String selectQuery = "SELECT  count(*) FROM [vmsg]  WHERE msg_cat = ?" +
					" and IS_SHOW = 1 and is_new = 1 ";
			Cursor cursor = db.rawQuery(selectQuery, new String[]{catid});
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
			cursor.close();
		} catch (Exception ex) {
		}
		return count;
	}


	/**
	 * Builds a reading list that always starts with the message for msgid, followed by unseen and
	 * then seen messages that match condition, each group newest id first. condition is pasted
	 * into the WHERE clause as SQL text, so it must be a complete boolean expression over vmsg
	 * columns.
	 */
	public static  List getUnreadMessages(Context context,String condition,String msgid)
	{
		List<MsgModel> msgList = new ArrayList<MsgModel>();
		try
		{
			// getMessage opens and closes its own connection before this method opens the next
			// one.
			MsgModel firstItem = getMessage(context,msgid);
			msgList.add(firstItem);
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "SELECT  * FROM [vmsg]  WHERE   " +
								 condition + " and IS_SEEN = 0 " +
									"and IS_SHOW = 1 order by id desc";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew = cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					// Skips the row for the message already placed at the head, so it appears only
					// once in the list.
					if (!msg.id.equals(firstItem.id))
						msgList.add(msg);
				} while (cursor.moveToNext());
			}
			// The second pass picks up already seen messages, so unread ones always come before
			// read ones in the result.
			selectQuery = "SELECT  * FROM [vmsg]  WHERE " +
					condition + " and IS_SEEN = 1 " +
					"and IS_SHOW = 1 order by id desc";

			cursor.close();
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew = cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					if (!msg.id.equals(firstItem.id))
						msgList.add(msg);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception ex) {
		}
		return msgList;
	}

	/**
	 * Copies the bundled asset into files/db, reads id, text and category id from its MESSAGES
	 * table and inserts those rows into the app's database through insertMessages. It then deletes
	 * the copy. An IOException during the copy reaches the caller; failures in the final two steps
	 * are only printed.
	 */
	public static void importWelcomeDb(Context context) throws IOException {
		List<MsgModel> msgList = new ArrayList<MsgModel>();
		// the bundled asset is a SQLite database that is copied out and read
		InputStream is = context.getAssets().open("welcome.mp3");
		// openFileOutput("db") writes into getFilesDir(), so this File points at the same copy
		// that openDatabase opens below.
		File dbFile = new File(context.getFilesDir(),"db");
		OutputStream os = context.openFileOutput("db", Context.MODE_PRIVATE);
		byte[] buffer = new byte[1024];
		int count = 0;
		while (( count = is.read(buffer)) > 0){
			os.write(buffer,0,count);
		}
		os.flush();
		os.close();
		is.close();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.rawQuery("SELECT  * FROM MESSAGES "+"   order by "+"id"+" desc", null);
		if (cursor.moveToFirst()) {
			do {
				MsgModel msg = new MsgModel();
				msg.id = cursor.getString(0);
				msg.text = cursor.getString(1);
				msg.categoryId = cursor.getString(2);
				msgList.add(msg);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		insertMessages(msgList, context);
		boolean deleted = dbFile.delete();
		AppUtils.logDebug("File Deleted",deleted);
		try
		{
			// Runs after insertMessages, so the new flags that insert set are replaced by the rule
			// in resetNewFlags. Favourites saved in preferences are then reapplied, because every
			// inserted row starts with fav 0.
			resetNewFlags(context);
			restoreFavorites(context);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void markSeen(String id, Context context)
	{
		try
		{
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("IS_SEEN", 1);
			// SQLite table names are case-insensitive, so "MESSAGEs" names the same MESSAGES table
			// used elsewhere.
			db.update("MESSAGEs", values,"ID=?", new String[]{id});
			db.close();
		}
		catch ( Exception e)
		{
		}
	}

	/**
	 * Sets IS_SHOW on one category row; getCategories lists only rows with is_show = 1, so passing
	 * 0 hides the category there.
	 */
	public static void setCategoryShown(String catid,Context context,int isshow)
	{
		try
			{
				MsgDbHelper dbhelper = new MsgDbHelper(context);
				SQLiteDatabase db = dbhelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("IS_SHOW", isshow);
				db.update("MSG_CAT", values, "ID=?", new String[]{catid});
				db.close();
			}
			catch (Exception e)
			{

			}
	}


	/**
	 * Deletes every category and inserts the given ones inside one transaction, writing only the
	 * ID and NAME columns. The delete and the inserts are committed together when
	 * setTransactionSuccessful is reached.
	 */
	public static void replaceCategories(List<CategoryItem> categories,Context context)
	{
		try {
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			db.beginTransaction();
			db.delete("msg_cat", null, null);
			for (CategoryItem category : categories) {
				ContentValues values = new ContentValues();
				values.put("ID", category.id);
				values.put("NAME", category.name);
				db.insert("msg_cat", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	/**
	 * Loads one visible message by id from vmsg. Column 3, 5 and 6 values of "1" become true and
	 * anything else becomes false.
	 */
	public static MsgModel getMessage(Context context,String msgid)
	{
		MsgModel msg = new MsgModel();
		try
		{
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "SELECT  * FROM [vmsg]  WHERE id = ?"
					+" and IS_SHOW = 1 order by id desc";
			Cursor cursor = db.rawQuery(selectQuery, new String[]{msgid});
			// If several rows match, the last one read is kept. If none match, msg is returned
			// without cursor data.
			if (cursor.moveToFirst()) {
				do {
					msg.id = cursor.getString(0);
					msg.text= cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite  =  cursor.getString(3).equals("1");
					msg.categoryName=cursor.getString(4);
					msg.isNew=  cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}
		catch (Exception e)
		{
		}
		return msg;
	}

	/**
	 * Returns the message for msgid first, then three groups from category catid. These are the
	 * rows with IS_NEW = 1 (this query has no IS_SHOW filter), then visible unseen non-new rows,
	 * then visible seen non-new rows, each group newest id first. The message already at the head
	 * is left out of every group.
	 */
	public static List getNewMessages(Context context,String catid,String msgid)
	{
		List<MsgModel> msgList = new ArrayList<MsgModel>();
		try
		{
			MsgModel firstItem = getMessage(context,msgid);
			msgList.add(firstItem);
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "SELECT  * FROM [vmsg]  WHERE msg_cat = ?" +
					" and IS_NEW = 1 "+
					"  order by id desc";
			Cursor cursor = db.rawQuery(selectQuery, new String[]{catid});
			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew = cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					if (!msg.id.equals(firstItem.id))
						msgList.add(msg);
				} while (cursor.moveToNext());
			}
			selectQuery = "SELECT  * FROM [vmsg]  WHERE msg_cat = ?" +
					" and IS_SEEN = 0 and IS_SHOW = 1  and is_new = 0 order by id desc";
			cursor.close();
			cursor = db.rawQuery(selectQuery, new String[]{catid});
			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew = cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					if (!msg.id.equals(firstItem.id))
						msgList.add(msg);
				} while (cursor.moveToNext());
			}
			selectQuery = "SELECT  * FROM [vmsg]  WHERE msg_cat = ?" +
					" and IS_SEEN = 1 and IS_SHOW = 1  and is_new = 0 order by id desc";
			cursor.close();
			cursor = db.rawQuery(selectQuery, new String[]{catid});
			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew = cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					if (!msg.id.equals(firstItem.id))
						msgList.add(msg);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception ex) {
		}
		return msgList;
	}

	/**
	 * Recomputes the "new" markers. It clears IS_NEW on all categories and messages, then sets it
	 * to 1 on messages with ID above 21221. Each category's is_new column then becomes the number
	 * of its visible new messages.
	 */
	public static void resetNewFlags(Context context)
	{
		try
		{
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			ContentValues values  = new ContentValues();
			values.put("IS_NEW","0");
			ContentValues newValues = new ContentValues();
			newValues.put("IS_NEW","1");

			try
			{
				// These three updates run in this order on purpose: the clear must come before the
				// ID range is marked new, or the range would be wiped again.
				db.update("MSG_CAT" ,values,null, null);
				db.update("MESSAGES",values,null,null);
				db.update("MESSAGES",newValues,"ID>21221",null);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// getNewestMessages opens its own connection and reads the flags just written here.
			// Each returned message adds 1 to its category, so two visible new messages in
			// category 5 leave MSG_CAT row 5 with is_new = 2.
			List<MsgModel> newmsgs =  getNewestMessages(context);
			for (MsgModel msg : newmsgs)
			{
				db.execSQL("update MSG_CAT set is_new=is_new+1 where id=? ",new String[]{msg.categoryId});
			}
			db.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the top-message ranking. Every IS_TOP above 0 is reset to 0, then each id in the
	 * space-separated msgids gets rank 1, 2, 3 and so on in the order given. getTopMessages and
	 * getTopUnread sort by this rank.
	 */
	public static void setTopMessages(String msgids,Context context)
	{
		try
		{
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			ContentValues values  = new ContentValues();
			values.put("IS_TOP",0);
			db.update("MESSAGEs" ,values, "IS_TOP>0", null);
			values.clear();
			values.put("IS_TOP",1);
			db.beginTransaction();
			// Ranks come from the token position. For "15 8 42", message 15 gets 1, 8 gets 2 and
			// 42 gets 3. A double space makes an empty token that still uses up a rank: "15  8"
			// gives 8 rank 3.
			int i = 1;
			for (String token: msgids.split(" "))
			{
				String id = token.trim();
				values.clear();
				values.put("IS_TOP",i++);

				db.update("MESSAGEs" ,values,"ID=?", new String[] {id});
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			try {
				db.close();
			}
			catch(Exception e) {}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes the favourite flag as a string ("1" or "0"). The readers treat a message as a
	 * favourite only when column 3 reads exactly "1".
	 */
	public static void  setFavorite(String id, Context context,int fav) {
		try
		{
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("FAV", Integer.toString(fav));
			db.update("MESSAGEs", values, "ID=?", new String[]{id});
			db.close();
		}
		catch (Exception ex)
		{}
	}

	/**
	 * Replaces every row in IMAGES_PS with the given links, writing PS_ID and TITLE. The delete
	 * runs before the transaction and has its own catch, so a failed delete does not stop the
	 * inserts. Returns true only if the inserts commit and the database closes without throwing.
	 */
	public static boolean saveImagesPs(List<LinkInfo> links,Context context)
	{
		boolean success = false;
		try
		{
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			try
			{
				db.delete("IMAGES_PS", null, null);
			}
			catch (Exception e) {e.printStackTrace();}
			db.beginTransaction();
			for (LinkInfo link:links) {
				ContentValues values = new ContentValues();
				values.put("PS_ID", link.id);
				values.put("TITLE", link.title);
				db.insert("IMAGES_PS", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
			success = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return success;
	}

    /**
     * Returns every visible message that matches condition, in the order the view returns them.
     * condition is appended after "IS_SHOW = 1 and" as raw SQL, so it must be a valid boolean
     * expression and an empty string makes the query fail, giving an empty list.
     */
    public static List getMessagesWhere(Context context,String condition)
    {
        List<MsgModel> msgList = new ArrayList<MsgModel>();
        try
        {
            MsgDbHelper dbhelper = new MsgDbHelper(context);
            SQLiteDatabase db = dbhelper.getWritableDatabase();
            String selectQuery = "SELECT  * FROM [vmsg]  WHERE   " +
					" IS_SHOW = 1 and " +
   	    				condition;
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    MsgModel msg = new MsgModel();
                    msg.id = cursor.getString(0);
                    msg.text = cursor.getString(1);
                    msg.categoryId = cursor.getString(2);
                    msg.isFavorite = cursor.getString(3).equals("1");
                    msg.categoryName = cursor.getString(4);
                    msg.isNew = cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
                    msgList.add(msg);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception ex) {}
        return msgList;
    }

	/**
	 * Loads the next page of a category: up to 20 visible messages with id below msgid, newest
	 * first. Passing the smallest id from the previous page continues the list further back.
	 */
	public static List getOlderMessages(Context context,String catid, String msgid) {
		List<MsgModel> msgList = new ArrayList<MsgModel>();
		try {
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "SELECT  * FROM [vmsg]  WHERE msg_cat = ?" +
					" and id< ?"+
					" and IS_SHOW = 1 "+
					"order by id desc limit 20 ";
			Cursor cursor = db.rawQuery(selectQuery, new String[]{catid, msgid});
			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew=  cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					msgList.add(msg);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception ex) {
		}
		return msgList;
	}

	/**
	 * Reads the favourites preference as a ';'-separated id list and sets FAV = 1 for each id. For
	 * "12;40;", ids 12 and 40 are marked and the empty trailing piece is skipped. Each id opens
	 * and closes its own connection through setFavorite.
	 */
	public static void restoreFavorites(Context context) {
		try
		{
			for (String id : AppUtils.getStringPref(context,PrefKeys.favList).split(";"))
			{
				if (id.trim().length()>0)
					setFavorite(id,context,1);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Inserts downloaded messages in one transaction. Each row starts as new, unseen and not a
	 * favourite, and its category's is_new count goes up by 1.
	 */
	public static void insertMessages(List<MsgModel> msgList,Context context)
	{
		try
		{
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("IS_NEW", "0");
			// The IS_NEW flags on all categories and messages are cleared only when the list has
			// rows, so an empty batch leaves the existing new markers as they are.
			if (msgList!=null)
				try
				{
					if (msgList.size()>0)
					{
						db.update("MSG_CAT" ,values,null, null);
						db.update("MESSAGES",values,null,null);
					}
				}
				catch (Exception e) {e.printStackTrace();}
			// Each insert is paired with a +1 on the category's is_new. Ten messages in category 3
			// therefore raise that category's count by 10, on top of the 0 it was cleared to
			// above.
			for (MsgModel msg : msgList) {
				values = new ContentValues();
				values.put("MESSAGE", msg.text);
				values.put("MSG_CAT", msg.categoryId);
				values.put("fav",0);
				values.put("IS_NEW",1);
				values.put("IS_seen",0);
				values.put("id", msg.id);
				db.insert("MESSAGES", null, values);
				db.execSQL("update MSG_CAT set is_new=is_new+1 where id=? ",new String[]{msg.categoryId});
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
		catch ( Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Returns all messages with fav = 1, newest id first. This query does not filter on IS_SHOW,
	 * so favourites from hidden categories are included.
	 */
	public static List getFavorites(Context context) {
		List<MsgModel> msgList = new ArrayList<MsgModel>();
		try {
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "SELECT  * FROM [vmsg]  WHERE fav = 1 order by id desc";
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew=  cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					msgList.add(msg);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception ex) {
		}
		return msgList;
	}

	/**
	 * Puts the message for msgid first, then new unseen visible messages and then new seen ones.
	 * Both groups are sorted by category id descending and skip the head message.
	 */
	public static List getUnreadNewMessages(Context context,String msgid)
    {
        List<MsgModel> msgList = new ArrayList<MsgModel>();

        try
        {
			MsgModel firstItem = getMessage(context,msgid);
			msgList.add(firstItem);
            MsgDbHelper dbhelper = new MsgDbHelper(context);
            SQLiteDatabase db = dbhelper.getWritableDatabase();
            String selectQuery = "SELECT  * FROM [vmsg]  WHERE   " +
					"is_new=1 and IS_SEEN = 0 " +
			         " and IS_SHOW = 1 "+
					 "order by msg_cat desc";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew = cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					if (!msg.id.equals(firstItem.id))
						msgList.add(msg);
                } while (cursor.moveToNext());
            }
            selectQuery = "SELECT  * FROM [vmsg]  WHERE " +
					"is_new=1 and IS_SEEN = 1" +
							" and IS_SHOW = 1 "+
							"order by msg_cat desc";
            cursor.close();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew = cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					if (!msg.id.equals(firstItem.id))
						msgList.add(msg);
                } while (cursor.moveToNext());
            }
            try {
                cursor.close();
                db.close();
            }
            catch (Exception ex) {}
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return msgList;
    }

	/**
	 * Puts the message for msgid first, then unseen and then seen visible top messages. Each group
	 * follows its is_top rank from 1 upward.
	 */
	public static List getTopUnread(Context context,String msgid)
	{
		List<MsgModel> msgList = new ArrayList<MsgModel>();
		try
		{
			MsgModel firstItem = getMessage(context,msgid);
			msgList.add(firstItem);
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "SELECT  * FROM [vmsg]  WHERE   " +
					"is_top>0 and IS_SEEN = 0" +
					" and IS_SHOW = 1 "+
					"order by is_top ";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew = cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					if (!msg.id.equals(firstItem.id))
						msgList.add(msg);
				} while (cursor.moveToNext());
			}
			selectQuery = "SELECT  * FROM [vmsg]  WHERE " +
					"is_top>0 and IS_SEEN = 1" +
					" and IS_SHOW = 1 "+
					"order by is_top ";
			cursor.close();
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew = cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					if (!msg.id.equals(firstItem.id))
						msgList.add(msg);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}
		catch (Exception ex)
		{
		}
		return msgList;
	}

	/**
	 * Deletes two files whose paths are the files directory path followed directly by a string
	 * resource. No separator is added, so the resource text itself decides where the path points.
	 * File.delete returns false instead of throwing when a file is missing, so each block runs
	 * regardless.
	 */
	public static  void deleteOldDbFiles(Context context) {
		try {
			File oldfile = new File(context.getFilesDir().getPath() + context.getResources().getString(R.string.old_dbname));
			oldfile.delete();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			File oldfile = new File(context.getFilesDir().getPath() + context.getResources().getString(R.string.dbname));
			oldfile.delete();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Lists visible categories. newCount and hasNew come from the stored is_new column, and
	 * messageCount comes from a separate countVisibleMessages call for each row. A stored count of
	 * "3" gives newCount 3 and hasNew true, and "0" gives hasNew false.
	 */
	public static List getCategories(Context context) {
		List itemList = new ArrayList();
		try {
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "select * from msg_cat where is_show=1";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					CategoryItem item = new CategoryItem();
					item.id = cursor.getString(0);
					item.name = cursor.getString(1);
					String newCountText = cursor.getString(2);
					// A column 2 value that does not parse as an integer throws here. The catch
					// then returns only the categories read before that row.
					item.hasNew = Integer.parseInt(newCountText) > 0 ? true : false;
					item.newCount  = Integer.parseInt(newCountText);
					item.isShown  = cursor.getString(3).equals("1");
					// countVisibleMessages opens a second connection for each category while this
					// cursor is still open.
					item.messageCount = countVisibleMessages(context,item.id);
					// Removes the fixed prefix shown in the literal, including its trailing space,
					// from the category name before display.
					item.name = item.name.replace("????? ","");
					itemList.add(item);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception ex) {
		}
		return itemList;
	}


	/**
	 * Returns the 30 newest visible messages of one category. getOlderMessages continues from the
	 * smallest id in this list.
	 */
	public static List getLatestMessages(Context context,String catid) {
		List msgList = new ArrayList();
		try {
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "SELECT  * FROM [vmsg]  WHERE " +
					"msg_cat = ?"+
					" and IS_SHOW = 1 "+
					"order by " +
					"id desc limit 30 ";
			Cursor cursor = db.rawQuery(selectQuery, new String[]{catid});
			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew=  cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					msgList.add(msg);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception ex) {
		}
		return msgList;
	}

	/**
	 * Returns every visible message with is_new = 1, grouped by category id descending.
	 * resetNewFlags uses this list to rebuild the per-category counts.
	 */
	public  static  List getNewestMessages(Context context) {
		List msgList = new ArrayList();
		try {
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "SELECT  * FROM [vmsg]  WHERE " +
					"is_new = 1"+
					" and IS_SHOW = 1 "+
					"order by " +
					"msg_cat desc";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew=  cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");
					msgList.add(msg);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception ex) {
		}
		return msgList;
	}

	/**
	 * Returns visible messages with a rank set by setTopMessages, lowest rank first.
	 */
	public static List getTopMessages(Context context) {
		List msgList = new ArrayList();
		try {
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "SELECT  * FROM [vmsg]  WHERE " +
					"is_top>0 "+
					" and IS_SHOW = 1 "+
					"order by " +
					"is_top ";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					MsgModel msg = new MsgModel();
					msg.id = cursor.getString(0);
					msg.text = cursor.getString(1);
					msg.categoryId = cursor.getString(2);
					msg.isFavorite = cursor.getString(3).equals("1");
					msg.categoryName = cursor.getString(4);
					msg.isNew=  cursor.getString(5).equals("1");
					msg.isSeen  = cursor.getString(6).equals("1");

					msgList.add(msg);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception ex) {
		}
		return msgList;
	}

	/**
	 * Like getCategories but includes hidden categories and does not fill messageCount, so that
	 * field keeps its default.
	 */
	public static List getAllCategories(Context context)
	{
		List itemList = new ArrayList();
		try {
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "select * from msg_cat";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					CategoryItem item =  new CategoryItem();
					item.id = cursor.getString(0);
					item.name = cursor.getString(1);
					String newCountText = cursor.getString(2);
					item.hasNew = Integer.parseInt(newCountText) > 0 ? true : false;
					item.newCount = Integer.parseInt(newCountText);
					item.isShown = cursor.getString(3).equals("1");
					item.name = item.name.replace("????? ","");
					itemList.add(item);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception ex) {
		}
		return itemList;
	}

	/**
	 * Rebuilds the category table from the raw "cats" resource. Each line holds "id;name", so
	 * "4;News" becomes id "4" and name "News". A line without ';' throws, which skips
	 * replaceCategories and leaves the existing categories untouched.
	 */
	public static void  loadCategoriesFromRaw(Context context) {
		try
		{
			List<CategoryItem> itemList = new ArrayList<CategoryItem>();
			InputStream inputStream = context.getResources().openRawResource(R.raw.cats);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuilder builder = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				builder.append(line + "\n");
			}
			reader.close();
			// Splitting on "\n" drops the trailing empty piece that the appended newline would
			// make, so the last real line is not followed by an empty entry.
			for (String entry:  builder.toString().split("\n")) {
				CategoryItem item = new CategoryItem();
				item.id = entry.split(";")[0];
				item.name = entry.split(";")[1];
				itemList.add(item);
			}
			replaceCategories(itemList,context);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads every IMAGES_PS row, taking id, title and url from columns 0 to 2, and logs how many
	 * were loaded. The size is logged even when the read failed, in which case it is 0.
	 */
	public static List getImagesPs(Context context) {
		List itemList = new ArrayList();
		try {
			MsgDbHelper dbhelper = new MsgDbHelper(context);
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			String selectQuery = "SELECT  * FROM [images_ps]  " ;
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					LinkInfo item =  new LinkInfo();
					item.id = cursor.getString(0);
					item.title = cursor.getString(1);
					item.url = cursor.getString(2);
					itemList.add(item);
				} while (cursor.moveToNext());
			}
			try {
				cursor.close();
				db.close();
			}
			catch (Exception ex) {}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		AppUtils.logDebug("ImagesPS: " + Integer.toString(itemList.size()));
		return itemList;
	}

	    /**
	     * Lists categories using a query stored in the cats2 string resource. Columns 0, 1 and 3
	     * give id, name and the shown flag. The new count is worked out live from the messages
	     * instead of read from a stored column.
	     */
	    public  static List getCategoriesWithCounts(Context context) {
        List itemList = new ArrayList();
        try {
            MsgDbHelper dbhelper = new MsgDbHelper(context);
            SQLiteDatabase db = dbhelper.getWritableDatabase();
            String selectQuery = context.getString(R.string.cats2);
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    CategoryItem item =  new CategoryItem();
                    item.id = cursor.getString(0);
                    item.name = cursor.getString(1);
                    // Column 2 is read but its value is not used; newCount comes from
                    // countNewMessages on this same open database.
                    cursor.getString(2);
					item.newCount = countNewMessages(db,item.id);
					item.hasNew = item.newCount > 0 ? true : false;
					item.messageCount = countVisibleMessages(context,item.id);
                    item.isShown = cursor.getString(3).equals("1");
					item.name = item.name.replace("????? ","");
                    itemList.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception ex) {
        }
        return itemList;
    }
}
