/*
 * Settings read by the rest of the app: sound file paths, the quiz size, server endpoints and a
 * share URL prefix. The fields are static but not final, so any class in the package can change
 * them at run time.
 */
package com.fenvirix.Qapp0000000300000007;

public class Config {
	/**********************************************************基本設定項目*******************************************************************/
												/*****音楽関係*****/
	
	static String 				sBGM_Quiz			= "BGM/bgm_quiz.mp3";												//クイズ画面のBGM
	static String    			sBGM_Normal			= "BGM/bgm_normal.mp3";												//ノーマル画面のBGM
	static String				sBGM_Result			= "BGM/bgm_result.mp3";												//結果画面のBGM
	static String				sSE_Button			= "SE/se_Button.mp3";												//ボタン音
	static String				sSE_Ture			= "SE/se_ture.mp3";													//正解音
	static String				sSE_Wrong			= "SE/se_wrong.mp3";												//不正解音

	
	
												/*****クイズ関係*****/
	
	static int					iAllQuestionCount	= 10;																//総問題数
	/**
	 * 4 gives four answer choices and 3 gives three; the playquiz layout defines four answer
	 * buttons.
	 */
	static int					iAllAnswerCount		= 4;																//総回答数(4択か3択か)
	
	
	
												/*****サーバ関係*****/
	
	static String				sAdChk				= "http://quiz-server.example/adchk.php";							//広告情報取得サーバのアドレス
	static String				sValidChk			= "http://quiz-server.example/validchk.php";							//アカウント認証取得サーバのアドレス
	static String				sUpdateChk			= "http://quiz-server.example/updatechk.php";							//アップデート情報取得サーバのアドレス
	static String				sStatusChk			= "http://quiz-server.example/statuschk.php";							//アプリステータス情報取得サーバのアドレス
	
												/*****その他*****/
	
	static String				sSocialURL			= "  https://market.android.com/details?id=";							//ソーシャルボタン-ポストするURL
}
