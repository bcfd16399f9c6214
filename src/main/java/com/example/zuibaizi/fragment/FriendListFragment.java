package com.example.zuibaizi.fragment;

/**
 * 好友列表（AA_Rong 的预留页），与通讯录页 F_friendList 相同。
 */
public class FriendListFragment extends F_friendList {
}
