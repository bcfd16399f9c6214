/*
 * Builds and shows the app's dialogs: confirm-only AlertDialogs with a plain, inflated or given
 * body, a web-page dialog, themed game-result dialogs, a contact dialog, a feedback form that
 * posts to the server, and a timed progress spinner. Each kind keeps its latest Dialog in a static
 * field. Its close listener dismisses whatever that field holds at click time, so showing a second
 * dialog of the same kind moves the close action to the newer one. The feedback form is the only
 * instance path: it shows the form, and on commit it runs saveFeedBackMsg, whose progress dialog
 * lives in an instance field.
 */
package com.example.zuibazi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zuibazi.util.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class U_Dialog {
	private static final int LayoutId = 0;
	/**
	 * Shared by the four AlertDialog builders below. Each call replaces it, and their default
	 * button listeners dismiss whichever dialog is stored here when clicked.
	 */
	private static AlertDialog dialog;
	private static AlertDialog dialog_view;
	private static Dialog dialog_linkus;
	private static Dialog dialog_feedback;
	private static EditText et_feedback_text;
	private static Dialog dialog_dianwo;
	/**
	 * Set by dialog_feedback and read later by its button listeners and by saveFeedBackMsg for
	 * system services, the user id and toasts.
	 */
	private static Context myContext;

	/**
	 * Shows a titled AlertDialog with only a confirm button. With a null listener the button
	 * dismisses the dialog held in the static field.
	 */
	public static void showDialog(String title, Context context, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		if (listener == null) {
			listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (U_Dialog.dialog != null) {
						U_Dialog.dialog.dismiss();
					}
				}
			};
		}
		builder.setPositiveButton("确定", listener);
		// Stored before show so the default listener, which reads the field at click time, finds
		// this dialog.
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Same as showDialog but with a body inflated from layoutId with no parent, so the root view's
	 * layout params from XML are not applied.
	 */
	public static void showDialogView(String title, Context context, DialogInterface.OnClickListener listener, int layoutId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(layoutId, null);
		builder.setTitle(title);
		builder.setView(layout);
		if (listener == null) {
			listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (U_Dialog.dialog != null) {
						U_Dialog.dialog.dismiss();
					}
				}
			};
		}
		builder.setPositiveButton("确定", listener);
		dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Variant taking a ready view. The view must not already have a parent, since the dialog
	 * attaches it.
	 */
	public static void showDialogView(String title, Context context, DialogInterface.OnClickListener listener, View layout) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(layout);
		if (listener == null) {
			listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (U_Dialog.dialog != null) {
						U_Dialog.dialog.dismiss();
					}
				}
			};
		}
		builder.setPositiveButton("确定", listener);
		dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Inflates a layout that must contain a WebView with id webview, starts loading url in it, and
	 * shows it in a confirm-only AlertDialog.
	 */
	public static void showWebViewDialog(String title,Context context,DialogInterface.OnClickListener listener,int layoutId,String url)
    {//网页视图对话框
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// LayoutId is 0, so the caller's layoutId is used; a nonzero constant would replace it for
		// every caller.
		if(LayoutId!=0)
		{
			layoutId = LayoutId;
		}
		View layout=inflater.inflate(layoutId,null);
		WebView wv_ad=(WebView) layout.findViewById(R.id.webview);
		wv_ad.loadUrl(url);
		builder.setTitle(title);
		builder.setView(layout);
		if(listener==null)
		{
			listener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {			
					if(U_Dialog.dialog!=null)
					{
						U_Dialog.dialog.dismiss();
					}
				}
			};			
		}
		builder.setPositiveButton("确定", listener);
		U_Dialog.dialog=builder.create();
		U_Dialog.dialog.show();
    }
	

	/**
	 * These wrappers only pick the layout and text. dialog_DianwoAll reuses the tomorrow layout so
	 * its text view can show a custom message.
	 */
	public static void dialog_DianwoAgain(Context context) {
		dialog_Dianwo(context, R.layout.d_dianwo_again, null);
	}
	public static void dialog_DianwoTomorrow(Context context) {
		dialog_Dianwo(context, R.layout.d_dianwo_tomorrow, null);
	}
	public static void dialog_DianwoAll(Context context,String text) {
		dialog_Dianwo(context, R.layout.d_dianwo_tomorrow, text);
	}
	public static void dialog_DianwoYouWin(Context context) {
		dialog_Dianwo(context, R.layout.d_dianwo_youwin, null);
	}
	/**
	 * Inflates the chosen layout, looks up its views through U_init, which was given a listener
	 * that closes the dialog, and shows the result with the dialog style. Only the three layouts
	 * checked below get views looked up; any other layout is shown as it is.
	 */
	private static void dialog_Dianwo(Context context, final int layoutId, String text) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(layoutId, null);
		
		U_init init=new U_init(layout,new DianwoAgain_listener());
		
		if(layoutId==R.layout.d_dianwo_again){
			Button button_cancel = (Button) init.initView(R.id.button_dialog_dianwo_again_cancel);
			Button button_ok = (Button) init.initView(R.id.button_dialog_dianwo_again_ok);
		}

		if(layoutId==R.layout.d_dianwo_youwin){
			Button button_ok1 = (Button) init.initView(R.id.button_dialog_dianwo_youwin_ok);
		}
		if(layoutId==R.layout.d_dianwo_tomorrow){
			Button button_ok1 = (Button) init.initView(R.id.button_dialog_dianwo_tomorrow_ok);
			// Looked up with the extra false argument, unlike the buttons. Its text is replaced
			// only when text passes the isNull test, so null, empty, a single space or the word
			// null keep the layout's own text.
			TextView tv_text = (TextView) init.initView(R.id.textView_dialog_dianwo_tomorrow,false);
			if((!U_String.isNull(text))){
				tv_text.setText(text);
			}
		}
		
		// Replaces the previous dialog_dianwo, so only the newest one can be closed by
		// DianwoAgain_listener.
		dialog_dianwo = new Dialog(context, R.style.dialog);
		dialog_dianwo.setContentView(layout);
		dialog_dianwo.setCanceledOnTouchOutside(false);
		dialog_dianwo.show();
	}
	/**
	 * Any click routed here closes the current dialog_dianwo, whichever button it came from, so OK
	 * and cancel act alike.
	 */
	static class DianwoAgain_listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (dialog_dianwo != null) {
				dialog_dianwo.dismiss();
			}
		}
	}

	//意见反馈
	public void dialog_feedback(Context context) {
		// Not static, because saveFeedBackMsg is an inner class that needs this instance, which
		// also holds the progress dialog. The context is kept statically for the button listeners.
		myContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.d_feedback, null);// 设置布局
		
				et_feedback_text = (EditText) layout.findViewById(R.id.editText_dialog_feedback);// 意见反馈输入内容
				Button btn_cancel = (Button) layout.findViewById(R.id.button_dialog_feedback_cancel);// 取消按钮
				Button btn_commit = (Button) layout.findViewById(R.id.button_dialog_feedback_commit);
				btn_commit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Submits only when the box holds at least one character; empty input
						// leaves the dialog open and sends nothing. The keyboard is toggled off
						// and the dialog dismissed before the request, and the text is read again
						// from the same view afterwards.
						if (!(et_feedback_text.getText().toString().length() < 1)) {
							// 隐藏软键盘
							InputMethodManager imm = (InputMethodManager) myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
							dialog_feedback.dismiss(); 
							// 提交
							Map<String, String> pair = new HashMap<String, String>();
							// The user id comes from local storage via U_spf, and the content is
							// the raw text with no trimming.
							pair.put("userId", U_spf.getUserId(myContext));
							pair.put("content", et_feedback_text.getText().toString());
							new saveFeedBackMsg().execute(pair);
						}
					}
				});
				
				btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 隐藏软键盘
						InputMethodManager imm = (InputMethodManager) myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
						
						dialog_feedback.dismiss(); 
					}
				});
		// The listeners above read dialog_feedback only when clicked, so it is filled in by then.
		dialog_feedback = new Dialog(context, R.style.dialog);
		dialog_feedback.setContentView(layout);
		dialog_feedback.setCanceledOnTouchOutside(false);
		dialog_feedback.show();
	}
	//提交反馈意见
	class saveFeedBackMsg extends AsyncTask<Map<String, String>, Integer, String> {
		@Override
		protected void onPreExecute() {
			// Shows an indeterminate, cancelable progress dialog before the post runs.
			// onPostExecute dismisses it.
			dialog_proDialog = ProgressDialog.show(myContext, null, "提交中......", true, true);
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Map<String, String>... params) {
			String res = null;
			try {
				// Posts the map as form fields to base_url plus saveFeedBackMsg. Any exception is
				// printed and leaves res null.
				res = NetWorkUtil.doPost(U_http.base_url + "saveFeedBackMsg", params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed first so it closes on success and on failure alike. A null result shows no
			// toast, and a reply that isn't JSON or lacks errorMsg is only printed.
			dialog_proDialog.dismiss();
			
			if (result != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					Toast.makeText(myContext, jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	private ProgressDialog dialog_proDialog;


	// 联系我们
	public static void dialog_linkus(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.d_linkus, null);

		// Only the back button is looked up, with Linkus_listener, which closes the current
		// dialog_linkus.
		U_init init=new U_init(layout,new Linkus_listener());
		Button button_cancel = (Button) init.initView(R.id.button_dialog_linkus_back);

		dialog_linkus = new Dialog(context, R.style.dialog);
		dialog_linkus.setContentView(layout);
		dialog_linkus.setCanceledOnTouchOutside(false);
		dialog_linkus.show();
	}
	static class Linkus_listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (dialog_linkus != null) {
				dialog_linkus.dismiss();
			}
		}
	}
	
	
	/**
	 * Shows a cancelable spinner with info. A new thread then sleeps time milliseconds, dismisses
	 * it and calls i_dialog.afterDialog on that worker thread, not the UI thread. An exception
	 * during setup is only printed.
	 */
	public static void progressDialog(Context context,String info,int time,I_dialog i_dialog){
		try {
			ProgressDialog pd = new ProgressDialog(context);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(true);
			pd.setMessage(info);
			pd.show();
			new Thread(new Runnable_progressDialog(time,pd,i_dialog)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	static class Runnable_progressDialog implements Runnable {
		int time;
		ProgressDialog pd;
		I_dialog i_dialog;
		Runnable_progressDialog(int time,ProgressDialog p_dialog,I_dialog i){
			this.time=time;
			pd=p_dialog;
			i_dialog=i;
		}
		@Override
		public void run() {
			try {
				// sleep is static and pauses the current worker thread. If it is interrupted,
				// neither the dismiss nor the callback runs.
				Thread.currentThread().sleep(time);
				pd.dismiss();
				if(i_dialog!=null){
					i_dialog.afterDialog();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
