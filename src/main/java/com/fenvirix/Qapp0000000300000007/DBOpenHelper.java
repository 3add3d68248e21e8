/*
 * Keeps the app's local SQLite data in Qapp.db: one user_info row with points, rank and run
 * counts, a record table of answered questions waiting to be sent, and a qapplog table of log
 * entries. init must run first, because every user_info reader moves to the first row and reads it
 * without checking that one exists. Answers enter record through insert_quiz_record with
 * server_update 0. qresult_update hands out one pending row, QresultUpdateDataCount counts them,
 * and DelQresultUpdateData removes a row once it is sent. The lists from qresult_update and
 * aresult_update are laid out for the two CommunicateServer posting methods.
 */
package com.fenvirix.Qapp0000000300000007;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBOpenHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes Android call onUpgrade on an existing database the next time it is
	 * opened.
	 */
	private static final int DATABASEVERSION = 1;   // データーベースのバージョン
	private static final String DATABASENAME = "Qapp.db"; // データーベースファイル名

	public DBOpenHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Times are stored as text from CommonAPI.NowTime, hence the varchar(20) columns.
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS user_info(" +
				"uuid varchar(50) primary key," +
				"user_point INTEGER," +
				"user_rank varchar(20)," +
				"exec_num INTEGER," +
				"exec_count INTEGER," +
				"last_updata_time varchar(20)," +
				"last_exec_time varchar(20)" +
						")" 
				);
		// server_update 0 marks a row not yet sent; questions_id and answer_id hold text.
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS record(" +
						"id integer PRIMARY KEY AUTOINCREMENT,"+
						"start_time varchar(20)," +
						"finish_time varchar(20)," +
						"category_id varchar(50)," +
						"questions_id varchar(50)," +
						"answer_id varchar(50)," +
						"server_update INTEGER" +
						")"
				);
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS qapplog(" +
						"id integer PRIMARY KEY AUTOINCREMENT,"+
						"log_time varchar(20)," +
						"class_name varchar(50)," +
						"method_name varchar(50)," +
						"line_number INTEGER," +
						"server_update INTEGER" +
						")"
				);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db,int arg1,int arg2) {
		// Drops all three tables with their data; with DATABASEVERSION at 1, this runs only once
		// the version is raised.
		db.execSQL(
				"DROP TABLE IF EXISTS user_info");
		db.execSQL(
				"DROP TABLE IF EXISTS record");
		db.execSQL(
				"DROP TABLE IF EXISTS qapplog");
	}

	/**********************************************
	* ユーザ情報の初期化
	* @param 端末に紐づく一意のID
	**********************************************/
	 public void init(String uuid) {
		 SQLiteDatabase db = getReadableDatabase();
		 Cursor cursor = db.rawQuery("select * from user_info", null);
		 // A row is added only when the table is empty, so later calls, even with another uuid,
		 // change nothing. The update methods must pass this first uuid in their WHERE clause.
		 if(cursor.getCount()==0){
			 // The quoted '0' values are stored as integer 0 through the INTEGER columns'
			 // affinity; rank, the times and exec_count stay NULL.
			 db.execSQL("INSERT INTO `user_info` (`uuid`,`user_point`,`exec_num`) VALUES (?, '0', '0'); ", new Object[]{uuid});
		 }
		 cursor.close();
	 }
	 
	 /*********************************************
	  * ユーザ情報定義ファイルから現在のユーザポイントを取得する
	  * @return そのユーザの現在のポイント
	  *********************************************/
	 public int select_user_point(){
		 SQLiteDatabase db = getReadableDatabase();
		 Cursor cursor = db.rawQuery("select * from user_info", null);
		 int user_point;
		 int column_index = cursor.getColumnIndex("user_point");
		 // Reads only the first row; if no row exists, the read that follows fails, so init must
		 // have run.
		 cursor.moveToFirst();
		 // A NULL point reads as 0.
		 if(cursor.isNull(column_index)){
			 user_point = 0;
		 }else{
			 user_point = cursor.getInt(column_index);
		 }
		 cursor.close();
		 return user_point;
	 }
	 
	 /*********************************************
	  * ユーザ情報定義ファイルから最後のデータ更新日時を取得する
	  * @return データ更新日時
	  *********************************************/
	 public String select_user_later_updata_time(){
		 SQLiteDatabase db = getReadableDatabase();
		 Cursor cursor = db.rawQuery("select * from user_info", null);
		 String last_updata_time;
		 int column_index = cursor.getColumnIndex("last_updata_time");
		 cursor.moveToFirst();
		 // Before any data update this column is NULL, which is returned as the empty string.
		 if(cursor.isNull(column_index)){
			 last_updata_time="";
		 }else{
			 last_updata_time = cursor.getString(column_index);
		 }
		 cursor.close();
		 return last_updata_time;
	 }
	 
	 /*********************************************
	  * ユーザ情報定義ファイルから現在のランクを取得する
	  * @return そのユーザの現在のランク
	  *********************************************/
	 public String select_user_rank(){
		 SQLiteDatabase db = getReadableDatabase();
		 Cursor cursor = db.rawQuery("select * from user_info", null);
		 String user_rank;
		 int column_index = cursor.getColumnIndex("user_rank");
		 cursor.moveToFirst();
		 // Only user_info_update sets the rank, so before the first update this returns the empty
		 // string.
		 if(cursor.isNull(column_index)){
			 user_rank = "";
		 }else{
			 user_rank = cursor.getString(column_index);
		 }
		 cursor.close();
		 return user_rank;
	 }
	 
	 /****************************************************
	  * 実行回数更新
	  * @param 端末に紐づく一意のID
	  ****************************************************/
		public void exec_count_update(String uuid){
			SQLiteDatabase db = getWritableDatabase();
			Cursor cursor = db.rawQuery("select * from user_info", null);
			int column_index = cursor.getColumnIndex("exec_count");
			cursor.moveToFirst();
			// The stored count goes up by one, e.g. 4 becomes 5, and the time of this run is
			// written with it.
			int exec_count = cursor.getInt(column_index)+1;
			String now_time = CommonAPI.NowTime();
			db.execSQL("UPDATE user_info SET exec_count=?,last_exec_time=? WHERE uuid = ?",
					new Object[]{Integer.toString(exec_count), now_time, uuid});
			cursor.close();
			return;
		}
	 
	 /**********************************************
	  * ユーザデータ更新
	  * @param 端末に紐づく一意のID
	  * @param ユーザ1回答で獲得したポイント
	  * @param ユーザの現在のランク
	  **********************************************/
	 	public void user_info_update(String uuid,int point,String rank){
	 		SQLiteDatabase db = getWritableDatabase();
	 		Cursor cursor = db.rawQuery("select * from user_info", null);
	 		int column_index = cursor.getColumnIndex("exec_num");
	 		cursor.moveToFirst();
	 		// Points accumulate: with 30 stored and point 10, the row is set to 40. exec_num is
	 		// likewise raised by one from the value this cursor read.
	 		int user_point = point+select_user_point();
	 		String now_time = CommonAPI.NowTime();
	 		// Nothing changes when uuid differs from the one init stored.
	 		db.execSQL("UPDATE user_info SET user_point =?,user_rank=?,exec_num=?,last_updata_time=? WHERE uuid = ?",
	 				new Object[]{Integer.toString(user_point), rank, Integer.toString(cursor.getInt(column_index)+1), now_time, uuid});
	 		cursor.close();
	 		return;
	 	}
	    
	    /*************************************************
	    * 引数のログ情報をDBに記憶する
	    * @param className
	    * @param methodName
	    * @param lineNumber
	    *************************************************/
	    public void log_insert(String className,String methodName,String lineNumber){
	    	SQLiteDatabase db = getWritableDatabase();
	    	String log_time = CommonAPI.NowTime();
			// server_update is written as the literal 0, so each log row starts as unsent;
			// lineNumber is bound as text into an INTEGER column.
			db.execSQL(
					"INSERT INTO qapplog (" +
					"log_time,"+
					"class_name," +
					"method_name," +
					"line_number," +
					"server_update)" +
					" VALUES " +
					"(?,?,?,?,'" +
					Integer.toString(0) +
					"'); ",
					new Object[]{log_time, className, methodName, lineNumber}
					);
	    	return;
	    }
	    
	    /**********************************************
	     * 引数の情報をDBに記録
	     * @param category クイズカテゴリ
	     * @param kentei クイズカウント
	     * @param question クイズ問題
	     * @param select 選択した選択肢
	     * @param current_time 最初に読み込んだ時間
	     **********************************************/
	    public void insert_quiz_record(String category,int kentei,ArrayList<String>question,ArrayList<Integer> select,String current_time){
	    	SQLiteDatabase db = getWritableDatabase();
	    	// The finish time is taken once before the loop, so every row of this call shares the
	    	// same start and finish time.
	    	String finish_time = CommonAPI.NowTime();
	    	// question and select must each hold at least kentei entries, or get(i) throws
	    	// IndexOutOfBoundsException; e.g. kentei 10 writes 10 rows, one per question.
	    	for(int i=0; i<kentei; i++){
	    		db.execSQL(
	    				"INSERT INTO record (" +
	    				"start_time,"+
	    				"finish_time," +
	    				"category_id," +
	    				"questions_id," +
	    				"answer_id," +
	    				"server_update)" +
	    				" VALUES " +
	    				"(?,?,?,?,?,'" +
	    				Integer.toString(0) +
	    				"'); ",
	    				new Object[]{current_time, finish_time, category, question.get(i), Integer.toString(select.get(i))}
	    				);
	    	}
	    	Log.v("StartTime", current_time);
	    	return;
	    }
	    
	    /**********************************************
	     * 解答結果送信データをDBから取得する
	     * @return 解答結果アップデートデータ
	     **********************************************/
	    public ArrayList<String> qresult_update(){
	    	SQLiteDatabase db = getWritableDatabase();
	    	ArrayList<String> update_document = new ArrayList<String>();
	    	// There is no ORDER BY, so SQLite decides which pending row comes first.
	    	Cursor cursor = db.rawQuery("select * from record where server_update='"+Integer.toString(0)+"'", null);
	    	// Call only when QresultUpdateDataCount is above zero; with no pending rows there is
	    	// no row to read.
	    	cursor.moveToFirst();
	    	// Index 0 carries the row id, so the caller can pass it to DelQresultUpdateData after
	    	// sending.
	    	update_document.add(0, Integer.toString(cursor.getInt(cursor.getColumnIndex("id"))));
	    	update_document.add(1, cursor.getString(cursor.getColumnIndex("start_time")));
	    	update_document.add(2, cursor.getString(cursor.getColumnIndex("finish_time")));
	    	update_document.add(3, cursor.getString(cursor.getColumnIndex("category_id")));
	    	update_document.add(4, cursor.getString(cursor.getColumnIndex("questions_id")));
	    	update_document.add(5, cursor.getString(cursor.getColumnIndex("answer_id")));
	    	cursor.close();
			return update_document;
	    	
	    }
	    
	    /**********************************************
	     * サーバアップデートを終えたデータをDBから削除する
	     * @param id 解答結果アップデート対象ID
	     **********************************************/
	    public void DelQresultUpdateData(String id){
	    	SQLiteDatabase db = getWritableDatabase();
	    	// A sent row leaves the pending set by being deleted, not by being flagged.
	    	db.execSQL("DELETE FROM record WHERE id = ?", new Object[]{id});
			return;
	    }
	    
	    /*******************************************
	     * サーバアップデートを終えていないデータ数を取得する
	     * @return サーバアップデートを終えていないデータの個数
	     *******************************************/
	    public int QresultUpdateDataCount(){
	    	SQLiteDatabase db = getWritableDatabase();
	    	// Counts the same rows that qresult_update draws from.
	    	Cursor cursor = db.rawQuery("SELECT id FROM record WHERE server_update='0'", null);
	    	int CursorCount = cursor.getCount();
	    	cursor.close();
	    	return CursorCount;
	    }
	    
	    /**********************************************
	     * ユーザ情報アップデートデータをユーザ情報定義ファイルから取得する
	     * @return ユーザ情報アップデートデータ
	     **********************************************/
		public ArrayList<String> aresult_update(){
			ArrayList<String> update_document = new ArrayList<String>();
			// The order matches what requestByHttpPostToAresult reads: 0 points, 1 last update
			// time, 2 rank.
			update_document.add(0, Integer.toString(select_user_point()));
			update_document.add(1, select_user_later_updata_time());
			update_document.add(2, select_user_rank());
			return update_document;
		}
		
		
}
