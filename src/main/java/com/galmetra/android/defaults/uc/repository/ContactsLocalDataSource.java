/*
 * Caches the contact list as one Gson JSON string in the private "contacts" preferences file.
 */
package com.galmetra.android.defaults.uc.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.mapper.EimContacts;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ContactsLocalDataSource {

	private static SharedPreferences getPreferences() {
		return MainApplication.getInstance().getSharedPreferences("contacts", Context.MODE_PRIVATE);
	}

	public static List<EimContacts> getAllContacts() {
		// With nothing saved, "[]" parses to an empty list rather than null.
		return new Gson().fromJson(getPreferences().getString("contacts", "[]"),
				new TypeToken<List<EimContacts>>() {}.getType());
	}

	public static void saveContactsList(List<EimContacts> list) {
		// apply writes to disk in the background, but a read right after already sees the new
		// value.
		getPreferences().edit().putString("contacts", new Gson().toJson(list)).apply();
	}
}
