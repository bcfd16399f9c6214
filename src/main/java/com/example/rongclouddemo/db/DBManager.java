package com.example.rongclouddemo.db;

import android.content.Context;

/**
 * The one greenDAO session of the app (database "rongclouddemo-db", table USER_INFOS).
 */
public class DBManager {
	private static DBManager instance;
	private DaoSession daoSession;

	private DBManager(Context context) {
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "rongclouddemo-db", null);
		daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
	}

	public static synchronized DBManager getInstance(Context context) {
		if (instance == null) {
			instance = new DBManager(context);
		}
		return instance;
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}
}
