/*
 * Static helpers shared by the app: a one-button message dialog, a null-or-empty check, URL scheme
 * prefixing, a timestamp string, the installed version name, and reversal of an escape scheme
 * whose entity names carry no ampersand or semicolon. DBOpenHelper stamps its rows with NowTime,
 * and TakeHttp relies on StringIsEmpty to reject input.
 */
package com.fenvirix.Qapp0000000300000007;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonAPI {

	  /**
	   * 汎用エラーメッセージダイアログ
	   * @param msg メッセージ
	   * @param context 
	   */
	  static void ErrorLogAlertDialog(final String msg,final Context context){
	      // The Context must be able to host a dialog; the OK listener is empty, so pressing it
	      // only closes the dialog.
	      new AlertDialog.Builder(context)
	      .setMessage(msg)
	      .setPositiveButton(
	          "OK",
	          new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int which) {
	              }
	          }).show();
	  }
	  static boolean StringIsEmpty(String check_text){
		  boolean Chack_Result = false;
		  if(check_text == null){
			  Chack_Result = true;
			  return Chack_Result;
		  }else{
			  // Only the exact empty string counts, so a string of spaces returns false.
			  if(check_text.equals("")){
				  Chack_Result = true;
				  return Chack_Result;
			  }
		  }
		  return Chack_Result;
	  }
	  
	  static String TakeHttp(String check_text){
		  String http_text = "http://";
		  String check_Result = null;
		  if(StringIsEmpty(check_text)){return null;}
		  else{
			  if(check_text.length() <= 7){
				  check_Result = http_text + check_text;
			  }else{
				  String substr = check_text.substring(0, 7);
				  if(substr.equalsIgnoreCase(http_text) || check_text.regionMatches(true, 0, "https://", 0, 8)){
					  check_Result = check_text;
				  }else{check_Result = http_text + check_text;}
			  }
		  }
		  return check_Result;
	  }
	  
	  /****************************************************
	  * 現在時刻取得
	  * @return 現在時刻
	  ****************************************************/
	  static String NowTime(){
		  // Uses the device's default time zone; the 19-character result fits the varchar(20) time
		  // columns in DBOpenHelper.
		  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  return simpleDateFormat.format(new Date());
	  }
	  
	  /********************************************************
	  * バージョン情報取得
	  * @param 現在Activity(通常はthis)
	  * @return バージョン情報
	  ********************************************************/
	  static String getAppVersionName(Context c) {
	      String appVersionName = "";
	      try {
	          // 自分のPackage情報を取得し、バージョン情報を得る
	          PackageInfo packageInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
	          // バージョン情報を返す
	          appVersionName = packageInfo.versionName;
	          // A missing version name gives the empty string, as does any exception from the
	          // package lookup.
	          if (appVersionName == null || appVersionName.length() <= 0) {
	              return "";
	          }
	      } catch (Exception e) {
	          // 何もしない
	      }
	      return appVersionName;
	  }
	  
	  /**
	   * The replacements run in this order, so overlapping text follows the earlier rule:
	   * "ampamplt" becomes "amp<", not "&lt".
	   */
	  static String resume_escape_word(String data){
			// Each replace works across the whole string, e.g. "ampltbampgt" becomes "<b>".
			data = data.replace("amplt", "<");
			data = data.replace("ampgt", ">");
			data = data.replace("ampamp", "&");
			data = data.replace("ampquot", "\"");
			data = data.replace("ampapos", "'");
			return data;
	  }
}
