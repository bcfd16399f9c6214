/*
 * Holds one stranger record, filled either as a request this user sent (forAdd, type 1) or as a
 * request this user received (forReceive, type 2). Both fillers derive clickCode from the state
 * and the type and return the same object.
 */
package com.example.zuibazi.adapter;

public class Stranger {
	public String friendId;
	public String applyId; // 申请/回复请求的编号
	public String pic; // 头像
	public String name; // 用户名
	public String contactname; // 真实姓名
	public String receivenote;
	int clickCode = -1; // 点击状态
	public  String userId;
	int state; // 请求状态
	int type; // 1 主动添加的陌生人  2 被动接收请求的陌生人

	public Stranger forAdd(String userId, String friendId, String name, String pic, int state, String contactname,
			String applyId) {
		this.userId = userId;
		this.friendId = friendId;
		this.applyId = applyId;
		this.clickCode = clickCode(state, 1); // 更新点击动作状态
		this.state = state;
		this.type = 1;

		this.name = name;
		this.contactname = contactname;
		this.pic = pic;
		return this;
	}

	public Stranger forReceive(String userId, String friendId, String name, String pic, int state, String receivenote,
			String applyId) {

		this.userId = userId;
		this.friendId = friendId;
		this.applyId = applyId;
		this.clickCode = clickCode(state, 2);
		this.state = state;
		this.type = 2;

		this.name = name;
		this.receivenote = receivenote;
		this.pic = pic;
		return this;
	}

	/**
	 * A received request with state 1 gives 2, and a sent request with state 0 gives 1. Any other
	 * combination gives 0.
	 */
	int clickCode(int state, int type) {
		if (type == 2 && state == 1) { // 接收的状态
			return 2;
		} else if (type == 1 && state == 0) {  // 添加的状态
			return 1;
		} else
			return 0;
	}
}
