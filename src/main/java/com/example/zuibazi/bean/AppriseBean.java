package com.example.zuibazi.bean;

/**
 * One comment from getCommentsList: the commenter's nickname, the text and CREATE_TIME in epoch
 * milliseconds.
 */
public class AppriseBean {
	public String NICKNAME;
	public String CONTENT;
	public String CREATE_TIME;
}
