/*
 * Connects a Cocos2d-x Lua game to a login, payment and role-report SDK reached through
 * SuperHelper, and to a store reached through GMHelper. Lua passes callbacks as integer function
 * handles, which are kept in static fields or captured. Each SDK call starts on the Android UI
 * thread, and each listener result is posted back to the GL thread, where the Lua function is
 * called with a result string and then released. setContext must run before onCreate and before
 * every SDK call, because they all use the static _context activity. onCreate must run before the
 * lifecycle forwarders, because they use superHelper.
 */
package com.evradex.sdks;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.qipa.gmsupersdk.base.GMHelper;
import com.qipa.gmsupersdk.base.IGmTopupListen;
import com.qipa.gmsupersdk.constant.FunctionType;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;
import com.supersdk.presenter.SuperHelper;

import java.net.URLEncoder;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkModelImpl implements ISdkModel {

	/**
	 * All handle fields start at -1 to mean nothing is registered; lua_sdkState is returned by
	 * getSdkState, and this class only ever assigns it -1.
	 */
	private static int lua_sdkState = -1;
	private static int lua_initFunc = -1;
	private static int lua_loginFunc = -1;
	private static int lua_exitFunc = -1;
	/**
	 * Set only by registerPayCallBackFunc and released after each pay outcome, but never cleared,
	 * so the field keeps the released handle until the next registration.
	 */
	private static int lua_payFunc = -1;
	/**
	 * Called with "success" by the logout listener registered in onCreate; set by
	 * registerGameRestartFunc.
	 */
	private static int lua_restartFunc = -1;
	private static int lua_antiAddictionFunc = -1;
	private static String _platformName = "pa7_lszg";
	private static String useId = "";
	/**
	 * Static, so every instance shares the activity last given to setContext.
	 */
	private static Cocos2dxActivity _context = null;
	public static String TAG = "wende-sdk-hepler";

	/**
	 * Assigned in onCreate; the lifecycle forwarders below dereference it, so they need onCreate
	 * to have run first.
	 */
	private SuperHelper superHelper;
	// 控件
	private TextView tv_userInfo;
	private EditText edit_pay;
	/**
	 * Holds the last canEnter answer and is reset to false on an explicit logout success.
	 */
	private boolean iscanenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// sdk初始化
		superHelper = SuperHelper.geApi();

		//GMHelper添加
		GMHelper.init(_context);
		// GMHelper is initialised before SuperHelper receives the create event.
		superHelper.activity_creat(_context, savedInstanceState);
		// 注册注销监听
		superHelper.register_logoutListen(new LogoutListen() {
			@Override
			public void defeat(String msg) {

			}

			@Override
			public void logout_success(String msg) {

				// Lua is only called from the GL thread, where the Lua state runs, so listener
				// results are re-posted there.
				_context.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_restartFunc, "success");
						// Released right after use, so a single registration covers one logout
						// notification.
						Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_restartFunc);
						
					}
				});
			}

			@Override
			public void logout_defeat(String msg) {


			}
		});
	
	}

	@Override
	public  void sdkInit(int func) {
		// No SDK work happens here: the handle is stored and immediately answered with "success"
		// on the GL thread.
		lua_initFunc = func;
		_context.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_initFunc, "success");
				Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_initFunc);
			}
		});
	}

	@Override
	public void updateRoleDate(String roleInfo) {
		final JSONObject roleJson = parseJson(roleInfo);
		// Malformed JSON makes parseJson return null, and the report is dropped silently.
		if (roleJson==null) {
			return;
		}
		// getString throws if any of the eleven keys is missing, and the catch below then drops
		// the whole report.
		try {
			final String strServerID = roleJson.getString("serverId");
			final String strServerName = roleJson.getString("serverName");
			final String strGameRoleName = roleJson.getString("avatarName");
			final String strGameRoleID = roleJson.getString("avatarId");
			final String strGameUserLevel = roleJson.getString("avatarLevel");
			final String strUserLevel = roleJson.getString("level");
			final String strMoney = roleJson.getString("crystals");
			final String strPower = roleJson.getString("power");
			final String strVipLevel = roleJson.getString("vipLevel");
			final String strPartyName = roleJson.getString("allianceName");
			final String dataType = roleJson.getString("dataType");

			_context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					GameInfor gameInfor = new GameInfor();
					// 1:上报角色登陆（enterserver）2.创建：上报角色创建（createrole）3.升级：上报角色等级提升（levelup）
					
					if(dataType.equals("rolecreate")){
						Log.e("zkf","角色上报创建");
						gameInfor.setRole_type("createrole");
					}else if(dataType.equals("enterGame")){
						Log.e("zkf","角色上报进入游戏");
						gameInfor.setRole_type("enterserver");
					}else{
						Log.e("zkf","角色上报升级");
						gameInfor.setRole_type("levelup");
					}

					gameInfor.setService_name(strServerName);// 区服名
					gameInfor.setService_id(strServerID);// 区服ID
					gameInfor.setRole_id(strGameRoleID);// 角色id
					gameInfor.setRole_name(strGameRoleName);// 角色名称
					// The SDK role level comes from the key "level", while experience comes from
					// "avatarLevel".
					gameInfor.setRole_level(strUserLevel);
					gameInfor.setDescribe("");
					gameInfor.setMoney(strMoney);// 元宝
					gameInfor.setPower_value(strPower);// 战力
					gameInfor.setExperience(strGameUserLevel);// 等级
					gameInfor.setVip(strVipLevel);// vip
					gameInfor.setPartyName(strPartyName);// 公会
					// Report time is the current epoch milliseconds written as a decimal string.
					gameInfor.setRole_time(System.currentTimeMillis() + "");
					// Every listener outcome is only logged; Lua gets no callback for role
					// reports.
					SuperHelper.geApi().setData(gameInfor, new GameInforListen() {
						@Override
						public void game_info_success(String msg) {
							Log.e("zkf","角色上报成功"+msg);
						}
						
						@Override
						public void game_info_defeat(String msg) {
							Log.e("zkf","角色上报失败"+msg);
						}
						
						@Override
						public void defeat(String defeat) {
							Log.e("zkf","角色上报失败"+defeat);
						}
					});
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	public static void setData(String key, String value) {
	
	}

	@Override
	public void sdkLogin(int func) {
		// Stored statically so the nested listener runnables can reach the handle.
		lua_loginFunc = func;
		_context.runOnUiThread(new Runnable() {
						
			@Override
			public void run() {
				try {
					// Every outcome calls lua_loginFunc once and then releases it. Both failure
					// callbacks send "fail".
					SuperHelper.geApi().login(new LoginListen() {
						@Override
						public void defeat(String msg) {
							Log.e("quick","登陆失败1");
							_context.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_loginFunc, "fail");
									Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_loginFunc);
								}
							});
						}
						@Override
						public void login_defeat(String msg) {
							Log.e("quick","登陆失败2");
							_context.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_loginFunc, "fail");
									Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_loginFunc);
								}
							});
						}

						// Any missing key among the four read throws JSONException, which the
						// outer catch handles, so Lua gets no callback on that path.
						@Override
						public void login_success(String json) {
							JSONObject jo;
							try {
								jo = new JSONObject(json);
								final String uid = jo.getString("super_user_id");
								final String token = jo.getString("token");
								final String birthday = jo.getString("birthday");
								final int auth = jo.getInt("auth");

								System.out.println("userid = " + uid);
								JSONObject jsonnew = new JSONObject();
								try {
									jsonnew.put("ret", 0);
									jsonnew.put("userId", uid);
									jsonnew.put("token", token);
									// The outer GL-thread runnable only posts the inner one, which
									// does the Lua call.
									_context.runOnGLThread(new Runnable() {
										@Override
										public void run() {
											_context.runOnGLThread(new Runnable() {
												@Override
												public void run() {
													// Lua receives token and user id joined by ";", for
													// example token "abc" and uid "42" give "abc;42".
													Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_loginFunc, token+";"+uid);
													Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_loginFunc);
												}
											});
										}
									});
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}						
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void sdkWechatLogin(int func) {

	}

	@Override
	public void registerLogin(int func) {

	}
	
	
	@Override
	public void openToolStore(final int chargeFunc) {
		_context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GMHelper.geApi().openGMStore(FunctionType.GMStore, _context, new IGmTopupListen() {
					
					@Override
					public void onTopupClick() {
						_context.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(chargeFunc, "");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(chargeFunc);
							}
						});
					}
				});
			}
		});
		
	}
	@Override
	public void openWuxiange(final int chargeFunc) {
		_context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
                // No listener is passed, so the Lua callback below runs as soon as the store is
                // opened, not on any user action in it.
                GMHelper.geApi().openGMStore(FunctionType.ResourcesStore, _context, null);
                _context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(chargeFunc, "");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(chargeFunc);
					}
				});
			}
		});
	}	

	@Override
	public void sdkPay(String payInfo) {
	
	
		// Malformed JSON ends the call before any SDK pay starts, and Lua gets no pay callback.
		final JSONObject payJson = parseJson(payInfo);
		if (payJson==null) {
			return;
		}
		_context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					SupersdkPay pay = new SupersdkPay();
					pay.setCount(1);// 购买数量
					// Order number and pay time are each read separately from the millisecond
					// clock.
					pay.setGame_order_sn(System.currentTimeMillis() + "");// 计费点唯一标志号
					pay.setGood_id(payJson.getString("itemId"));// 商品标识
					pay.setGood_name(payJson.getString("productName"));// 商品名称
					pay.setMoney(payJson.getInt("cost"));// 金额
					pay.setPay_time(System.currentTimeMillis() + "");

					// Only the free-text fields appExt1, userName and serverName are URL-encoded
					// as UTF-8, so "My Server" becomes "My+Server"; ids and levels pass unchanged.
					pay.setRemark(URLEncoder.encode(payJson.getString("appExt1"),"UTF-8"));
					pay.setRole_id(payJson.getString("avatarId"));// 角色ID、id
					pay.setRole_name(URLEncoder.encode(payJson.getString("userName"),"UTF-8"));// 角色名称
					pay.setRole_level(payJson.getString("userLevel"));// 等级
					pay.setService_id(payJson.getString("serverId"));// 区服标识
					pay.setService_name(URLEncoder.encode(payJson.getString("serverName"),"UTF-8"));// 区服名称
					// Both defeat callbacks send "fail" and pay_success sends "success"; each path
					// releases lua_payFunc after calling it.
					SuperHelper.geApi().pay(pay, new PayListen() {
						@Override
						public void defeat(String msg) {
							_context.runOnGLThread(new Runnable() {

								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_payFunc,"fail");
									Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_payFunc);
								}
							});
							Log.e("zkf","支付上报失败"+msg);
						}

						@Override
						public void pay_success(String msg) {
							_context.runOnGLThread(new Runnable() {

								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_payFunc,"success");
									Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_payFunc);
								}
							});

				
						}

						@Override
						public void pay_defeat(String msg) {
							_context.runOnGLThread(new Runnable() {

								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_payFunc,"fail");
									Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_payFunc);
								}
							});
							Log.e("zkf","支付上报失败"+msg);
						}

					});
				} catch (Exception e) {
					// A missing key or a non-integer cost ends up here before pay is called, so no
					// Lua callback follows.
					e.printStackTrace();
				}

			}
		});
	
	}
	
	@Override
	public void enterGame(final String name) {
		// The argument is the same role JSON that updateRoleDate parses, and its dataType picks
		// the report kind.
		updateRoleDate(name);
	}

	@Override
	public void createRole(String name) {

	}
	
	
	@Override
	public void checkLoginAble(String strServerInfo, final int loginAbleFunc) {
		final JSONObject serverJson = parseJson(strServerInfo);
		if (serverJson==null) {
			return;
		}
		try {
			// Only the server id and name are sent to canEnter; other keys in the JSON are
			// ignored.
			final String strServerID = serverJson.getString("serverId");
			final String strServerName = serverJson.getString("serverName");
			GameInfor gameInfor = new GameInfor();
			gameInfor.setService_name(strServerName);// 区服名
			gameInfor.setService_id(strServerID);// 区服ID
			SuperHelper.geApi().canEnter(gameInfor, new CanEnterListen() {
				@Override
				public void canEnterListen(boolean canEnter) {
					// The answer is sent to Lua as "can" or "not", and the handle is released
					// after either one.
					iscanenter = canEnter;
					if (iscanenter) { // 可以进区
						_context.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginAbleFunc, "can");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(loginAbleFunc);
							}
						});			
					} else {// 不可以进区
						_context.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginAbleFunc, "not");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(loginAbleFunc);
							}
						});
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sdkExit(int exitFunc) {
		// Only confirm calls back. On cancel, lua_exitFunc stays registered and unreleased.
		lua_exitFunc = exitFunc;
		_context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					SuperHelper.geApi().EndGame(new LogoutGameListen() {

						@Override
						public void confirm() {
							_context.runOnGLThread(new Runnable() {

								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_exitFunc,"success");
									Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_exitFunc);
									// Exit confirmation resets the state that getSdkState reports.
									lua_sdkState = -1;
								}
							});
						}

						@Override
						public void cancel() {
							Log.e("zkf","我是游戏取消方法");
							System.out.println("我是游戏取消方法");
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void registerExit(int func) {

	}

	@Override
	public void sdkCleanup() {


	}

	@Override
	public void setContext(Cocos2dxActivity context) {
		// Must be called before any other method, since nearly all of them post work through
		// _context.
		_context = context;
	}

	@Override
	public  String getPlatformName() {
		return _platformName;
	}

	@Override
	public  void setSdkMode(int mode) {
	}

	/**
	 * Returns null when the string is not valid JSON; callers check for null and return early.
	 */
	public JSONObject parseJson(String str){
		JSONObject json =null;
		try {
			json = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void registerGameRestartFunc(int func) {
		lua_restartFunc = func;
	}

	@Override
	public int getSdkState() {
		// Since every assignment to lua_sdkState writes -1, this returns -1.
		return lua_sdkState;
	}

	@Override
	public void registerPayCallBackFunc(int func) {
		lua_payFunc = func;
	}

	@Override
	public void registerAddictionFunc(int func) {
	}

	@Override
	public void AntiAddiction(String params) {	

				
	}

	@Override
	public void realNameRegister() {

	}

	@Override
	public boolean isShowExitGame() {
		// Fixed answer, with no SDK query behind it; isShowLogout and isShoWLoginBtn below work
		// the same way.
		return false;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		superHelper.activity_save_instance_state(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle state) {
		superHelper.activity_restore_instance_state(state);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		superHelper.activity_Result(requestCode, resultCode, data);

	}

	@Override
	public void onStart() {
		superHelper.activity_start();
	}

	@Override
	public void onResume() {
		// Unlike the other forwarders, resume is posted to the UI thread instead of running on the
		// caller's thread.
		_context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				superHelper.activity_resume();
			}
		});

	}

	@Override
	public void onPause() {
		superHelper.activity_pause();

	}

	@Override
	public void onRestart() {
		superHelper.activity_restart();

	}

	@Override
	public void onStop() {
		superHelper.activity_stop();

	}

	@Override
	public void onDestroy() {
		superHelper.activity_destroy();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		superHelper.activity_RequestPermissionsResult(requestCode,
				permissions, grantResults);

	}

	
	@Override
	public void onNewIntent(Intent intent) {
		superHelper.activity_newIntent(intent);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		superHelper.activity_configurationChanged(newConfig);

	}

	@Override
	public void onBackPressed() {
		//是否在游戏里面进入提示确认退出
		SuperHelper.geApi().EndGame(new LogoutGameListen() {
			@Override
			public void confirm() {
				
				System.out.println("我是游戏退出方法");
				_context.finish();
				System.exit(0);
			}
			
			@Override
			public void cancel() {
			
				System.out.println("我是游戏取消方法");
			}
		});
	}

	@Override
	public void sdkLogout() {
		// Outcomes go to the log and, when tv_userInfo is not null, to that view; Lua is not
		// called from this listener.
		SuperHelper.geApi().logout(new LogoutListen() {

			@Override
			public void defeat(String defeat) {
				if (tv_userInfo != null) {
					tv_userInfo.setText("注销失败" + "\n" + defeat);
				}
				Log.e("zkf",defeat);
			}

			@Override
			public void logout_success(String json) {
				Log.e("zkf",json);
				if (tv_userInfo != null) {
					tv_userInfo.setText("主动注销成功" + "\n" + json);
				}
				// Clears the cached canEnter answer so a later session starts without it.
				iscanenter = false;
				
			}

			@Override
			public void logout_defeat(String string) {
				if (tv_userInfo != null) {
					tv_userInfo.setText("注销失败" + "\n" + string);
				}
				Log.e("zkf",string);
			}
		});
	}

	@Override
	public boolean isShowLogout() {
		return false;
	}

	@Override
	public boolean isShoWLoginBtn() {
		return true;
	}


}
