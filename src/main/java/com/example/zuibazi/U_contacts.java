package com.example.zuibazi;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The phone's address book, read once at start and sent up as "telephones": [{name, telephone}, ...]. */
public class U_contacts {
	public static volatile JSONArray jsons = new JSONArray();

	public static void TestContact(Context context) {
		JSONArray array = new JSONArray();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(Phone.CONTENT_URI,
					new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				JSONObject contact = new JSONObject();
				contact.put("name", cursor.getString(0));
				contact.put("telephone", cursor.getString(1).replaceAll("[^0-9]", ""));
				array.put(contact);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		jsons = array;
	}
}
