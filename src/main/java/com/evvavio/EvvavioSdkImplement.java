/*
 * Bridges the Lua game layer to the YHSDK-based SDK. Each sdk* method takes a Lua callback handle
 * and a pipe-delimited string, passes the work to EvvaVioUser or EvvaVioPay, and then either calls
 * or releases that handle through XFLuaJavaThreadSafer. onCreate must run first, because it stores
 * the Activity and creates the single UserExtraData that doMiscellany changes and resubmits on
 * every event. Asynchronous SDK outcomes return through the listener registered in onCreate, which
 * calls global Lua functions by name rather than using the per-call handles. The remaining
 * overrides forward Activity lifecycle callbacks to YHSDK one to one.
 */
package com.evvavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.example.im.R;
import com.xf.Plugins.sdk.XFSdkDelegate;
import com.xf.luaJava.XFLuaJavaThreadSafer;
import com.evvavio.sdk.IYHActivitySDKListener;
import com.evvavio.sdk.InitResult;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHPayResult;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.plugin.EvvaVioPay;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.evvavio.sdk.verify.UToken;

public class EvvavioSdkImplement implements XFSdkDelegate{

	private Activity mActivity;
	/**
	 * One role snapshot, created in onCreate and changed in place by every doMiscellany call, so
	 * any field an event does not overwrite keeps its previous value.
	 */
	private UserExtraData userData;
	
	/**
	 * Blanks the server and role fields but leaves the game name and data type alone; it does
	 * nothing before onCreate has created userData.
	 */
	private void clearUserData() {
		if (userData != null) {
			userData.setServerID(0);
			userData.setServerName("");
			userData.setRoleID("");
			userData.setRoleName("");
			userData.setRoleLevel("");
			userData.setMoneyNum(0);
			userData.setRoleGameName("");
			userData.setOthers("");
		}
	}
	
	/**
	 * Parses content as type|args, stores the type on userData and submits the whole snapshot.
	 * Role data changes only for type 1 with exactly two fields and type 2 with exactly five; any
	 * other field count just submits the type. A non-numeric type or server field throws
	 * NumberFormatException before anything is submitted.
	 */
	private void doMiscellany(String content)
	{
		String []paramsContent = content.split("\\|");
		
		int paramCount = paramsContent.length;
		if(paramCount > 0)
		{
			int type = Integer.valueOf(paramsContent[0]);
			
			switch (type) {
			case 1:		// 登录游戏角色选择区服
			{
				userData.setDataType(1);
				
				// This runs after setDataType because clearing leaves the type untouched. The
				// server ID is parsed from the same text used as the name, so "1|12" gives ID 12
				// and name "12".
				clearUserData();
				if(paramCount == 2)
				{
					String serverName = paramsContent[1];
					userData.setServerID(Integer.valueOf(serverName));
					userData.setServerName(serverName);
				}
			}
				break;
			case 2:		// 玩家创建游戏角色
			{
				userData.setDataType(2);
				if(paramCount == 5)
				{
					String roleName = paramsContent[1];
					String roleId = paramsContent[2];
					String level = paramsContent[3];
					String roleGameName = paramsContent[4];
					
					userData.setRoleName(roleName);
					userData.setRoleID(roleId);
					userData.setRoleLevel(level);
					userData.setRoleGameName(roleGameName);
				}
				
			}
				break;
			case 3:		// 角色升级
			{
				userData.setDataType(3);			
			}
				break;
			case 4:		// 角色退出
			{
				userData.setDataType(4);		
			}
				break;
			case 5:		// 角色登出
			{
				userData.setDataType(5);
			}
				break;
			default:
				// Unknown types are passed through unchanged, so the SDK receives whatever number
				// the caller sent.
				userData.setDataType(type);
				break;
			}
			
			EvvaVioUser.getInstance().submitExtraData(userData);
		}
	}
	
	private void doSdkPay(String payContent)
	{
		String []paramContent = payContent.split("\\|");
		
		// Needs exactly nine fields; otherwise no payment starts and no error is raised.
		// String.split drops trailing empty strings, so an empty final price field also leaves
		// fewer than nine.
		if (paramContent.length == 9) {
			// 支付业务透传参数
			String businessParams = paramContent[0];
			// 订单号
			String orderID = paramContent[1];
			// 玩家vip等级
			String vip = paramContent[2];
			// 玩家角色等级
			String level = paramContent[3];
			// 玩家角色名
			String roleName = paramContent[5];
			// 玩家角色id
			String roleId = paramContent[6];
			// 服务器id
			String serverId = paramContent[7];
			// 充值价格
			String price = paramContent[8];
			// 购买个数
			int buyNum = 1;
			// 购买角色货币名称
			String coinName = "元宝";
			// 购买角色货币（游戏币），为购买个数*充值价格*100
			int coinNum = buyNum * Integer.valueOf(price) * 100;
			// 购买物品描述
			String productDesc = "购买" + coinNum + coinName;
			// 购买物品ID
			String productId = "1";
			
			// With price "6", coinNum is 1 * 6 * 100 = 600 and the description reads 购买600元宝.
			// Price and level must be integer strings, or Integer.valueOf throws before pay is
			// reached.
			YHPayParams params = new YHPayParams();
			// 支付业务透传参数
			params.setExtension(businessParams);
			// 购买个数
			params.setBuyNum(buyNum);
			// 充值的游戏币数量
			params.setCoinNum(coinNum);
			// 充值价格
			params.setPrice(Integer.valueOf(price));
			// 当前角色的VIP等级
			params.setVip(vip);
			// 当前角色的等级
			params.setRoleLevel(Integer.valueOf(level));
			// 当前角色的名字
			params.setRoleName(roleName);
			// 当前角色所在服务器的ID
			params.setServerId(serverId);
			// 当前角色所在服务器的名字
			params.setServerName(serverId);
			// 充值的游戏币名称
			params.setProductName(coinName);
			// 充值的游戏币的描述
			params.setProductDesc(productDesc);
			// 商品的ID
			params.setProductId(productId);
			// 当前角色的角色ID
			params.setRoleId(roleId);
			
			EvvaVioPay.getInstance().pay(params);
		}
	}

