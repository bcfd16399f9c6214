/*
 * Registers one shared instance as the RongIM user-info provider and answers each lookup from the
 * local database. init builds the instance once, and the constructor registers it with RongIM
 * before creating its Handler. Each getUserInfo call gets the DAO through DBManager, queries the
 * row whose Userid equals the given id, and turns it into a UserInfo.
 */
package com.example.rongclouddemo.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.example.rongclouddemo.db.DBManager;
import com.example.rongclouddemo.db.UserInfos;
import com.example.rongclouddemo.db.UserInfosDao;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 融云相关监听 事件集合类
 * 
 * 包括 用户信息提供者 
 * 
 */
public final class RongCloudEvent implements Handler.Callback, RongIM.UserInfoProvider  {
    private static final String TAG = RongCloudEvent.class.getSimpleName();
    private Handler mHandler;
   
    private static RongCloudEvent mRongCloudInstance;

    private Context mContext;
    private UserInfosDao mUserInfosDao;
    
    /**
     * 初始化 RongCloud.
     *
     */
    public static void init(Context context) {

        // The outer check skips locking once the instance exists. The inner check, under the class
        // lock, stops two threads that both saw null from each creating one. Later calls with
        // another Context are ignored.
        if (mRongCloudInstance == null) {

            synchronized (RongCloudEvent.class) {

                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(context);
                }
            }
        }
    }

    /**
     * RongCloud 构造函数。
     *
     * @param context
     */
    private RongCloudEvent(Context context) {
        mContext = context;
        initDefaultListener();
        mHandler=new Handler(this);
    }  

    private void initDefaultListener() {
        RongIM.setUserInfoProvider(this, true);// 设置用户信息提供者。
    }
	@Override
	public boolean handleMessage(Message msg) {

		// Returning false tells the Handler that this callback did not consume the message, so the
		// Handler's own handleMessage runs next.
		return false;
	}
	
	  /**
     * 获取用户信息。
     *
     * @param userId 用户 Id。
     * @return 用户信息。（注：由开发者提供用户信息）
     */
	@Override
	public UserInfo getUserInfo(String userId) {
		
		
		 UserInfo userInfo = null;
	        mUserInfosDao = DBManager.getInstance(mContext).getDaoSession().getUserInfosDao();
			if (userId == null) {
				
			} else {
				// unique() yields null when no row has this id, which leaves userInfo null.
				UserInfos user = mUserInfosDao.queryBuilder().where(UserInfosDao.Properties.Userid.eq( userId)).unique();
				
				if (user != null) {
					userInfo=new UserInfo(user.getUserid(),user.getUsername(), Uri.parse(user.getPortrait()));
				}
			}
		
		// Null comes back both for a null id and for an id with no stored row.
		return userInfo;
	}
	
}
