/*
 * Shows a one-field edit dialog for the user's profile and, on save, sends the text to the server
 * according to type: nickname or sex. set stores the context, type and handler in static fields
 * that the click listener and both AsyncTasks read later, so set must run before any click. On
 * save the handler gets message 1 with the entered text at once, without waiting for the server.
 * The tasks then update local state and show the server's message only when the reply's state is
 * true.
 */
package com.example.zuibazi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.rongclouddemo.app.MyAppliction;
import com.example.zuibazi.util.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class U_dialogEditInfo {
	private static Context myContext;
	static Dialog dialog_edit;
	static EditText et_text;
	static Handler handler ;
	private static String opera;

	private static String nickName="";
	private static String birth="";
	private static String Tel="";

	/**
	 * type chooses the request on save and must not be null, since the listener calls equals on
	 * it.
	 */
	public static void set(Context context, String type, Handler handler) {
		U_dialogEditInfo.handler=handler;

		opera = type;
		myContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.d_edit_person_info, null);

		U_init init=new U_init(layout,new Edit_listener());
		Button button_cancel = (Button) init.initView(R.id.button_d_edit_person_cancel);
		Button button_ok = (Button) init.initView(R.id.button_d_edit_person_save);
		et_text = (EditText) init.initView(R.id.editText_d_edit_person_info, false);

		dialog_edit = new Dialog(context, R.style.dialog);
		dialog_edit.setContentView(layout);
		dialog_edit.setCanceledOnTouchOutside(false);
		dialog_edit.show();
	}

	private static class Edit_listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.button_d_edit_person_cancel) {
				if (dialog_edit != null) {
					dialog_edit.dismiss();
				}
			}
			if (id == R.id.button_d_edit_person_save){
				// 获取返回信息 关闭dialog
				Message msg=new Message();

				String content = "";
				if (et_text != null) {
					content = et_text.getText().toString();
					// Any type other than nickname or sex sends no request, but the handler still
					// gets the message.
					if (opera.equals("nickname")) {
						Map<String, String> pair = new HashMap<String, String>();
						pair.put(U_Param.P_UserId, U_spf.getUserId(myContext));
						pair.put("nickname", content);
						// Kept statically so onPostExecute can save the new nickname locally once
						// the server accepts it.
						nickName=content;
						new updateUserNickName().execute(pair);
					} else if (opera .equals("sex")) {
						Map<String, String> pair = new HashMap<String, String>();
						pair.put(U_Param.P_UserId, U_spf.getUserId(myContext));

						// Defaults to 1. Text containing 男 gives 1; otherwise text containing 女
						// gives 0, so input such as abc is sent as 1.
						String sex="1";
						if(content.contains("男"))
							sex="1";
						else if (content.contains("女"))
							sex="0";

						pair.put("sex",sex);
						new updateSex().execute(pair);
					}
				}
				// Sent whether or not a request was made. With a null et_text, the content stays
				// empty.
				msg.what=1;
				msg.obj=content;
				handler.sendMessage(msg);

				if (dialog_edit != null) {
					dialog_edit.dismiss();
				}
			}
		}
	}


	static class updateUserNickName extends AsyncTask<Map<String, String>, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Map<String, String>... params) {
			String res = null;
			try {
				res = NetWorkUtil.doPost(U_http.base_url + "updateUserNickName", params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// getBoolean throws if state is missing, which lands in the catch. When state
					// is false, nothing happens.
					if (jsonObject.getBoolean("state")) {
						// 更改成功, 发广播更改昵称
						U_spf.setNickName(myContext, nickName);

						// Broadcast with action F_Person.changeImage after the nickname is saved,
						// for any receiver registered for that action.
						Intent mIntent = new Intent("F_Person.changeImage");
						myContext.sendBroadcast(mIntent);

						Toast.makeText(myContext, jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	static class updateSex extends AsyncTask<Map<String, String>, Integer, String> {
		String sex;
		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Captured on the background thread and read in onPostExecute; AsyncTask makes values
			// set in doInBackground visible there.
			sex = params[0].get("sex");
			String res = null;
			try {
				res = NetWorkUtil.doPost(U_http.base_url + U_http.updateSex, params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getBoolean("state")) {
						// Updates the app-wide sex value only after the server reports success.
						MyAppliction.setSex(sex);
						Toast.makeText(myContext, jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
