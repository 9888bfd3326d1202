/*
 * Builds the start-up dialogs that SdkAPI's packs-list thread shows, and records the player's
 * answers in SdkAPI.pre so that thread can skip them on later starts. The certification dialog
 * stays open until its upload succeeds: the network call runs on a new thread, and control returns
 * to the UI thread to dismiss the dialog or warn. SdkAPI.pre must already be set by SdkAPI.init
 * before any button is clicked.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obtalor.gamecenter.sdk.offline.net.PlanNet;

import org.json.JSONException;
import org.json.JSONObject;

/** 启动时的提示框, 玩家的选择存在SdkAPI.pre中, 下次启动时SdkAPI的PacksListThread据此不再提示 */
public class OuyaUDialog {

	/** 低内存提示, "不再提醒"后LowMemory为"1" */
	public static Dialog getLowMemoryDialog(Context context) {
		// Only the negative button writes the flag. The positive one closes without saving, so the
		// prompt comes back on the next qualifying start.
		return new AlertDialog.Builder(context).setTitle("提示").setMessage("您的设备内存不足1G, 游戏可能运行不流畅")
				.setPositiveButton("知道了", null)
				.setNegativeButton("不再提醒", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SdkAPI.pre.edit().putString("LowMemory", "1").commit();
					}
				}).create();
	}

	public static Dialog getThanksSupportDialog(Context context) {
		return new AlertDialog.Builder(context).setTitle("感谢支持").setMessage("感谢您一直以来对游戏的支持!")
				.setPositiveButton("确定", null).create();
	}

	/** 实名认证, 提交成功后保存IDString; isshowcha为2时必须提交才能关闭 */
	public static Dialog getCertidodDialog(final Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText name = new EditText(context);
		name.setHint("姓名");
		final EditText id = new EditText(context);
		id.setHint("身份证号");
		layout.addView(name);
		layout.addView(id);
		// When isshowcha is 2 the dialog gets no negative button and cannot be cancelled by back
		// or an outside tap, so only a successful submit closes it.
		boolean must = SdkAPI.isshowcha == 2;
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("实名认证")
				.setMessage("根据国家规定, 游戏用户需要进行实名认证").setView(layout).setPositiveButton("提交", null);
		if (!must) {
			builder.setNegativeButton("以后再说", null);
		}
		final AlertDialog dialog = builder.create();
		dialog.setCancelable(!must);
		// The positive listener is replaced after show because a button set through the Builder
		// always dismisses the dialog. A listener set on the Button itself keeps the dialog open
		// while input is checked or an upload fails.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			public void onShow(DialogInterface d) {
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Casts the Context to Activity for runOnUiThread and the toasts, so
						// callers must pass an Activity.
						sendIdentity((Activity) context, dialog, name.getText().toString().trim(), id.getText().toString().trim());
					}
				});
			}
		});
		return dialog;
	}

	private static void sendIdentity(final Activity activity, final Dialog dialog, final String name, final String id) {
		// Rejects an empty name, or an id of 10 characters or fewer, before any request is made;
		// for example "12345" only shows the toast.
		if (name.length() == 0 || id.length() <= 10) {
			Toast.makeText(activity, "请输入正确的姓名和身份证号", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread() {
			public void run() {
				boolean sent;
				try {
					// Counts as sent only when the reply parses as JSON and its status is 1; a
					// reply that is not JSON is treated as a failure.
					sent = new JSONObject(new PlanNet(activity).uploaduseList(name, id)).optInt("status") == 1;
				} catch (JSONException e) {
					sent = false;
				}
				if (sent) {
					// The stored id makes SdkAPI skip certification on later starts, because it
					// looks for an IDString longer than 10 characters.
					SdkAPI.pre.edit().putString("IDString", id).commit();
				}
				final boolean done = sent;
				// Dismissing and toasting must happen on the UI thread, so the outcome computed on
				// this thread is handed back there.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (done) {
							dialog.dismiss();
						} else {
							Toast.makeText(activity, "提交失败, 请重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}

	/** 用户协议, 同意后hasAgreenString为"1" */
	public static Dialog getAgreeMentDialog(Context context) {
		return new AlertDialog.Builder(context).setTitle("用户协议和隐私政策")
				.setMessage("请阅读并同意《用户协议》和《隐私政策》后开始游戏").setCancelable(false)
				.setPositiveButton("同意", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The dialog cannot be cancelled. The negative button only closes it and
						// stores nothing, so the agreement is shown again on the next start.
						SdkAPI.pre.edit().putString("hasAgreenString", "1").commit();
					}
				}).setNegativeButton("不同意", null).create();
	}
}
