/*
 * Holds one contact and marks which entries start a new run of a cell value, for drawing group
 * headers. setHead walks the list in order with a list of values already seen, so the first entry
 * with each cell gets is_head true and later ones get false. setLastText puts a text on the first
 * entry whose id matches userId.
 */
package com.example.zuibazi.adapter;

import com.example.zuibazi.U_String;

import java.util.ArrayList;
import java.util.List;

public class FriendInfo {
    public String id;
    public String name;
    public String cell = "";
    public String pic;
    public String lastText;
    //true 为该字母下的第一行
    boolean is_head = false;

    public FriendInfo(String id, String name, String cell, String pic,String lastText) {
        this.id = id;
        this.name = name;
        this.cell = cell;
        this.pic = pic;
        this.lastText = lastText;
    }
    /** 用于获取首字母有重复的对应元素 **/
    private static boolean is_head(FriendInfo f, ArrayList<String> p) {
        boolean is_add = false;
        String sp = f.cell;
		for (int i = 0; i < p.size(); i++) {
			if (sp.equals(p.get(i))) {
				f.is_head = false;
				return is_add;
			}
		}
        p.add(sp);
        f.is_head = is_add = true;
        return is_add;
    }

    /** 设置哪些是需要添加首字母的对应元素 **/
    public static List<FriendInfo> setHead(List<FriendInfo> list_data) {
        // Starts with room for 12 values and grows as needed.
        ArrayList<String> up = new ArrayList<String>(12);
        for(FriendInfo info : list_data){
            is_head(info, up);
        }
        return list_data;
    }
    /**
     * 设置信息
     * */
   public static List<FriendInfo> setLastText(List<FriendInfo> list_data,String userId,String text){
	   for(FriendInfo info : list_data){
           // Stops at the first match, so only one entry changes; the same list object is
           // returned.
           if(U_String.isEqual(userId, info.id)){
               info.lastText = text;
               break;
           }
       }
       return list_data;
   }
  
}