	@Override
	public void sdkExit(int backFunc) {
		// Submits a type 5 event carrying the current role snapshot before asking the SDK to exit,
		// then releases the handle without calling it.
		doMiscellany("5");
		EvvaVioUser.getInstance().exit();
		
		XFLuaJavaThreadSafer.getInstance().releaseLuaFunction(mActivity, backFunc);
	}

	@Override
	public void sdkInit(int backFunc) {
		// 注意这里的回调函数只要保证是调用了，就一定执行
		XFLuaJavaThreadSafer.getInstance().releaseLuaFunction(mActivity, backFunc);
	}

	@Override
	public void sdkLogin(int backFunc, String sdkLoginChannelID) {
		// The handle is called with an empty string right after login() is requested, not after
		// authentication; the actual login result reaches Lua later through onAuthResult.
		EvvaVioUser.getInstance().login();
		// 注意这里的回调函数要保证是处于登录成功，通知服务器验证成功后才回调，可以把回调函数缓存起来，在合适的地方调用
		// 回调成功后请调用	XFLuaJavaThreadSafer.getInstance().releaseLuaFunction(mActivity, backFunc);
		XFLuaJavaThreadSafer.getInstance().callLuaFunctionWithString(mActivity, backFunc, "");
	}

	@Override
	public void sdkLogout(int backFunc) {
		EvvaVioUser.getInstance().logout();
		// 注意这里是同步调用，所以请在这里进行释放
		XFLuaJavaThreadSafer.getInstance().releaseLuaFunction(mActivity, backFunc);
	}

	@Override
	public void sdkMiscellany(int backFunc, String content) {
		doMiscellany(content);
		// 注意这里是同步调用，所以请在这里进行释放
		XFLuaJavaThreadSafer.getInstance().releaseLuaFunction(mActivity, backFunc);
	}

	@Override
	public void sdkPay(final int backFunc, String content) {
		// The handle is called with an empty string as soon as doSdkPay returns, whether or not
		// the nine-field check passed.
		doSdkPay(content);
		// 注意这里的回调函数要保证是在发起支付之前回调过去(自然不可能是支付成功之后)，不然服务器无法获取到玩家的订单号。
		// 可以把回调函数缓存起来，在合适的地方调用
		// 如果此回调会回调两次则直接进行释放
		// 回调成功后请调用	XFLuaJavaThreadSafer.getInstance().releaseLuaFunction(mActivity, backFunc);
		XFLuaJavaThreadSafer.getInstance().callLuaFunctionWithString(mActivity, backFunc, "");
	}

	@Override
	public void onCreate(Context context) {
		// Throws ClassCastException unless the context is an Activity; every later Lua call in
		// this class uses this Activity.
		mActivity = (Activity)context;
		
		userData = new UserExtraData();
		// Set only here; clearUserData never resets the game name.
		userData.setGameName(mActivity.getResources().getString(R.string.app_name));
		
		YHLogger.DEBUG_MODES = false;
		// Registered before init and onCreate, so callbacks raised during initialization already
		// have a receiver.
		YHSDK.getInstance().setSDKListener(
				new IYHActivitySDKListener() {
					@Override
					public void onResult(int resultCode, String data) {

					}

					@Override
					public void onLogout() {

					}

					@Override
					public void onLoginResult(String data) {

					}
					
					@Override
					public void onKeyDowns(int keyCode, KeyEvent event) {
						

					}

					@Override
					public void onInitResult(InitResult result) {

					}

					@Override
					public void onAuthResult(UToken resultToken) {
						// 登录回调
						String loginInfo = "SDK_LOGIN_SUCCESS||" + resultToken.getUserID()+"|"+resultToken.getToken();
						// Sends, for example, SDK_LOGIN_SUCCESS||42|abc; the double pipe leaves an
						// empty field between the marker and the user ID.
						XFLuaJavaThreadSafer.getInstance().callLuaGlobalFunctionWithString(mActivity, "OnSdkJavaCallLua", loginInfo);
					}

					@Override
					public void onCancelQuitResult() {
						

					}

					@Override
					public void onPayResult(YHPayResult result) {
						

					}

					@Override
					public void onSureQuitResult() {
						

					}

					@Override
					public void onSwitchAccount(String account) {
						

					}

					// Only this no-argument overload tells Lua about a logout; the overload that
					// takes an account does nothing.
					@Override
					public void onSwitchAccount() {
						// 注销回调
						XFLuaJavaThreadSafer.getInstance().callLuaGlobalFunctionWithString(mActivity, "OnSdkLogOutCallLua", "");
					}

				});

		YHSDK.getInstance().init(mActivity);
		YHSDK.getInstance().onCreate();
	}

	/**
	 * Forwards the host Activity's resume to YHSDK; the overrides below do the same for their own
	 * callbacks.
	 */
	@Override
	public void onResume() {
		YHSDK.getInstance().onResume();
	}

	@Override
	public void onPause() {
		YHSDK.getInstance().onPause();
	}

	@Override
	public void onStop() {
		YHSDK.getInstance().onStop();
	}

	@Override
	public void onNewIntent(Intent intent) {
		YHSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onDestroy() {
		YHSDK.getInstance().onDestroy();
	}

	@Override
	public void onRestart() {
		YHSDK.getInstance().onRestart();
	}

	@Override
	public void onStart() {
		YHSDK.getInstance().onStart();
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
