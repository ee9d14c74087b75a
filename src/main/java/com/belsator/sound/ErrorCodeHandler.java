/*
 * Turns a numeric error code into user feedback on a BaseActivity. It always logs the code first.
 * Unless the activity or its baseControl is null, it then shows a message through
 * baseControl.showMessage, mostly text looked up in AppVariable.res. Some codes also act: they log
 * out, hide the progress dialog, call NetManager.close(), play a sound, finish the activity or end
 * the process. Any code without its own case gets a generic message with the number appended.
 */
package com.belsator.sound;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;

public class ErrorCodeHandler {

	/**
	 * Both null checks come after the log call, so every code is logged even when nothing can be
	 * shown. With a null activity or a null baseControl, no message appears and no side effect
	 * happens.
	 */
	public static void handleErrorCode(int codeId, BaseActivity activity) {
        LogUtil.e("ErrorCode", "codeId = " + codeId);
		if (activity == null) {
			return;
		}
		if(activity.baseControl==null){
			return;
		}
		// Every case ends in break, so exactly one branch runs. Codes 104/106 and 501/503/504
		// share a branch by stacking case labels.
		switch(codeId){
		case -1:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.code__1));
			break;
		case 112:
			LogUtil.i("ResponseApi", "codeid = " + codeId
					+ "    commandId = " + "LOGOUT");
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.not_login));
			// Code 112 is the only branch that calls baseControl.logout(), and it does so after
			// the message is passed to showMessage.
			activity.baseControl.logout();
			break;
		case 118:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.not_find_agent));
			break;
		case 100:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.account_cant_bet));
			break;
		case 104:
		case 106:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.password_format_erro));
			break;
		case 269:
		    // Codes 269 to 272 pass literal strings rather than resource lookups, so their text
		    // does not come from AppVariable.res.
		    activity.baseControl.showMessage("没有对应的博饼信息");
		    break;
		case 270:
		    activity.baseControl.showMessage("博饼失败");
		    break;
		case 271:
		    activity.baseControl.showMessage("已参与过");
		    break;
		case 272:
		    activity.baseControl.showMessage("博饼游戏未开始");
		    break;
		case 301:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.logouted));
			break;
		case 102:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.account_no_texist));
			break;
		case 103:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.account_exist));
			break;
		case 105:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.pass_user_erro));
			break;
		case 1:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.paramserror));
			// Besides code 1, only the 501/503/504 branch calls hideProgressDialog.
			activity.hideProgressDialog();
			break;
		case 120:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.nobalance));
			// Besides the message, code 120 hands FrontMuzicService.balanceSoundId and the
			// activity to MusicController.sendFrontMusicOperation.
			MusicController.sendFrontMusicOperation(FrontMuzicService.balanceSoundId, activity);
			break;
		case 3:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.commanderror));
			break;
		case 2:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.tokenerror));
			// exitApp ends the process right after showMessage is called, so no code after this
			// switch runs.
			exitApp();
			break;
		case 501:
		case 503:
		case 504:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.tokenerror));
			activity.hideProgressDialog();
			// These three codes show the same tokenerror text as code 2, but they call
			// NetManager.close() and keep the process running instead of exiting.
			NetManager.close();
			break;
		case 107:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.account_stop));
			break;
		case 200:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
			break;
		case 150:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.nofreetry_account));
			break;
		case 50:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.chat_had_sensitive));
			break;
		case 51:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.chat_had_disable));
			break;
		case 201:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.gamestartedeal));
			break;
		case 202:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.gamenobill));
			break;
		case 111:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.account_logout));
			break;
		case 300:
			// Code 300 ends the process without showing any message.
			exitApp();
			break;
		case 213:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.bet_failed));
			break;
		case 210:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
			break;
		case 97:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.not_permission));
			break;
		case 204:
			// Code 204 is handled silently: it shows no message and takes no action, and this case
			// keeps it out of the default branch.
			break;
		case 230:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.fill_table));
			// Code 230 finishes the calling activity after the message is passed on.
			activity.finish();
			break;
		case 11:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.data_erro));
			break;
		case 212:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.over_limit));
			break;
		case 211:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.over_pool));
			break;
		case 405:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.chat_fast));
			break;
		case 406:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.network_delay));
			break;
		case 115:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.login_again));
			break;
		case 262:{
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.norp));
			break;
		}
		case 252:{
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.not_mipai));
			break;
		}
		case 261:{
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.cant_getrp));
			break;
		}
		case 263:{
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.cant_getrp_again));
			break;
		}
		case 267:{
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.cant_getrp_bet));
			break;
		}
		case 214:{
			// The message for code 214 depends on the table id from AppVariable.getUserInTable().
			// Only the three listed ids get cant_r_b_e_o, and every other id gets cant_small_big.
			if(AppVariable.getUserInTable()==10301||AppVariable.getUserInTable()==30301||AppVariable.getUserInTable()==30302){
				activity.baseControl.showMessage(AppVariable.res.getString(R.string.cant_r_b_e_o));
			}else{
				activity.baseControl.showMessage(AppVariable.res.getString(R.string.cant_small_big));
			}
			break;
		}
		case 400:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.ip_erro));
			break;
		case 505:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.system_update));
			break;
		case 25:
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.listparamserror));
			break;
		case 121:
		    activity.baseControl.showMessage(AppVariable.res.getString(R.string.profit_limit));
		    break;
		default:
			// An unlisted code shows un_know_erro with the raw number appended; for example, code
			// 999 adds "999" to the end of the text.
			activity.baseControl.showMessage(AppVariable.res.getString(R.string.un_know_erro)+codeId);
			break;
		}
	}

	/**
	 * 强制杀死程序
	 */
	private static void exitApp() {
		// System.exit(0) ends the whole process with status 0 at once, not just the calling
		// activity.
		System.exit(0);
	}
}
