/*
 * Sends quiz data to the server by HTTP POST. Each method builds a UTF-8 form body from its
 * arguments, runs it on a new DefaultHttpClient and reads the reply only on status 200.
 * requestByHttpPostToQresult sends one answer record in the list layout produced by
 * DBOpenHelper.qresult_update, and requestByHttpPostToAresult sends user totals in the layout of
 * DBOpenHelper.aresult_update. Network and encoding failures are not caught here, so they reach
 * the caller as exceptions; a non-200 reply gives null, or 100 for the status check.
 */
package com.fenvirix.Qapp0000000300000007;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class CommunicateServer {
	/********************************************
	 * 解答結果送信プログラム
	 * @param ServerPath サーバのパス
	 * @param AdministratorID 管理者ID
	 * @param ProductID プロダクトID
	 * @param UUID ユーザID端末毎に割り振られるID
	 * @param QuestionSelect 回答した選択肢の数値情報
	 * @return サーバが返答してくる文字列
	 * @throws Exception
	 *********************************************/
	public static String requestByHttpPostToQresult(String ServerPath,String AdministratorID,String ProductID,String UUID,ArrayList<String> QuestionSelect) throws Exception {
		
		HttpPost request = new HttpPost(ServerPath);//url=サーバのアドレス


		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.v("member_id:"+AdministratorID+";app_id:"+ProductID+";user_id:"+UUID+";category_id:"+QuestionSelect.get(3)
				+";question_id:"+QuestionSelect.get(4),
				"select_id:"+QuestionSelect.get(5)+";start_time:"+QuestionSelect.get(0)
				+";finish_time:"+QuestionSelect.get(1));
		// QuestionSelect indexes follow qresult_update: 0 id, 1 start time, 2 finish time, 3
		// category, 4 question, 5 chosen answer, so the list needs at least six entries.
		params.add(new BasicNameValuePair("member_id", AdministratorID));
		params.add(new BasicNameValuePair("app_id", ProductID));
		params.add(new BasicNameValuePair("user_id", UUID));
		params.add(new BasicNameValuePair("category_id", QuestionSelect.get(3)));
		params.add(new BasicNameValuePair("question_id", QuestionSelect.get(4)));
		// exec_num is always sent as 1, since each request carries one record.
		params.add(new BasicNameValuePair("exec_num", Integer.toString(1)));
		params.add(new BasicNameValuePair("select_id",QuestionSelect.get(5)));
		// Choice "0" is treated as the correct answer: select_id "0" sends correct_flag 1, and any
		// other value, e.g. "2", sends 0.
		if(QuestionSelect.get(5).equals("0")){params.add(new BasicNameValuePair("correct_flag","1"));}
		else{params.add(new BasicNameValuePair("correct_flag","0"));}
		params.add(new BasicNameValuePair("start_time", QuestionSelect.get(1)));
		params.add(new BasicNameValuePair("finish_time",QuestionSelect.get(2)));
		// Fields are URL-encoded as UTF-8 in the order they were added.
		request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

		HttpClient httpClient = new DefaultHttpClient();
		// Postメソッドでリクエストを実行する。
		HttpResponse response = httpClient.execute(request);
		 
		// 実行して結果を取得する。
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			// The body is decoded with the charset the response declares, falling back to UTF-8.
			return EntityUtils.toString(response.getEntity(), "UTF-8"); //responce.getEntity()でStringオブジェクトに変換しtoStringで文字列に変換
		}
		// Any status other than 200, such as 404 or 500, gives null, so callers must check for
		// null before using the reply.
		return null;
	}
	
	
	
	
	/****************************************************
	 * 結果送信プログラム
	 * @param ServerPath 送信先サーバアドレス
	 * @param AdministratorID 管理者ID
	 * @param ProductID プロダクトID
	 * @param UUID ユーザID端末毎に割り振られるID
	 * @param DataUpdataDocument データ更新情報を文字列リストとしてまとめたもの
	 * @param CurrentVersion 現在のアプリのバージョン情報
	 * @return サーバが返答してくる文字列
	 * @throws Exception
	 ****************************************************/
	public static String requestByHttpPostToAresult(String ServerPath,String AdministratorID,String ProductID,String UUID
			,ArrayList<String> DataUpdataDocument,String CurrentVersion) throws Exception {
		HttpPost request = new HttpPost(ServerPath);
		
		Log.v("Aresult", ServerPath);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.v("total_points:"+DataUpdataDocument.get(0)+";current_rank:"+DataUpdataDocument.get(2)
				,"last_dataup_date:"+DataUpdataDocument.get(1)+";current_version:"+CurrentVersion);
		Log.v("member_id:"+AdministratorID+";app_id:"+ProductID+";user_id:"+UUID,"++++++++++");
		// DataUpdataDocument indexes follow aresult_update: 0 total points, 1 last update time, 2
		// rank.
		params.add(new BasicNameValuePair("member_id", AdministratorID));
		params.add(new BasicNameValuePair("app_id", ProductID));
		params.add(new BasicNameValuePair("user_id", UUID));
		// The device and ad counters, update_status and device_info are sent as fixed "0" values,
		// not taken from any argument.
		params.add(new BasicNameValuePair("device_id","0"));
		params.add(new BasicNameValuePair("netad_disp_num","0"));
		params.add(new BasicNameValuePair("netad_click_num","0"));
		params.add(new BasicNameValuePair("authorad_disp_num","0"));
		params.add(new BasicNameValuePair("authorad_click_num","0"));
		params.add(new BasicNameValuePair("publisherad_disp_num","0"));
		params.add(new BasicNameValuePair("publisherad_click_num","0"));
		params.add(new BasicNameValuePair("total_points",DataUpdataDocument.get(0)));
		params.add(new BasicNameValuePair("current_rank",DataUpdataDocument.get(2)));
		params.add(new BasicNameValuePair("update_status","0"));
		params.add(new BasicNameValuePair("last_dataup_date",DataUpdataDocument.get(1)));
		params.add(new BasicNameValuePair("current_version",CurrentVersion));
		params.add(new BasicNameValuePair("device_info","0"));
		request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

		HttpClient httpClient = new DefaultHttpClient();
		// Postメソッドでリクエストを実行する。
		HttpResponse response = httpClient.execute(request);
		 
		// 実行して結果を取得する。
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		}
		return null;
	}
	
	
	
	/****************************************************
	 * アプリステータス確認プログラム
	 * @param ServerPath アクセス先サーバアドレス
	 * @param AdministratorID 管理者ID
	 * @param ProductID プロダクトID
	 * @param UUID ユーザID端末毎に割り振られるID
	 * @return サーバが返答したステータス値(サーバが返答できない場合は100を返す)
	 * @throws Exception
	 ****************************************************/
	public static int requestByHttpPostToStatusCheck(String ServerPath,String AdministratorID,String ProductID,String UUID) throws Exception {
		
		HttpPost request = new HttpPost(ServerPath);//url=サーバのアドレス


		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Only the three identifiers are sent; the status comes back in the reply body.
		params.add(new BasicNameValuePair("member_id", AdministratorID));
		params.add(new BasicNameValuePair("app_id", ProductID));
		params.add(new BasicNameValuePair("user_id", UUID));
		request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
		
		HttpClient httpClient = new DefaultHttpClient();
		// Postメソッドでリクエストを実行する。
		HttpResponse response = httpClient.execute(request);
		 
		// 実行して結果を取得する。
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			String result = EntityUtils.toString(response.getEntity(), "UTF-8"); //responce.getEntity()でStringオブジェクトに変換しtoStringで文字列に変換
			Log.v("result", result);
			// 先頭の1文字を除いた残りをステータス値として扱う
			String status = "";
			// The first character of the body is dropped and the rest is parsed as an integer,
			// e.g. "s7" gives 7; a one-character body leaves an empty string, and that or any
			// non-digit after the first character makes Integer.valueOf throw
			// NumberFormatException.
			for(int i=1;i<result.toCharArray().length;i++){
				status = status + String.valueOf(result.toCharArray()[i]);
			}
			return Integer.valueOf(status);
		}else{
			// Every non-200 reply maps to 100, the same int a server reply of 100 would give.
			return 100;
		}
	}
}
