/*
 * Keeps the app's friend list for RongCloud IM in a lazily created singleton. getFriends turns
 * FriendInfo records into UserInfo objects. setFriends stores that list and registers a provider
 * that answers user lookups from it through getUserInfoById. The static helpers reach the client
 * through RongIM.getInstance() and do nothing when it is null. Lookups scan the list linearly.
 */
package com.example.zuibazi.view;

import android.net.Uri;
import android.text.TextUtils;

import com.example.zuibazi.adapter.FriendInfo;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RongCloudTools {

    private static RongCloudTools self;
    private ArrayList<UserInfo> mUserInfos; // 融云所需的User

    RongCloudTools() {
    }

    public static RongCloudTools getInstance() {
        if (self == null) {
            self = new RongCloudTools();
        }

        return self;
    }

    public void setFriends(ArrayList<UserInfo> users) { // 设置好友信息
        // Only the reference is stored, so later changes to the caller's list are seen by lookups.
        mUserInfos = users;
        // This provider answers from mUserInfos: the friend's nickname and portrait, or null.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String id) {

                //这里是将username作为融云的name 实际应用中应该存在一个 User 与 融云 User的关系类
                //之后可以在editText 中拉取User类
                return getUserInfoById(id);
            }
        }, true);
    }

    public UserInfo getUserInfoById(String id) {    //根据id来找到融云中的User类
        UserInfo userInfoReturn = null;
        // An empty or null id, or no friend list set yet, returns null.
        if (!TextUtils.isEmpty(id) && mUserInfos != null) {
            for (UserInfo userInfo : mUserInfos) {
                if (id.equals(userInfo.getUserId())) {
                    userInfoReturn = userInfo;
                    break;
                }
            }
        }
        return userInfoReturn;
    }

    public List<UserInfo> getUserInfoByIds(String[] ids) {
        List<UserInfo> userInfoReturn = new ArrayList<UserInfo>();
        // Results follow the order of ids, and a repeated id gives a repeated entry: ids
        // {"a","b","a"} with friends a and b yields [a, b, a]. Each id must be non-null.
        if (null != ids && ids.length > 0 && mUserInfos != null) {
            for (String id : ids) {
                for (UserInfo userInfo : mUserInfos) {
                    if (id.equals(userInfo.getUserId())) {
                        userInfoReturn.add(userInfo);
                    }
                }
            }
        }

        return userInfoReturn;
    }

    public ArrayList<UserInfo> getFriends(ArrayList<FriendInfo> users) {
        ArrayList<UserInfo> retList = null;

        // A null input returns null rather than an empty list.
        if (users == null) {
            return null;
        }

        retList = new ArrayList<UserInfo>();

        for (FriendInfo user : users) {
            // The id, name and parsed picture URI are copied from each FriendInfo, in input order.
            UserInfo userInfo = new UserInfo(user.id, user.name, Uri.parse(user.pic));
            retList.add(userInfo);
        }

        return retList;
    }

    public static void disconnect(boolean receivePush) {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().disconnect(receivePush);
        }
    }

    public static boolean isConnected() { // 是否与融云服务器连接
        boolean retValue = false;

        if (RongIM.getInstance() != null) {
            RongIMClient.ConnectionStatusListener.ConnectionStatus CurrentConnectionStatus
                    = RongIM.getInstance().getRongIMClient().getCurrentConnectionStatus();
            // Every status other than CONNECTED, including one still connecting, counts as not
            // connected.
            if (CurrentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                retValue = true;
            }
        }

        return retValue;
    }
}
