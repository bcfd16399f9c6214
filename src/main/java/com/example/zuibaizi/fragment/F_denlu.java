/*
 * Login screen fragment. It reads the phone and password fields and sends them as a "userLogin"
 * request through U_http, with a U_Handler bound to this fragment, and the reply arrives in
 * handle_json. On success it stores the user's id, token and profile fields in U_spf and records
 * the sign-in with Umeng analytics. It then saves the entered account and password as JSON under
 * "UserBean", sets the app-wide sex value and swaps to the home page. A one-tap register path
 * reads the device's line number and posts it on a background AsyncTask, reporting the server's
 * answer in a toast.
 */
package com.example.zuibaizi.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.rongclouddemo.app.MyAppliction;
import com.example.zuibazi.A_All;
import com.example.zuibazi.F_homepage;
import com.example.zuibazi.I_handleMsg;
import com.example.zuibazi.R;
import com.example.zuibazi.U_Handler;
import com.example.zuibazi.U_Param;
import com.example.zuibazi.U_http;
import com.example.zuibazi.U_init;
import com.example.zuibazi.U_spf;
import com.example.zuibazi.bean.UserBean;
import com.example.zuibazi.util.AnimUtils;
import com.example.zuibazi.util.ET_OnFocusChangeListener;
import com.example.zuibazi.util.NetWorkUtil;
import com.example.zuibazi.util.PreferenceUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class F_denlu extends Fragment implements View.OnClickListener, I_handleMsg {
    ImageView iv_back;
    EditText et_phone, et_password;
    Button btn_zhuce, btn_reset_pas, btn_denlu,btn_yijianzhuce;
    /**
     * Created in onCreateView and passed to each U_http call, so replies come back to handle_json.
     */
    U_Handler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_login, container, false);
        initView(view);
        // Built after initView; the login click reads this field, so it has to be set before the
        // view is returned.
        handler = new U_Handler(this);
        return view;
    }

    void initView(View view) {
        // Controls looked up with the one-argument initView are the ones onClick switches on; the
        // two edit texts use the form with false.
        U_init uinit = new U_init(view, this);

        iv_back = (ImageView) uinit.initView(R.id.imageView_back);
        et_phone = (EditText) uinit.initView(R.id.editText_login_phone, false);
        et_password = (EditText) uinit.initView(R.id.editText_login_password, false);
        btn_zhuce = (Button) uinit.initView(R.id.button_login_zhuce);
        btn_yijianzhuce = (Button) uinit.initView(R.id.button_login_yijianzhuce);
        btn_reset_pas = (Button) uinit.initView(R.id.button_login_resetpassword);
        btn_denlu = (Button) uinit.initView(R.id.button_login_denlu);
        // One focus listener instance is shared by both fields.
        ET_OnFocusChangeListener et_focusChanger = new ET_OnFocusChangeListener(getActivity());
        et_phone.setOnFocusChangeListener(et_focusChanger);
        et_password.setOnFocusChangeListener(et_focusChanger);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                A_All.replace(new F_homepage());
                break;
            case R.id.button_login_resetpassword:
                A_All.replace(new F_resetPas());
                break;
            case R.id.button_login_denlu:
                //点击时抖动动画
                AnimUtils.shakeAnim(v);
                String phone = et_phone.getText().toString();
                String password = et_password.getText().toString();
                // Values are sent as typed, with no length or empty check here.
                U_Param param = new U_Param().tel(phone).pas(password);
                // The flag "userLogin" is what handle_json matches on to recognise this reply.
                U_http.http(handler, "userLogin", param);

                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS hides the keyboard unless the user explicitly forced it open.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                break;
            case R.id.button_login_zhuce:
                A_All.replace(new F_zhuce());
                break;
            case R.id.button_login_yijianzhuce:
            	TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            	// getLine1Number can return null or an empty string when the number isn't
            	// available; both cases fall to the toast branch.
            	String phoneId =  tm.getLine1Number();
            	if (phoneId!=null&&!phoneId.equals("")) {
            		Map<String, String> params = new HashMap<String, String>();
            		params.put("telephone", phoneId);
            		// The network call runs in doInBackground, off the UI thread; the map carries
            		// the number under the "telephone" key.
            		new keyToRegisttgister().execute(params);
				}else {
					Toast.makeText(getActivity(), "无法获取当前手机号", Toast.LENGTH_SHORT).show();
				}
            	
            	break;
            default:
                break;

        }
    }

    @Override
    public void handle_json(String flag, JSONObject response) {

        // getActivity() is null once the fragment is detached, so the reply is dropped rather than
        // touching a missing context.
        if ("userLogin".equals(flag) && getActivity() != null) {
            try {
                if (response != null) {
                    // getJSONObject and getString throw JSONException when a key is absent, which
                    // jumps to the catch before the later fields are saved. For example, a reply
                    // without "token" leaves userId stored but nothing after it.
                    JSONObject userjson = response.getJSONObject("data");
                    String userId=userjson.getString("id");
                    U_spf.setUserId(getActivity(), userId);//保存userid
                    String token=userjson.getString("token");
                    U_spf.setToken(getActivity(), token);//保存token

                    String nickname=userjson.getString("nickname");
                    U_spf.setNickName(getActivity(), nickname);
                    U_spf.setuserAccountNumber(getActivity(), userjson.getString("userAccountNumber"));
                    U_spf.setuserBirthTime(getActivity(), userjson.getString("userBirthTime"));
                    String headImage=userjson.getString("headImage");
                    U_spf.setPortrait(getActivity(), headImage);
                    Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();

                    MobclickAgent.onProfileSignIn(userId);//设置友盟userid
                    //保存账号 密码 到偏好设置 调用工具类 就可以在别的页面获取到共享中的值
                    UserBean userbean=new UserBean(et_phone.getText().toString(),et_password.getText().toString());
                    PreferenceUtils.setValue(getActivity(), "UserBean", new Gson().toJson(userbean));
                    MyAppliction.setSex(userjson.getString("sex"));
                    // Navigation comes last, after every value has been stored.
                    A_All.replace(new F_homepage());

                } else {
                    Toast.makeText(getActivity(), response.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                try {
                    // On a parse failure it tries to show the server's "errorMsg"; if that key is
                    // missing too, the second exception is only logged.
                    Toast.makeText(getActivity(), response.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }

        }

    }

    @Override
    public boolean handle_before(Message msg) {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("f_zhuce", "onActivityCreated");

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
  //一键注册
    class keyToRegisttgister extends AsyncTask<Map<String, String>, Integer, String>  {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Stays null if doPost throws, and onPostExecute then shows nothing.
			String result =null;
			try {
				 result = NetWorkUtil.doPost(U_http.base_url + "keyToRegisttgister",
						params[0]);
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			if (result != null && getActivity() != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// "data" is compared as a string: "1" means registered, and any other value
					// shows errorMsg.
					if ( jsonObject.getString("data").equals("1")) {
						Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(getActivity(), jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					
					// Malformed JSON or a missing key is only logged, so the user sees no toast.
					e.printStackTrace();
				}
			}
			
			super.onPostExecute(result);
		}
    	
    }
}
