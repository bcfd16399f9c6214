package com.example.zuibaizi.fragment;

/**
 * 聊天页：融云会话列表，点击一行进入与该好友的私聊。
 */
public class ChatFragment extends ConversationFragment {
}
