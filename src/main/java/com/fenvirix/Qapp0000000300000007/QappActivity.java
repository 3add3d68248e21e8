/*
 * Runs a multiple-choice quiz app inside one Activity that switches screens by replacing the whole
 * layout with setContentView instead of starting other activities. onCreate shows a splash layout
 * and sets up the local database with a device code. DataInit then loads six sound players, the
 * quiz data from quiz.xml and the server status values, and pending results are uploaded before
 * the top screen appears. A play runs from the category list through MakeQuestion and alternating
 * Show_PlayQuiz and Show_Answer screens, then saves a record, uploads it and shows Show_QuizOver,
 * which can award points and lead to the result, explanation and rank screens. Every screen reads
 * and writes the same instance fields: showID and iStartBGM drive the back key and the lifecycle
 * sound handling, and iQuestionNumber, alQuestion, aryUserChooseAnswerID and iTrue carry one play
 * from screen to screen.
 */
package com.fenvirix.Qapp0000000300000007;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Instance fields hold the state of every screen. showID records the current screen (0 top, 1
 * category list, 2 author, 3 about, 4 rank, 5 question, 6 answer, 7 quiz over, 8 result list, 9
 * explanation), and onKeyDown only tests whether it is 0. iStartBGM records which background track
 * belongs to the current screen (0 normal, 1 quiz, 2 result) so the back key and the lifecycle
 * methods stop or restart the matching player.
 */
public class QappActivity extends Activity {

	//定数定義
	protected static final Context Context = null;

	//画面ID
	int showID;

	//BGM・音楽ファイル
	Media mBGM_Quiz = new Media(),mBGM_Normal = new Media(),mBGM_Result = new Media();
	/**
	 * The three looping background players and three one-shot effect players are usable only after
	 * DataInit has opened their assets, and onDestroy releases all six.
	 */
	Media mSE_Button = new Media(),mSE_Ture = new Media(),mSE_Wrong = new Media();
	/**
	 * Asset file names are copied from Config when the activity is constructed and passed to
	 * getAssets().openFd in DataInit.
	 */
	String sBGM_Quiz = Config.sBGM_Quiz,sBGM_Normal = Config.sBGM_Normal,sBGM_Result = Config.sBGM_Result;
	String sSE_Button = Config.sSE_Button,sSE_Ture = Config.sSE_Ture,sSE_Wrong = Config.sSE_Wrong;
	//起動中BGM
	int iStartBGM;
	//BGMなしピッカー、trueで有効化
	boolean Media_Control;
	//iAdCheck ------->アドメーカー表示
	int iAdCheck;
	//iValidCheck----->課金認証（2：未認証）
	int iValidCheck;
	//iUpdateCheck---->バージョン更新チェック（1：有り）
	int iUpdateCheck;
	//iStatusCheck---->ステータスチェック（1：利用不可）
	int iStatusCheck;

	//回答結果送信先URL
	String sAResult;
	//問題の測定結果送信先URL
	String sQResult;
	//アドメーカーパラメーター
	String sSiteId;
	String sZoneId;
	//トップ画面：サービス名、説明文、Qapp紹介文、アプリ開発者自身の広告文、広告URL
	String sTitle;
	String sAppComment;
	String sHowtoplay;
	/**
	 * Author advertisement text and link: each screen wraps them in an anchor tag and hides the
	 * view when bAuthorAd is false.
	 */
	String sAuthorAdvertisement;
	String sAuthorAdvertisementLink;
	String sAdvertisementURL;
	/**
	 * Opened with ACTION_VIEW by the bQapp button that several screens share.
	 */
	String sQappURL;
	//QuizOver画面：プレイ終了後の共有用サービス情報
	String sPlayOverSocialComment;
	//アプリケーションパッケージ名
	String sPackageName;
	//ShareURL
	String sSocialURL;
	//アプリ開発者自身の広告を表示する場合true
	boolean bAuthorAd;
	//Button
	String sSeeMark,sSeeRank,sAgain,sChooseQuiz,sChooseRank,sQapp,sAboutApp,sAuthor,sBack,sToTop;
	//作者アカウント
	String sAuthorTwitterLink = null,sAuthorFacebookLink = null,sAuthorMixiLink = null,sAuthorBlogLink = null;
	/**
	 * sStartTime is set when a category is chosen, stored with the quiz record when the last
	 * answer is confirmed, and then set back to null; sMember and sAppID go with every server
	 * request.
	 */
	String sAuthorID,sAuthorName,sAuthorComment,sAppID,sMember,sStartTime,sExplain,sBestDescription,sBetterDescription,sWorseDescription,sWorstDescription;
	//レベルカテゴリ数、正解率の許容値
	int iCategoryCount,iQuestionNumber;
	/**
	 * Correct-answer thresholds that Show_QuizOver compares against iTrue from best down to worst
	 * when it picks the result message.
	 */
	int iBestValue,iBetterValue,iWorseValue,iWorstValue;
	int iScoreCondition;
	//全メインレベル分の設問数、選択肢数
	int iAllQuestionCount,iAllAnswerCount;
	//カテゴリのID,share default。カテゴリの名前、カテゴリ、カテゴリの問題数、選択肢数、問題のID、問題、アドバイス
	ArrayList<String> aryCategoryID = new ArrayList<String>();
	/**
	 * The category lists are parallel: index i in aryCategoryID, aryCategoryName, aryCategoryPoint
	 * (points awarded on a pass) and aryiPassLevel (pass percentage for bNoFailed) all describe
	 * the same category, and iCategoryCount buttons are built from them.
	 */
	ArrayList<String> aryCategoryName = new ArrayList<String>();
	ArrayList<Integer> aryCategoryPoint = new ArrayList<Integer>();
	ArrayList<Integer> aryiPassLevel = new ArrayList<Integer>();
	/**
	 * Indexed [category][question]; alQuestion stores the question indexes into these lists, in
	 * the order the questions are asked.
	 */
	ArrayList<ArrayList<String>> aryQuestionID = new ArrayList<ArrayList<String>>();
	ArrayList<Integer> aryQuestionCount = new ArrayList<Integer>();
	/**
	 * Answer count of each question per [category][question]; MakeAnswer and the question headers
	 * cap it at iAllAnswerCount.
	 */
	ArrayList<ArrayList<Integer>> aryAnswerCount= new ArrayList<ArrayList<Integer>>();
	ArrayList<ArrayList<String>> aryQuestionName= new ArrayList<ArrayList<String>>();
	/**
	 * Explanation text per [category][question], shown by Show_QuestionExplain.
	 */
	ArrayList<ArrayList<String>> aryComment= new ArrayList<ArrayList<String>>();
	ArrayList<String> aryCommentChild = new ArrayList<String>();
	/**
	 * Answer texts per [category][question][answer]. Show_PlayQuiz, Show_Answer, Show_QuizResult
	 * and Show_QuestionExplain all treat answer index 0 as the correct one.
	 */
	ArrayList<ArrayList<ArrayList<String>>> aryAnswerMother= new ArrayList<ArrayList<ArrayList<String>>>();
	//ランク数、ランクのID、ランク名前、ランクのMin、MAX点数
	int iRankCount;
	/**
	 * The rank lists are parallel by rank index, and iNowRankID matches a point total against the
	 * min/max pairs.
	 */
	ArrayList<String> arysRankID = new ArrayList<String>();
	ArrayList<String> arysRankName = new ArrayList<String>();
	ArrayList<Integer> aryiRankMinPoint = new ArrayList<Integer>();
	ArrayList<Integer> aryiRankMaxPoint = new ArrayList<Integer>();
	//所持Pt
	int iUserPt;
	//現在のランク、次のランクまでの残りポイント
	int iUserRankID;
	/**
	 * Recomputed each time Show_Rank runs: points still needed for the next rank and the names of
	 * the current and next ranks.
	 */
	int iNextRankPt;
	String sNowUserRank,sNextRank;
	//正解数
	int iTrue;
	//回答結果管理用ArryList
	ArrayList<Integer> alQuestion = new ArrayList<Integer>();
	//ユーザー回答結果管理用ArryList
	ArrayList<Integer> aryUserChooseAnswerID = new ArrayList<Integer>();
	//DBOpenHelper
	DBOpenHelper dbOpenHelper;
	/**
	 * Used only to delay the switch from the splash layout to the top screen.
	 */
	Handler handler;
	//UUID端末識別コード
	String sUUID;
	//AdMaker
	WebView mWebViewAd;
	SensorManager sensorManger;


	/**
	 * Runs the setup in a fixed order: window feature, string resources, splash layout, database,
	 * connectivity notice, sound and XML loading with the server checks, an upload of stored
	 * results, and finally a delayed switch to the top screen.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The platform requires requestWindowFeature to be called before any content is set, so it
		// comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The instanceof test keeps a recreated activity from installing the crash handler a
		// second time in the same process.
		if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof MyUncaughtExceptionHandler)){Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());}

		//1.文字列リソース取得
		sSeeMark = QappActivity.this.getString(R.string.sSeeMark);
		sSeeRank = QappActivity.this.getString(R.string.sSeeRank);
		sAgain = QappActivity.this.getString(R.string.sAgain);
		sChooseQuiz = QappActivity.this.getString(R.string.sChooseQuiz);
		sChooseRank = QappActivity.this.getString(R.string.sChooseRank);
		sQapp = QappActivity.this.getString(R.string.sQapp);
		sAboutApp = QappActivity.this.getString(R.string.sAboutApp);
		sAuthor = QappActivity.this.getString(R.string.sAuthor);
		sBack = QappActivity.this.getString(R.string.sBack);
		sToTop = QappActivity.this.getString(R.string.sToTop);

		//2.画面描画
		setContentView(R.layout.eyecatch);


		//3.DBOpenHelper初期化
		dbOpenHelper = new DBOpenHelper(QappActivity.this);
		//***ユーザー端末識別コード取得（UUID）***
		sUUID = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
		+ Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
		+ Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
		+ Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
		+ Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
		+ Build.TAGS.length() % 10 + Build.TYPE.length() % 10
		+ Build.USER.length() % 10;
		// sUUID is "35" followed by 13 digits, each the length of one Build string modulo 10, in
		// the order shown; a MODEL of 7 characters, for example, puts the digit 7 in the ninth
		// place. The value depends only on these build properties, so devices whose properties
		// have equal lengths get the same code.
		Log.v("sUUID",sUUID);
		// The same code is passed to the database helper here and later to every server request,
		// so it must be built before either of them.
		dbOpenHelper.init(sUUID);
		dbOpenHelper.exec_count_update(sUUID);

		//4.インターネット接続確認
		if (!IsConnectivity())
		{
			// Only a notice: startup goes on offline, and the status dialogs and the upload
			// further down make their own connectivity checks.
			CommonAPI.ErrorLogAlertDialog(QappActivity.this.getString(R.string.sNoConnectInternet), this);
		}

		//5.オーディオ初期化
	    Media_Control = false;
	    try {
	        // If opening any sound asset throws, DataInit ends early, before quiz.xml is read or
	        // any quiz field is assigned; the exception is only printed and startup continues.
	        DataInit();//--------------->XMLからアプリ情報を読み込み
	    } catch (IllegalArgumentException e) {
	        e.printStackTrace();
	    } catch (IllegalStateException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }

	    // Sends result data stored in the local database before the first screen appears;
	    // ServerUpDate also checks connectivity itself.
	    if(IsConnectivity())
	    {
	    	//6.ServerUpDate
	    	ServerUpDate();//--------->回答情報をアップデート
	    }

	    //7.handler処理
	    handler=new Handler();
	    //8.ロゴ画像表示時間
	    handler.postDelayed( new Runnable(){
	    	// Keeps the splash layout for 2000 ms; Show_Top then runs on the main thread through
	    	// the handler.
	    	public void run(){
	    		//トップ画面表示
	    		Show_Top();
	    	}
	    }, 2000);//保存後・・・秒間動作を止める
	}


	/**
	 * Rebuilds the top screen on every call: it resets showID and the track marker, starts the
	 * normal track, inflates the layout, loads the ad view and sets every button's listener. The
	 * speaker button flips Media_Control and calls Show_Top again, so the icon and the listener
	 * always match the new value.
	 */
	private void Show_Top()
	{
		//0.初期化
		//0.画面ID格納（戻るボタン対応）
		showID = 0;
		//0.BGM・・・トップ
		iStartBGM = 0;
		mBGM_Normal.start(Media_Control);

		//1.画面表示
		setContentView(R.layout.top);

		//1.1アドメーカー表示
		setWebViewAd(R.top.admakerview);

		//2.画面へのデータ挿入
		TextView tvTitle = (TextView) findViewById(R.top.tvTitle);
		tvTitle.setText(sTitle);

		TextView tvAppComment = (TextView) findViewById(R.top.tvAppComment);
		tvAppComment.setText(sAppComment);

		final Button bChooseQuiz = (Button) findViewById(R.top.bChooseQuiz);
		final Button bChooseRank = (Button) findViewById(R.top.bRank);
		bChooseQuiz.setText(sChooseQuiz);
		final Button bMediaControl = (Button) findViewById(R.top.bMediaControl);

		// Media_Control true shows the speaker-on icon and a tap turns it off; false does the
		// opposite. Each player's start call receives this flag.
		if (Media_Control) {
			bMediaControl.setBackgroundResource(R.drawable.speeker_on);
			bMediaControl.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					//処理
					Media_Control = false;
					Show_Top();
				}

			});

		} else {
			bMediaControl.setBackgroundResource(R.drawable.speeker_off);
			bMediaControl.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					Media_Control = true;
					Show_Top();
				}

			});

		}
		setBottonOnTouch(bChooseQuiz,R.drawable.layout_button_01, R.drawable.layout_buttonpush_01);
		bChooseRank.setText(sChooseRank);
		setBottonOnTouch(bChooseRank,R.drawable.layout_button_01, R.drawable.layout_buttonpush_01);

		TextView tvAdvertisement = (TextView) findViewById(R.top.tvAdvertisement);
		// The link is placed unquoted into the href; Html.fromHtml turns the tag into a link span,
		// and LinkMovementMethod makes it respond to taps.
		tvAdvertisement.setText(Html.fromHtml("<a href=" + sAuthorAdvertisementLink + ">" + sAuthorAdvertisement + "</a>"));
		tvAdvertisement.setMovementMethod(LinkMovementMethod.getInstance());
		// bAuthorAd is false when either the text or the link was empty in the XML, so the view is
		// removed from the layout instead of showing a blank link.
		if(!bAuthorAd){tvAdvertisement.setVisibility(View.GONE);};

		Button bQapp = (Button) findViewById(R.top.bQapp);
		bQapp.setText(sQapp);
		setBottonOnTouch(bQapp,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bQapp.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Uri uri = Uri.parse(sQappURL);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		Button bAboutApp = (Button) findViewById(R.top.bAboutApp);
		bAboutApp.setText(sAboutApp);
		setBottonOnTouch(bAboutApp,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bAboutApp.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Show_AboutApp();
			}
		});
		Button bAboutAuthor = (Button) findViewById(R.top.bAboutAuthor);
		bAboutAuthor.setText(sAuthor);
		setBottonOnTouch(bAboutAuthor,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bAboutAuthor.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				// Argument 0 tells the author screen that Back returns here to the top screen.
				Show_Author(0);
			}
		});

		//3.EventListener登録
		bChooseQuiz.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Show_ChooseQuiz();
			}

		});
		bChooseRank.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				// iBack 1 makes the rank screen's Back return to the top; the category argument
				// only matters for the other Back path.
				Show_Rank(1,0);
			}

		});

	}

	/**
	 * Shows one full-width button per category plus the shared footer buttons. Each category
	 * button captures its index and starts a new play.
	 */
	private void Show_ChooseQuiz()
	{
		//0.初期化
		//0.画面ID格納（戻るボタン対応）
		showID = 1;
		//0.BGM・・・トップ
		iStartBGM = 0;
		mBGM_Normal.start(Media_Control);

		//1.画面表示
		setContentView(R.layout.choosequiz);

		//1.1アドメーカー表示
		setWebViewAd(R.choosequiz.admakerview);

		//2.画面へのデータ挿入
		TextView tvTitle = (TextView) findViewById(R.choosequiz.tvTitle);
		tvTitle.setText(sTitle);

		LinearLayout llChooseQuiz = (LinearLayout) findViewById(R.choosequiz.llChooseQuiz);

		//動的にボタンを生成
		for (int i = 0;i < iCategoryCount;i++)
		{
			Button button = new Button(this);
			button.setId(i);
			button.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_button_01));

			//ボタンが押下された際に実行するメソッド
			setBottonOnTouch(button,R.drawable.layout_button_01,R.drawable.layout_buttonpush_01);
			// The final copy lets each listener keep its own category index after the loop
			// variable has moved on.
			final int iCategoryID = i;
			button.setOnClickListener
			(
				new Button.OnClickListener()
				{
					// A new play resets every per-play field before the first question is drawn:
					// the question number goes back to 1, the answer list is new, the question
					// order is random, the correct count is zero and the start time is taken.
					// Show_PlayQuiz and Show_Answer read all of these.
					public void onClick(View v) {
						//クイズ開始ボタン
						mSE_Button.start(Media_Control);
						// Swaps the normal track for the quiz track; Show_PlayQuiz then sets
						// iStartBGM to 1 so pause and back stop the right player.
						mBGM_Normal.stop();
						mBGM_Quiz.start(Media_Control);

						//0.設問の件数初期化
						iQuestionNumber = 1;
						//1.選択されたQuizのUserChooseAnswerID初期化
						aryUserChooseAnswerID = new ArrayList<Integer>();

						//2.問題ランダムMake
						alQuestion = MakeQuestion(iCategoryID);

						//3.設問の正解数を初期化
						iTrue = 0;
						//4.開始時刻取得
						sStartTime = CommonAPI.NowTime();
						//5.画面変化
						Show_PlayQuiz(iCategoryID);
					}
				}
			);
			button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			button.setText(aryCategoryName.get(i));
			button.setTextSize(15);
			llChooseQuiz.addView(button,i);
		}


		TextView tvAdvertisement = (TextView) findViewById(R.choosequiz.tvAdvertisement);
		tvAdvertisement.setText(Html.fromHtml("<a href=" + sAuthorAdvertisementLink + ">" + sAuthorAdvertisement + "</a>"));
		tvAdvertisement.setMovementMethod(LinkMovementMethod.getInstance());
		if(!bAuthorAd){tvAdvertisement.setVisibility(View.GONE);};

		Button bQapp = (Button) findViewById(R.choosequiz.bQapp);
		bQapp.setText(sQapp);
		setBottonOnTouch(bQapp,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bQapp.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Uri uri = Uri.parse(sQappURL);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		Button bAboutApp = (Button) findViewById(R.choosequiz.bAboutApp);
		bAboutApp.setText(sAboutApp);
		setBottonOnTouch(bAboutApp,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bAboutApp.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Show_AboutApp();
			}
		});
		Button bAboutAuthor = (Button) findViewById(R.choosequiz.bAboutAuthor);
		bAboutAuthor.setText(sAuthor);
		setBottonOnTouch(bAboutAuthor,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bAboutAuthor.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Show_Author(1);
			}
		});
	}

	/**
	 * iBack picks the Back target: 0 returns to the top screen, any other value to the category
	 * list. A social button is added only for each author link that is non-empty after DataInit.
	 */
	private void Show_Author(final int iBack)
	{
		//0.初期化
		//0.画面ID格納（戻るボタン対応）
		showID = 2;
		//0.BGM・・・トップ
		iStartBGM = 0;

		//1.画面表示
		setContentView(R.layout.author);

		//1.1アドメーカー表示
		setWebViewAd(R.author.admakerview);

		//2.画面へのデータ挿入
		LinearLayout llSNS = (LinearLayout)findViewById(R.author.llSNS);

		TextView tvTitle = (TextView) findViewById(R.author.tvTitle);
		tvTitle.setText(sTitle);

		TextView tvAuthorName = (TextView) findViewById(R.author.tvAuthorName);
		tvAuthorName.setText(sAuthorName);

		TextView tvAuthorComment = (TextView) findViewById(R.author.tvAuthorComment);
		tvAuthorComment.setText(sAuthorComment);

		TextView tvAdvertisement = (TextView) findViewById(R.author.tvAdvertisement);
		tvAdvertisement.setText(Html.fromHtml("<a href=" + sAuthorAdvertisementLink + ">" + sAuthorAdvertisement + "</a>"));
		tvAdvertisement.setMovementMethod(LinkMovementMethod.getInstance());
		if(!bAuthorAd){tvAdvertisement.setVisibility(View.GONE);};

		//動的にボタン生成
		int i = 0;
		if(!CommonAPI.StringIsEmpty(sAuthorTwitterLink))
		{
				Button button = new Button(this);
				button.setId(i);
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.twitter_button));

				setBottonOnTouch(button,R.drawable.twitter_button,R.drawable.twitter_buttonpush);
				//ボタンが押下された際に実行するメソッド
				button.setOnClickListener
				(
						new Button.OnClickListener() {
							public void onClick(View v) {
								//ボタン
								mSE_Button.start(Media_Control);
						        Uri uri = Uri.parse(sAuthorTwitterLink);
					        	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						        startActivity(intent);

							}
						}
				);
				button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				llSNS.addView(button,i);
				i++;
		}
		if(!CommonAPI.StringIsEmpty(sAuthorFacebookLink))
		{
				Button button = new Button(this);
				button.setId(i);
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.facebook_button));

				setBottonOnTouch(button,R.drawable.facebook_button,R.drawable.facebook_buttonpush);
				//ボタンが押下された際に実行するメソッド
				button.setOnClickListener
				(
						new Button.OnClickListener() {
							public void onClick(View v) {
								//ボタン
								mSE_Button.start(Media_Control);
						        Uri uri = Uri.parse(sAuthorFacebookLink);
					        	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						        startActivity(intent);

							}
						}
				);
				button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				llSNS.addView(button,i);
				i++;
		}
		if(!CommonAPI.StringIsEmpty(sAuthorMixiLink))
		{
				Button button = new Button(this);
				button.setId(i);
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.mixi_button));

				setBottonOnTouch(button,R.drawable.mixi_button,R.drawable.mixi_buttonpush);
				//ボタンが押下された際に実行するメソッド
				button.setOnClickListener
				(
						new Button.OnClickListener() {
							public void onClick(View v) {
								//ボタン
								mSE_Button.start(Media_Control);
						        Uri uri = Uri.parse(sAuthorMixiLink);
					        	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						        startActivity(intent);

							}
						}
				);
				button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				llSNS.addView(button,i);
				i++;
		}
		if(!CommonAPI.StringIsEmpty(sAuthorBlogLink))
		{
				Button button = new Button(this);
				button.setId(i);
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_button));

				setBottonOnTouch(button, R.drawable.blog_button, R.drawable.blog_buttonpush);
				//ボタンが押下された際に実行するメソッド
				button.setOnClickListener
				(
						new Button.OnClickListener() {
							public void onClick(View v) {
								//ボタン
								mSE_Button.start(Media_Control);
						        Uri uri = Uri.parse(sAuthorBlogLink);
					        	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						        startActivity(intent);

							}
						}
				);
				button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				// i is not increased after the last link because no button follows it.
				llSNS.addView(button,i);
		}

		Button bBack = (Button) findViewById(R.author.bBack);
		bBack.setText(sBack);
		setBottonOnTouch(bBack,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bBack.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				if(iBack == 0)
				{
					Show_Top();
				}
				else
				{
					Show_ChooseQuiz();
				}
			}
		});
		Button bToTop = (Button) findViewById(R.author.bToTop);
		bToTop.setText(sToTop);
		setBottonOnTouch(bToTop,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bToTop.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				// Stops the normal track before Show_Top starts it again.
				mBGM_Normal.stop();
				Show_Top();
			}
		});
		Button bChooseQuiz = (Button) findViewById(R.author.bChooseQuiz);
		bChooseQuiz.setText(sChooseQuiz);
		setBottonOnTouch(bChooseQuiz,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bChooseQuiz.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				mBGM_Normal.stop();
				Show_ChooseQuiz();
			}
		});

	}

	/**
	 * Shows the how-to-play text and one line per category giving the points it awards, then the
	 * shared footer buttons.
	 */
	private void Show_AboutApp()
	{
		//0.初期化
		//0.画面ID格納（戻るボタン対応）
		showID = 3;
		//0.BGM・・・トップ
		iStartBGM = 0;

		//1.画面表示
		setContentView(R.layout.aboutapp);

		//1.1アドメーカー表示
		setWebViewAd(R.aboutapp.admakerview);

		//2.画面へのデータ挿入
		LinearLayout llAboutQuiz = (LinearLayout) findViewById(R.aboutapp.llAboutQuiz);
		TextView tvTitle = (TextView) findViewById(R.aboutapp.tvTitle);
		tvTitle.setText(sTitle);
		TextView tvHowToPlay = (TextView) findViewById(R.aboutapp.tvHowToPlay);
		tvHowToPlay.setText(sHowtoplay);
		TextView tvAboutAppPt = (TextView) findViewById(R.aboutapp.tvAboutAppPt);
		tvAboutAppPt.setText(this.getString(R.string.sAboutAppPt));

		for (int i = 0;i < iCategoryCount;i++)
		{
			TextView tvCategoryName = new TextView(this);
			tvCategoryName.setId(i);
			tvCategoryName.setTextSize(15);
			tvCategoryName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			// A category named "History" worth 10 points, for example, gives the line
			// "History・・・10pt".
			String sCategoryPt = aryCategoryName.get(i) + "・・・" + String.valueOf(aryCategoryPoint.get(i)) + "pt";
			tvCategoryName.setText(sCategoryPt);
			tvCategoryName.setTextColor(Color.BLACK);
			llAboutQuiz.addView(tvCategoryName,i);
		}

		TextView tvAdvertisement = (TextView) findViewById(R.aboutapp.tvAdvertisement);
		tvAdvertisement.setText(Html.fromHtml("<a href=" + sAuthorAdvertisementLink + ">" + sAuthorAdvertisement + "</a>"));
		tvAdvertisement.setMovementMethod(LinkMovementMethod.getInstance());
		if(!bAuthorAd){tvAdvertisement.setVisibility(View.GONE);};

		Button bQapp = (Button) findViewById(R.aboutapp.bQapp);
		bQapp.setText(sQapp);
		setBottonOnTouch(bQapp,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bQapp.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Uri uri = Uri.parse(sQappURL);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		Button bToTop = (Button) findViewById(R.aboutapp.bToTop);
		bToTop.setText(sToTop);
		setBottonOnTouch(bToTop,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bToTop.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Show_Top();
			}
		});
		Button bChooseQuiz = (Button) findViewById(R.aboutapp.bChooseQuiz);
		bChooseQuiz.setText(sChooseQuiz);
		setBottonOnTouch(bChooseQuiz,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bChooseQuiz.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Show_ChooseQuiz();
			}
		});
	}

	/**
	 * Reads the stored point total from the database and turns it into a rank with iNowRankID,
	 * plus the distance to the next rank's minimum. iBack 1 sends Back to the top screen. Any
	 * other value (2 from the quiz-over screen) returns to Show_QuizOver for iCategoryID with
	 * bUpdate false, so the points are not added a second time.
	 */
	private void Show_Rank(final int iBack,final int iCategoryID)
	{
		//0.初期化
		//0.画面ID格納（戻るボタン対応）
		showID = 4;
		//0.BGM・・・トップ
		iStartBGM = 0;
		//1.ユーザーポイント取得
		iUserPt = dbOpenHelper.select_user_point();
		//2.現在のランクを決める
		iUserRankID = iNowRankID(iUserPt);
		//3.現在のランク名前取得
		sNowUserRank = arysRankName.get(iUserRankID);
		//4.ランクごとのポイント計算,ランク名前取得
		if(iUserRankID==iRankCount-1)
		{
			sNextRank = arysRankName.get(iUserRankID);
			iNextRankPt = 0;
		}
		else
		{
			iNextRankPt = aryiRankMinPoint.get(iUserRankID+1) - iUserPt;
			sNextRank = arysRankName.get(iUserRankID+1);
		}
		//5.画面へのデータ挿入
		setContentView(R.layout.rank);

		//5.1アドメーカー表示
		setWebViewAd(R.rank.admakerview);

		TextView tvTitle = (TextView) findViewById(R.rank.tvTitle);
		tvTitle.setText(sTitle);

		TextView tvUserPt = (TextView) findViewById(R.rank.tvUserPt);


		String sUserPt="<font color='#FF0000'><b>"+Integer.toString(iUserPt)+"Pt"+"</b></font>";
		tvUserPt.setText(Html.fromHtml(this.getString(R.string.current)+sUserPt));
		TextView tvNowRank = (TextView) findViewById(R.rank.tvNowRank);
		tvNowRank.setText(sNowUserRank);

		TextView tvNextRank = (TextView) findViewById(R.rank.tvNextRank);
		// The next-rank line is filled only when the two names differ, so at the highest rank
		// tvNextRank keeps whatever text the layout gives it.
		if(!sNextRank.equals(sNowUserRank))
		{
			String sNextRankPt="<font color='#D2691E'><b>"+Integer.toString(iNextRankPt)+this.getString(R.string.point)+"</b></font>";
			tvNextRank.setText(Html.fromHtml(this.getString(R.string.ato)+sNextRankPt+this.getString(R.string.preRank)+sNextRank+this.getString(R.string.postRank)));
		}

		TextView tvAdvertisement = (TextView) findViewById(R.rank.tvAdvertisement);
		tvAdvertisement.setText(Html.fromHtml("<a href=" + sAuthorAdvertisementLink + ">" + sAuthorAdvertisement + "</a>"));
		tvAdvertisement.setMovementMethod(LinkMovementMethod.getInstance());
		if(!bAuthorAd){tvAdvertisement.setVisibility(View.GONE);};

		Button bBack = (Button) findViewById(R.rank.bBack);
		bBack.setText(sBack);
		setBottonOnTouch(bBack,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bBack.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				if(iBack == 1)
				{
					Show_Top();
				}
				else
				{
					// Switches to the result track before going back; Show_QuizOver starts that
					// same player again.
					mBGM_Normal.stop();
					mBGM_Result.start(Media_Control);

					Show_QuizOver(iCategoryID,false);
				}
			}
		});

		Button bToTop = (Button) findViewById(R.rank.bToTop);
		bToTop.setText(sToTop);
		setBottonOnTouch(bToTop,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bToTop.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Show_Top();
			}
		});
		Button bChooseQuiz = (Button) findViewById(R.rank.bChooseQuiz);
		bChooseQuiz.setText(sChooseQuiz);
		setBottonOnTouch(bChooseQuiz,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bChooseQuiz.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Show_ChooseQuiz();
			}
		});
	}

	/**
	 * Draws the question at 1-based position iQuestionNumber of alQuestion. MakeAnswer gives the
	 * display order of the original answer indexes. Buttons A and B are always filled, C only when
	 * the question has more than two answers and D only when it has more than three. Each answer
	 * button records the original index of the chosen text and passes its display entry to
	 * Show_Answer, which treats 0 as correct.
	 */
	private void Show_PlayQuiz(final int iCategoryID)
	{
		//0.初期化
		//0.画面ID格納（戻るボタン対応）
		showID = 5;
		//0.BGM・・・トップ
		iStartBGM = 1;
		setContentView(R.layout.playquiz);

		//0.アドメーカー表示
		setWebViewAd(R.playquiz.admakerview);

		//1.画面へのデータ挿入
		final TextView tvQuestionNumber = (TextView) findViewById(R.playquiz.tvQuestionNumber);
		//設問数設定
		if(aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)) < iAllAnswerCount)
		{
			tvQuestionNumber.setText(Html.fromHtml(
					this.getString(R.string.questionPrefix2) +
					Integer.toString(iQuestionNumber) +
					this.getString(R.string.qConnect) +
					Integer.toString(iAllQuestionCount) +
					this.getString(R.string.toi2) +
					Integer.toString(aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestionNumber-1))) +
					this.getString(R.string.choicePlusB)
			));
		}
		else
		{
			tvQuestionNumber.setText(Html.fromHtml(
					this.getString(R.string.questionPrefix2) +
					Integer.toString(iQuestionNumber) +
					this.getString(R.string.qConnect) +
					Integer.toString(iAllQuestionCount) +
					this.getString(R.string.toi2) +
					Integer.toString(iAllAnswerCount) +
					this.getString(R.string.choicePlusB)
			));
		}
		TextView tvQuestion = (TextView) findViewById(R.playquiz.tvQuestion);
		tvQuestion.setText(aryQuestionName.get(iCategoryID).get(alQuestion.get(iQuestionNumber-1)));

		//選択肢表示
		final ArrayList<Integer> alAnswer = MakeAnswer(iCategoryID,iQuestionNumber - 1,alQuestion);

		//選択肢０は、ユーザー選択肢を表すように設定
		final String sCorrectAnswer = aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).get(0);
		final String sAnswer0 = aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).get(alAnswer.get(0));
		final String sAnswer1 = aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).get(alAnswer.get(1));
		final Button bAnswer0 = (Button) findViewById(R.playquiz.bAnswer0);
		bAnswer0.setText(sAnswer0);
		setBottonOnTouch(bAnswer0,R.drawable.layout_button_01, R.drawable.layout_buttonpush_01);
		// indexOf turns the shown text back into its original index; equal answer texts resolve to
		// the first match. The add at iQuestionNumber − 1 appends, because exactly one entry is
		// added per question in order.
		bAnswer0.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				//1.回答結果を格納
				aryUserChooseAnswerID.add(iQuestionNumber - 1,aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).indexOf(sAnswer0));
				//2.ユーザーの選択肢を保存
				Show_Answer(alAnswer.get(0),sAnswer0,sCorrectAnswer,iCategoryID);
			}

		});
		final Button bAnswer1 = (Button) findViewById(R.playquiz.bAnswer1);
		bAnswer1.setText(sAnswer1);
		setBottonOnTouch(bAnswer1,R.drawable.layout_button_01, R.drawable.layout_buttonpush_01);
		bAnswer1.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				//1.回答結果を格納
				aryUserChooseAnswerID.add(iQuestionNumber - 1,1);//B select⇒1
				// The add puts 1 at this position and the set replaces it at once, so one entry
				// remains and it holds the original index of the chosen text.
				aryUserChooseAnswerID.set(iQuestionNumber - 1,aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).indexOf(sAnswer1));
				//2.ユーザーの選択肢を保存
				Show_Answer(alAnswer.get(1),sAnswer1,sCorrectAnswer,iCategoryID);
			}

		});
		// With two answers the third button gets no text and no listener, and its background is
		// cleared so it appears blank.
		if(aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1))>2)
		{
			final String sAnswer2 = aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).get(alAnswer.get(2));
			final Button bAnswer2 = (Button) findViewById(R.playquiz.bAnswer2);
			bAnswer2.setText(sAnswer2);
			setBottonOnTouch(bAnswer2,R.drawable.layout_button_01, R.drawable.layout_buttonpush_01);
			bAnswer2.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					//ボタン
					mSE_Button.start(Media_Control);
					//1.回答結果を格納
					aryUserChooseAnswerID.add(iQuestionNumber - 1,2);//C select⇒2
					aryUserChooseAnswerID.set(iQuestionNumber - 1,aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).indexOf(sAnswer2));
					//2.ユーザーの選択肢を保存
					Show_Answer(alAnswer.get(2),sAnswer2,sCorrectAnswer,iCategoryID);
				}

			});
		}
		else
		{
			Button bAnswer2 = (Button) findViewById(R.playquiz.bAnswer2);
			bAnswer2.setBackgroundDrawable(null);//空白
		}

		// Likewise, the fourth button is filled only for questions with at least four answers.
		if(aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1))>3)
		{
			final String sAnswer3 = aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).get(alAnswer.get(3));
			final Button bAnswer3 = (Button) findViewById(R.playquiz.bAnswer3);
			bAnswer3.setText(sAnswer3);
			setBottonOnTouch(bAnswer3,R.drawable.layout_button_01, R.drawable.layout_buttonpush_01);
			bAnswer3.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					//ボタン
					mSE_Button.start(Media_Control);
					//1.回答結果を格納
					aryUserChooseAnswerID.add(iQuestionNumber - 1,aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).indexOf(sAnswer3));
					//2.ユーザーの選択肢を保存
					Show_Answer(alAnswer.get(3),sAnswer3,sCorrectAnswer,iCategoryID);
				}

			});
		}
		else
		{
			Button bAnswer3 = (Button) findViewById(R.playquiz.bAnswer3);
			bAnswer3.setBackgroundDrawable(null);//空白
		}

		// The share text lists the choices in display order, lettered A to D. Only answer counts
		// of 2, 3 and 4 set a listener, so for any other count the share button does nothing.
		Button bSocialButton = (Button) findViewById(R.playquiz.bSocialButton);
		//SNSボタン設定
		if(aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1))==2)
		{
			final String sSocialComment =
			aryQuestionName.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)) + " " +
			this.getString(R.string.choice) + ": " +
			"A" + sAnswer0 + "; " +
			"B" + sAnswer1;
			bSocialButton.setOnClickListener(
			new Button.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					// sSocialURL already starts with spaces and ends with the tag string, so it is
					// appended to the comment directly.
					intent.putExtra(android.content.Intent.EXTRA_TEXT, sSocialComment + sSocialURL);
					// When no app can handle the share, the exception is swallowed and nothing is
					// shown.
					try {
						startActivity(Intent.createChooser(intent, QappActivity.this.getString(R.string.selectApps)));

					} catch (android.content.ActivityNotFoundException ex) {

					}
				}
			});
		}
		else if(aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1))==3)
		{
			final String sSocialComment =
			aryQuestionName.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)) + " " +
			this.getString(R.string.choice) + ": " +
			"A " + sAnswer0 + "; " +
			"B" + sAnswer1 + "; " +
			"C" + aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).get(alAnswer.get(2));
			bSocialButton.setOnClickListener(
			new Button.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(android.content.Intent.EXTRA_TEXT, sSocialComment + sSocialURL);
					try {
						startActivity(Intent.createChooser(intent, QappActivity.this.getString(R.string.selectApps)));

					} catch (android.content.ActivityNotFoundException ex) {

					}
				}
			});
		}
		else if(aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1))==4)
		{
			final String sSocialComment =
			aryQuestionName.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)) + " " +
			this.getString(R.string.choice) + ": " +
			"A" + sAnswer0 + "; " +
			"B" + sAnswer1 + "; " +
			"C" + aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).get(alAnswer.get(2)) + "; " +
			"D" + aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)).get(alAnswer.get(3));
			bSocialButton.setOnClickListener(
			new Button.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(android.content.Intent.EXTRA_TEXT, sSocialComment + sSocialURL);
					try {
						startActivity(Intent.createChooser(intent, QappActivity.this.getString(R.string.selectApps)));

					} catch (android.content.ActivityNotFoundException ex) {

					}
				}
			});
		}


	}

	/**
	 * iAnswer is the original index of the chosen answer, so 0 means correct: it increments iTrue
	 * and plays the correct sound, and anything else plays the wrong sound. Next either moves to
	 * the following question or, after the last one, saves and uploads the play and opens the
	 * quiz-over screen.
	 */
	private void Show_Answer(final int iAnswer,final String sAnswer,final String sCorrectAnswer,final int iCategoryID)
	{
		//0.初期化
		//0.画面ID格納（戻るボタン対応）
		showID = 6;
		//0.BGM・・・トップ
		iStartBGM = 1;
		//1.画面表示
		setContentView(R.layout.answer);

		//1.1アドメーカー表示
		setWebViewAd(R.answer.admakerview);

		//2.画面へのデータ挿入
		TextView tvQuestionNumber = (TextView) findViewById(R.answer.tvQuestionNumber);
		//設問数設定
		if(aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)) < iAllAnswerCount)
		{
			tvQuestionNumber.setText(Html.fromHtml(
					this.getString(R.string.questionPrefix2) +
					Integer.toString(iQuestionNumber) +
					this.getString(R.string.qConnect) +
					Integer.toString(iAllQuestionCount) +
					this.getString(R.string.toi2) +
					Integer.toString(aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestionNumber-1))) +
					this.getString(R.string.choicePlusB)
			));
		}
		else
		{
			tvQuestionNumber.setText(Html.fromHtml(
					this.getString(R.string.questionPrefix2) +
					Integer.toString(iQuestionNumber) +
					this.getString(R.string.qConnect) +
					Integer.toString(iAllQuestionCount) +
					this.getString(R.string.toi2) +
					Integer.toString(iAllAnswerCount) +
					this.getString(R.string.choicePlusB)
			));
		}
		TextView tvQuestion = (TextView) findViewById(R.answer.tvQuestion);
		tvQuestion.setText(aryQuestionName.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1)));
		TextView tvAnswer = (TextView) findViewById(R.answer.tvAnswer);
		TextView tvCorrectAnswer = (TextView) findViewById(R.answer.tvCorrectAnswer);
		// iTrue is incremented only here, so leaving and re-entering this screen for the same
		// question is the only way to count a question twice.
		if(iAnswer == 0)
		{
			mSE_Ture.start(Media_Control);
			//正解数をカウント
			++iTrue;
			tvAnswer.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_bg_true));
		}
		else
		{
			mSE_Wrong.start(Media_Control);
			tvAnswer.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_bg_wrong));
		}

		//SNSボタン設定
		final String sSocialComment = aryQuestionName.get(iCategoryID).get(alQuestion.get(iQuestionNumber - 1))  +
		this.getString(R.string.response) + sAnswer;
		Button bSocialButton = (Button) findViewById(R.answer.bSocialButton);
		bSocialButton.setOnClickListener(
		new Button.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, sSocialComment + sSocialURL);
				try {
					startActivity(Intent.createChooser(intent, QappActivity.this.getString(R.string.selectApps)));

				} catch (android.content.ActivityNotFoundException ex) {

				}
			}
		});

		tvAnswer.setText(sAnswer);
		String sTmp = "<font color='#FF4500'><b>"+this.getString(R.string.correctAns)+"</b></font>";
		tvCorrectAnswer.setText(Html.fromHtml(sTmp+sCorrectAnswer));
		Button bNext = (Button) findViewById(R.answer.bNext);
		bNext.setText(this.getString(R.string.next));
		setBottonOnTouch(bNext,R.drawable.layout_button_01, R.drawable.layout_buttonpush_01);
		bNext.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// When iQuestionNumber reaches iAllQuestionCount the play is finished; otherwise
				// the number is increased and the next question is drawn.
				if(iQuestionNumber == iAllQuestionCount)
				{
					//回答終了
					//設問結果測定用UserID.
					mBGM_Quiz.stop();

					//1.挑戦回数を挿入（出題した順の設問ID）
					ArrayList<String> aryAskedQuestionID = new ArrayList<String>();
					// Converts the asked positions back to question ids, in the order they were
					// asked, for the stored record.
					for(int i = 0;i < iAllQuestionCount;i++){aryAskedQuestionID.add(aryQuestionID.get(iCategoryID).get(alQuestion.get(i)));}
					// The record gets the category id, the question count, the asked question ids,
					// the chosen original indexes and the start time. Afterwards sStartTime is
					// cleared, so only a new play sets it again.
					dbOpenHelper.insert_quiz_record(aryCategoryID.get(iCategoryID), iAllQuestionCount,
					aryAskedQuestionID, aryUserChooseAnswerID,sStartTime);
					//2.プレイ開始時刻を初期化
					sStartTime = null;
					//3.サーバーアップデート
					ServerUpDate();
					//4.アンケート結果画面表示
					Show_QuizOver(iCategoryID,true);
				}
				else
				{
					// iQuestionNumber runs from 1 to iAllQuestionCount, and each step rebuilds the
					// question screen.
					++iQuestionNumber;
					Show_PlayQuiz(iCategoryID);
				}
			}
		});
	}

	/**
	 * bUpdate is true only when Show_Answer calls this at the end of a play. The Back buttons of
	 * the rank and result screens pass false, so points are written to the database only once per
	 * play.
	 */
	private void Show_QuizOver(final int iCategoryID,boolean bUpdate)
	{
		//0.初期化
		//0.画面ID格納（戻るボタン対応）
		showID = 7;
		// Result track marker; the player is started right away because this screen can be reached
		// from several others.
		iStartBGM = 2;
		mBGM_Result.start(Media_Control);
		//1.画面表示
		setContentView(R.layout.quizover);

		//1.1アドメーカー表示
		setWebViewAd(R.quizover.admakerview);

		//2.画面へのデータ挿入
		TextView tvTitle = (TextView) findViewById(R.quizover.tvTitle);
		tvTitle.setText(sTitle);
		TextView tvQuiz = (TextView) findViewById(R.quizover.tvQuiz);
		tvQuiz.setText(aryCategoryName.get(iCategoryID));
		// The score text is correct/total, for example "7/10".
		String sReslut = Integer.toString(iTrue) + "/" + Integer.toString(iAllQuestionCount);

		TextView tvResult = (TextView) findViewById(R.quizover.tvResult);
		TextView tvResultMessage = (TextView) findViewById(R.quizover.tvResultMessage);

		TextView tvResultPt = (TextView) findViewById(R.quizover.tvResultPt);

		// If iBestValue or iBetterValue equals 10000, or iWorseValue plus iWorstValue equals
		// 20000, the message depends only on passing the category's pass level. Otherwise iTrue is
		// compared with the thresholds from best down: with 8, 5 and 3, six correct gives the
		// better message and two correct the worst.
		String sResultDescription="";
		//Historyメッセージ判定
		if(iBestValue == 10000 || iBetterValue == 10000 || iWorseValue + iWorstValue == 20000)
		{
			if(bNoFailed(iTrue,aryiPassLevel.get(iCategoryID)))
			{
				sResultDescription=sBestDescription;

			}
			else
			{
				sResultDescription= sBetterDescription;
			}
		}
		else
		{
			sResultDescription = sWorstDescription;
			if(iTrue>=iBestValue)
			{
				sResultDescription=sBestDescription;
			}
			else if(iTrue>=iBetterValue)
			{
				sResultDescription= sBetterDescription;
			}
			else if(iTrue>=iWorseValue)
			{
				sResultDescription= sWorseDescription;
			}
			else
			{
				sResultDescription= sWorstDescription;
			}
		}



		//ポイント獲得
		if(bNoFailed(iTrue,aryiPassLevel.get(iCategoryID)))
		{
			//ポイント加算
			if(bUpdate)
			{
				//ユーザー情報更新
				dbOpenHelper.user_info_update(sUUID, aryCategoryPoint.get(iCategoryID),
				arysRankName.get(iNowRankID(dbOpenHelper.select_user_point() + aryCategoryPoint.get(iCategoryID))));
			}

			// A pass shows the category's points on every visit, but the database is updated only
			// when bUpdate is true. The stored rank name comes from the current total plus these
			// points: 90 stored and 20 earned gives the rank for 110.
			tvResultPt.setText(Html.fromHtml("<font color='#FF0000'><b>" + aryCategoryPoint.get(iCategoryID) + "pt" + "</b></font>獲得"));
		}
		else
		{
			tvResultPt.setText(this.getString(R.string.score0pt));
		}

		tvResult.setText(sReslut);
		tvResultMessage.setText(sResultDescription);



		// Share text joins the title, the configured comment, the category name and the score
		// string.
		final String sSocialComment =
		"★" + sTitle + "★" +  sPlayOverSocialComment + ";" + aryCategoryName.get(iCategoryID) + this.getString(R.string.asResult) + sReslut;
		Button bTweet = (Button) findViewById(R.quizover.bTweet);
		bTweet.setText(this.getString(R.string.social));
		bTweet.setOnClickListener(
		new Button.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, sSocialComment + sSocialURL);
				try {
					startActivity(Intent.createChooser(intent, QappActivity.this.getString(R.string.selectApps)));

				} catch (android.content.ActivityNotFoundException ex) {

				}
			}
		});

		Button bToQuestionResult = (Button) findViewById(R.quizover.bToQuestionResult);
		bToQuestionResult.setText(sSeeMark);
		setBottonOnTouch(bToQuestionResult,R.drawable.layout_button_01, R.drawable.layout_buttonpush_01);
		bToQuestionResult.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Show_QuizResult(iCategoryID);
			}
		});
		Button bToRank = (Button) findViewById(R.quizover.bToRank);
		bToRank.setText(sSeeRank);
		setBottonOnTouch(bToRank,R.drawable.layout_button_01, R.drawable.layout_buttonpush_01);
		bToRank.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				mBGM_Result.stop();
				mBGM_Normal.start(Media_Control);
				// iBack 2 makes the rank screen's Back return here for the same category.
				Show_Rank(2,iCategoryID);
			}
		});

		Button bNewOnce = (Button) findViewById(R.quizover.bNewOnce);
		bNewOnce.setText(sAgain);
		setBottonOnTouch(bNewOnce,R.drawable.layout_button_01, R.drawable.layout_buttonpush_01);
		bNewOnce.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				mBGM_Result.stop();
				mBGM_Normal.start(Media_Control);
				Show_ChooseQuiz();
			}
		});

		TextView tvAdvertisement = (TextView) findViewById(R.quizover.tvAdvertisement);
		tvAdvertisement.setText(Html.fromHtml("<a href=" + sAuthorAdvertisementLink + ">" + sAuthorAdvertisement + "</a>"));
		tvAdvertisement.setMovementMethod(LinkMovementMethod.getInstance());
		if(!bAuthorAd){tvAdvertisement.setVisibility(View.GONE);};

		Button bQapp = (Button) findViewById(R.quizover.bQapp);
		bQapp.setText(this.getString(R.string.sQapp));
		setBottonOnTouch(bQapp,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bQapp.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Uri uri = Uri.parse(sQappURL);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		Button bToTop = (Button) findViewById(R.quizover.bToTop);
		bToTop.setText(sToTop);
		setBottonOnTouch(bToTop,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bToTop.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				mBGM_Result.stop();
				mBGM_Normal.start(Media_Control);
				Show_Top();
			}
		});
		Button bChooseQuiz = (Button) findViewById(R.quizover.bChooseQuiz);
		bChooseQuiz.setText(sChooseQuiz);
		setBottonOnTouch(bChooseQuiz,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bChooseQuiz.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				mBGM_Result.stop();
				mBGM_Normal.start(Media_Control);
				Show_ChooseQuiz();
			}
		});
	}

	/**
	 * Lists every asked question as a button in asked order. It shows ○ when the recorded original
	 * index is 0 and × otherwise, together with the chosen text, and a tap opens that question's
	 * explanation. It reads alQuestion and aryUserChooseAnswerID, so these must still hold the
	 * finished play.
	 */
	private void Show_QuizResult(final int iCategoryID)
	{
		//0.初期化
		//0.画面ID格納（戻るボタン対応）
		showID = 8;
		iStartBGM = 2;
		//1.画面表示
		setContentView(R.layout.quizresult);

		//1.1アドメーカー表示
		setWebViewAd(R.quizresult.admakerview);

		//2.画面へのデータ挿入
		TextView tvTitle = (TextView) findViewById(R.quizresult.tvTitle);
		tvTitle.setText(sTitle);
		LinearLayout llQuestion = (LinearLayout) findViewById(R.quizresult.llQuestion);

		//3.結果質問表示
		for (int i = 0;i < iAllQuestionCount;i++)
		{
			Button button = new Button(this);
			button.setId(i);
			// iSelect is the original answer index recorded by Show_PlayQuiz, so it also selects
			// the text shown.
			int iSelect = aryUserChooseAnswerID.get(i);
			String sChooseAns = aryAnswerMother.get(iCategoryID).get(alQuestion.get(i)).get(iSelect);
			if(iSelect == 0)
			{
				button.setText( Html.fromHtml(
						this.getString(R.string.questionPrefix) +
						Integer.toString(i + 1) +
						this.getString(R.string.toi) + "：<font color='#FF0000'><b>○</b></font> [" +
						this.getString(R.string.selectedAns) + sChooseAns + "]<br>" +
						aryQuestionName.get(iCategoryID).get(alQuestion.get(i))
				));
			}
			else
			{
				button.setText(Html.fromHtml(
						this.getString(R.string.questionPrefix) +
						Integer.toString(i + 1) +
						this.getString(R.string.toi) + "：<font color='#FF0000'><b>×</b></font> [" +
						this.getString(R.string.selectedAns) + sChooseAns + "]<br>" +
						aryQuestionName.get(iCategoryID).get(alQuestion.get(i))
				));
			}

			// Left gravity keeps the multi-line question summary readable inside the full-width
			// button.
			button.setGravity(Gravity.LEFT);

			//ボタンが押下された際に実行するメソッド
			final int iQuestion = i;
			button.setOnClickListener
			(
				new Button.OnClickListener()
				{

					public void onClick(View v) {
						//設問解説表示
						mSE_Button.start(Media_Control);
						Show_QuestionExplain(iCategoryID,iQuestion);
					}
				}
			);
			button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			llQuestion.addView(button,i);
		}

		TextView tvAdvertisement = (TextView) findViewById(R.quizresult.tvAdvertisement);
		tvAdvertisement.setText(Html.fromHtml("<a href=" + sAuthorAdvertisementLink + ">" + sAuthorAdvertisement + "</a>"));
		tvAdvertisement.setMovementMethod(LinkMovementMethod.getInstance());
		if(!bAuthorAd){tvAdvertisement.setVisibility(View.GONE);};

		Button bBack = (Button) findViewById(R.quizresult.bBack);
		bBack.setText(sBack);
		setBottonOnTouch(bBack,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bBack.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Show_QuizOver(iCategoryID,false);
			}
		});
		Button bToTop = (Button) findViewById(R.quizresult.bToTop);
		bToTop.setText(sToTop);
		setBottonOnTouch(bToTop,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bToTop.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				mBGM_Result.stop();
				mBGM_Normal.start(Media_Control);
				Show_Top();
			}
		});
		Button bChooseQuiz = (Button) findViewById(R.quizresult.bChooseQuiz);
		bChooseQuiz.setText(sChooseQuiz);
		setBottonOnTouch(bChooseQuiz,R.drawable.layout_button_02, R.drawable.layout_buttonpush_02);
		bChooseQuiz.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				mBGM_Result.stop();
				mBGM_Normal.start(Media_Control);
				Show_ChooseQuiz();
			}
		});
	}

	private void Show_QuestionExplain(final int iCategoryID,final int iQuestion)
	{
		//0.初期化
		//0.画面ID格納（戻るボタン対応）
		showID = 9;
		iStartBGM = 2;
		//1.画面表示
		setContentView(R.layout.questionexplain);

		//1.1アドメーカー表示
		setWebViewAd(R.questionexplain.admakerview);

		//3.結果算出
		//問題の回答結果取得
		TextView tvQuestionNumber = (TextView) findViewById(R.questionexplain.tvQuestionNumber);
		//設問数設定
		tvQuestionNumber.setText(
                Html.fromHtml(this.getString(R.string.questionPrefix) +
                Integer.toString(iQuestion + 1) +
                this.getString(R.string.toi)));

		// The chosen original index picks the user's answer text, and index 0 gives the correct
		// one shown above it.
		int iSlectedAns = aryUserChooseAnswerID.get(iQuestion);
		TextView tvQuestion = (TextView) findViewById(R.questionexplain.tvQuestion);
		tvQuestion.setText(aryQuestionName.get(iCategoryID).get(alQuestion.get(iQuestion)));
		TextView tvAnswer = (TextView) findViewById(R.questionexplain.tvAnswer);
		String sTmp = "<font color='#FF4500'><b>"+this.getString(R.string.correctAns)+"</b></font>";
		tvAnswer.setText(Html.fromHtml(sTmp + aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestion)).get(0)));
		TextView tvResponce = (TextView) findViewById(R.questionexplain.tvResponce);
		tvResponce.setText(Html.fromHtml("<font color='#0000FF'><b>" + this.getString(R.string.selectedAns) + "</b></font>" + aryAnswerMother.get(iCategoryID).get(alQuestion.get(iQuestion)).get(iSlectedAns)));
		TextView tvExplain = (TextView) findViewById(R.questionexplain.tvExplain);
		tvExplain.setText(aryComment.get(iCategoryID).get(alQuestion.get(iQuestion)));

		Button bToTop = (Button) findViewById(R.questionexplain.bToTop);
		// Labelled as Back, this button returns to the result list for the same category.
		bToTop.setText(this.getString(R.string.sBack));
		setBottonOnTouch(bToTop,R.drawable.layout_button_01, R.drawable.layout_buttonpush_01);
		bToTop.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				//ボタン
				mSE_Button.start(Media_Control);
				Show_QuizResult(iCategoryID);
			}
		});
	}

	/**
	 * Opens the six sound players, parses quiz.xml through XmlData, runs the server status checks
	 * and then copies every value from XmlData into fields. Any exception from openFd ends the
	 * method before the quiz fields are set, and so does a failure to open quiz.xml.
	 */
	private void DataInit()
	throws IllegalArgumentException, IllegalStateException, IOException{

	    // The background tracks are prepared to loop and the effects to play once.
	    mBGM_Quiz.Media_Loop(getAssets().openFd(sBGM_Quiz));
	    mBGM_Normal.Media_Loop(getAssets().openFd(sBGM_Normal));
	    mBGM_Result.Media_Loop(getAssets().openFd(sBGM_Result));
	    mSE_Button.Media_NoLoop(getAssets().openFd(sSE_Button));
	    mSE_Ture.Media_NoLoop(getAssets().openFd(sSE_Ture));
	    mSE_Wrong.Media_NoLoop(getAssets().openFd(sSE_Wrong));


		XmlData data = new XmlData();

        //xmlファイルからの読み込み処理。このファイルの読み込み処理を行う。
		InputStream inputStreamXML;
		// When quiz.xml cannot be opened, the method prints the trace and returns, so every quiz
		// field keeps its initial value.
		try {
			inputStreamXML = getResources().getAssets().open("quiz.xml");
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		data.getString(inputStreamXML);

		// A parse failure shows a dialog that cannot be cancelled and finishes the activity when
		// OK is pressed, but the assignments below still run meanwhile.
		if(!data.bReadXml){
			AlertDialog.Builder dlg = new AlertDialog.Builder(QappActivity.this);
			 dlg.setCancelable(false);
			 dlg.setMessage(
				getString(R.string.sNoXml)
			 )
			 .setPositiveButton("OK", new DialogInterface.OnClickListener(){
			 public void onClick( DialogInterface dialog, int which ){
			 	finish();
			 }
			 })
			 .show();

		 }


		// sMember and sAppID must be set before ServerStatusCheck, which sends them with each
		// request.
		sPackageName = QappActivity.this.getPackageName();
		sMember = data.sMember;
		sAppID = data.sAppID;


		//＊＊＊＊＊＊＊★★ステータスチェック★★＊＊＊＊＊＊
		ServerStatusCheck();//---------------->メンバー情報チェック

		// Checks run only when online. A validity value of 2 shows a finishing dialog; otherwise a
		// status of 1 shows a finishing dialog, and failing that an update value of 1 shows a
		// notice. A failed update request sets the update value to 1 while the others fall back to
		// 0, so that case shows the update notice.
		if(IsConnectivity())
		{

			if(iValidCheck != 2)
			{
				if(iStatusCheck == 1)
				{
					AlertDialog.Builder dlgValidCheck = new AlertDialog.Builder(QappActivity.this);
					dlgValidCheck
						.setCancelable(false)
						.setMessage(getString(R.string.sNoAppStatus))
									.setPositiveButton("OK",new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which){
										try
										{
											QappActivity.this.finish();
										}
										catch (Throwable e)
										{
											e.printStackTrace();
										}

									}
							}).show();

				}
				else if(iUpdateCheck == 1)
				{
					CommonAPI.ErrorLogAlertDialog(
							getString(R.string.sCanUpdate),
							this
							);
				}
			}
			else
				{
					//iValidCheck == 2
					AlertDialog.Builder dlgValidCheck = new AlertDialog.Builder(QappActivity.this);
					dlgValidCheck
						.setCancelable(false)
						.setMessage(getString(R.string.sNoValidCheck))
									.setPositiveButton("OK",new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which){
										try
										{
											QappActivity.this.finish();
										}
										catch (Throwable e)
										{
											e.printStackTrace();
										}

									}
							}).show();

				}
		}

		// Every URL read from the XML goes through CommonAPI.TakeHttp before it is stored.
		sAResult = CommonAPI.TakeHttp(data.sAResult);
		sQResult = CommonAPI.TakeHttp(data.sQResult);
		sSiteId = data.sSiteId;
		sZoneId = data.sZoneId;

		sTitle = data.sTitle;
		sAppComment = data.sAppComment;
		sHowtoplay = data.sHowtoplay;
		sAdvertisementURL = CommonAPI.TakeHttp(data.sAdvertisementURL);
		sQappURL = CommonAPI.TakeHttp(data.sQappURL);
		sPlayOverSocialComment = data.sSocialComment;
		// A non-empty XML share URL becomes two spaces plus that URL; otherwise Config's base is
		// joined with the package name.
		if(!CommonAPI.StringIsEmpty(data.sSocialUrl))
		{
			sSocialURL = "  " + CommonAPI.TakeHttp(data.sSocialUrl);//Qapp紹介ページURL
		}
		else
		{
			sSocialURL = Config.sSocialURL + sPackageName;
		}
		// The tag string is appended in both cases, so every share text ends with it.
		sSocialURL = sSocialURL + " " + this.getString(R.string.twitterTag);

		sAuthorID = data.sAuthorID;
		sAuthorName = data.sAuthorName;
		sAuthorComment  = data.sAuthorComment;
		sAuthorAdvertisement = data.sAuthorAdvertisement;
		sAuthorAdvertisementLink = CommonAPI.TakeHttp(data.sAuthorAdvertisementLink);//アプリ開発者自身の広告
		sAuthorTwitterLink = CommonAPI.TakeHttp(data.sAuthorTwitter);
		sAuthorFacebookLink = CommonAPI.TakeHttp(data.sAuthorFacebook);
		sAuthorMixiLink = CommonAPI.TakeHttp(data.sAuthorMixi);
		sAuthorBlogLink = CommonAPI.TakeHttp(data.sAuthorBlog);

		//広告表示の判別
		bAuthorAd = true;
		// The author ad is shown only when both its text and its link are non-empty.
		if(CommonAPI.StringIsEmpty(sAuthorAdvertisement) || CommonAPI.StringIsEmpty(sAuthorAdvertisementLink))
		{
			bAuthorAd = false;
		}

		// These counts come from Config, not from the XML, so every category asks the same number
		// of questions and caps answers at the same number.
		iAllAnswerCount = Config.iAllAnswerCount;
		iAllQuestionCount = Config.iAllQuestionCount;
		//サーバに保存されているランクIDのARRAY,設問ID,設問,テキストライブラリー用
		aryCategoryID = data.aryCategoryID;
		iCategoryCount = data.iCategoryCount;
		aryCategoryName = data.aryCategoryName;
		aryCategoryPoint = data.aryCategoryPoint;
		aryiPassLevel = data.aryiPassLevel;
		//カテゴリごとの設問数
		aryQuestionCount = data.aryQuestionCount;
		aryAnswerCount= data.aryAnswerCount;
		//設問の回答結果取得
		aryQuestionID = data.aryQuestionID;
		aryQuestionName= data.aryQuestionName;
		aryComment = data.aryComment;
		aryAnswerMother = data.aryAnswerMother;
		//ランク取得
		iRankCount = data.iRankCount;
		arysRankID = data.arysRankID;
		arysRankName = data.arysRankName;
		aryiRankMinPoint = data.aryiRankMinPoint;
		aryiRankMaxPoint = data.aryiRankMaxPoint;

		sBestDescription = data.sBestDescription;
		sBetterDescription = data.sBetterDescription;
		sWorseDescription = data.sWorseDescription;
		sWorstDescription = data.sWorstDescription;

		iBestValue = data.iBestValue;
		iBetterValue = data.iBetterValue;
		iWorseValue = data.iWorseValue;
		iWorstValue = data.iWorstValue;

	}

	/**
	 * 問題ランダムに作成
	 * @param iCategoryID
	 * @return
	 */
	private ArrayList<Integer> MakeQuestion(final int iCategoryID)
	{
		//ランダムAL
		ArrayList<Integer> alRuntimeQuestion = new ArrayList<Integer>();
		// MakeQuestion picks iAllQuestionCount distinct question indexes, each drawn uniformly
		// from 0 up to the category's question count, and draws again after a duplicate. The
		// category must therefore hold at least iAllQuestionCount questions, or the loop never
		// ends. For example, with 5 questions and 3 needed, the draws 2, 4, 2, 0 give [2, 4, 0].
		int iSize = iAllQuestionCount;
		//重複しない問題を設問数分作成する
		while(iSize > 0)
		{
			boolean bValid = true;
			//問題作成
			int iRandomQuestion = (int)(Math.random() * aryQuestionCount.get(iCategoryID));
			if(alRuntimeQuestion.size() == 0)
			{
				//追加
				bValid = true;
			}
			else
			{
				//重複チェック
				for(int i = 0;i < alRuntimeQuestion.size();i++)
				{
					if(iRandomQuestion == alRuntimeQuestion.get(i))
					{
						bValid = false;
						break;
					}
				}
			}
			//重複は無い場合、ランダムALに入れる
			if(bValid)
			{
				// iAllQuestionCount − iSize equals the list's current size, so each accepted index
				// is appended.
				alRuntimeQuestion.add(iAllQuestionCount - iSize,iRandomQuestion);
				iSize--;
			}
			else
			{
				//重複ということで、やり直し
			}
		}
		return alRuntimeQuestion;
	}

	/**
	 * 選択肢をランダムに展開
	 * @param iCategoryID
	 * @param iQuestion
	 * @param alQuestion
	 * @return
	 */
	private ArrayList<Integer> MakeAnswer(final int iCategoryID,final int iQuestion,ArrayList<Integer> alQuestion)
	{
		//ランダムAL２個分
		ArrayList<Integer> alRuntimeAnswer = new ArrayList<Integer>();
		// MakeAnswer returns the original answer indexes to show, in random order. Index 0, the
		// correct answer, is always included, and the other entries are distinct wrong answers.
		ArrayList<Integer> aryAnswerID = new ArrayList<Integer>();

		int iSize;

		//設問
		int iAnswerCount;
		// The number of entries is the smaller of the question's answer count and iAllAnswerCount.
		if(aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestion)) < iAllAnswerCount)
		{
			iSize = aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestion));
			iAnswerCount = aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestion));
		}
		else
		{
			iSize = iAllAnswerCount;
			iAnswerCount = iAllAnswerCount;
		}

		// The correct answer is placed first, so the draws below can never pick index 0 again.
		alRuntimeAnswer.add(0,0);

		//正解(0)以外の選択肢を重複なく作成する
		while(iSize > 1)
		{
			boolean bValid = true;
			//選択肢を作成
			int iRandomAnswer = (int)(Math.random() * aryAnswerCount.get(iCategoryID).get(alQuestion.get(iQuestion)));//0~iAnswerCount
			for(int i = 0;i < alRuntimeAnswer.size();i++)
			{
				if(iRandomAnswer == alRuntimeAnswer.get(i))
				{
					bValid = false;
					break;
				}
			}
			//重複は無い場合、ランダムに入れる
			if(bValid)
			{
				// iAnswerCount − iSize + 1 equals the current size, so each accepted draw is
				// appended; the loop stops at iSize 1 because index 0 is already in the list.
				alRuntimeAnswer.add(iAnswerCount - iSize + 1,iRandomAnswer);
				iSize--;
			}
			else
			{
				//重複ということで、やり直し
			}

		}


		// The shuffle takes a random remaining entry each time and removes it. For [0, 3, 1, 2],
		// drawing positions 2, 0, 1, 0 gives [1, 0, 2, 3].
		for(int i = 0;i <= iAnswerCount-1;i++)
		{
			int iRandomAnswerID = (int)(Math.random() * (iAnswerCount - i));
			aryAnswerID.add(alRuntimeAnswer.get(iRandomAnswerID));
			alRuntimeAnswer.remove(iRandomAnswerID);
		}

		return aryAnswerID;

	}

	/**
	 * 現在の所有ポイントからランイングID取得
	 * @param iUserPt
	 * @return 現在のランクID
	 */
	private int iNowRankID(int iUserPt)
	{

		// Returns the first rank whose min–max range holds the total. If none does, it returns the
		// last rank whose minimum is reached, or 0. With minimums 0, 100, 300 and maximums 99,
		// 299, 999, a total of 150 gives 1 and a total of 1500 gives 2.
		int iRankID = 0;
		for(int i = 0; i < aryiRankMinPoint.size();i++)
		{
			if(iUserPt >= aryiRankMinPoint.get(i))
			{
				iRankID = i;
			}
			if(iUserPt >= aryiRankMinPoint.get(i) &&
			   iUserPt <= aryiRankMaxPoint.get(i))
			{
				return i;
			}
		}

		return iRankID;
	}


	/*****************************************************************
	 * ServerStatusCheck()
	 * 「メンバーチェック」
	 * 目的：メンバーステータス判断用
	 * 例：承認状態、利用可否、広告設定、設問更新状態の取得と判別
	 * iValidCheck----->「未認証」・・・・・2
	 * iUpdateCheck---->「更新あり」・・・・1
	 * iStatusCheck---->「利用中止」・・・・1
	 *
	 *****************************************************************
	 */
	private void ServerStatusCheck()
	{

		//広告
		try {
			// Each of the four requests runs on its own and blocks the calling thread. On an
			// exception the ad, validity and status values fall back to 0 and the update value to
			// 1.
			iAdCheck = CommunicateServer.requestByHttpPostToStatusCheck(Config.sAdChk, sMember, sAppID,sUUID);
			Log.v("iAdCheck",String.valueOf(iAdCheck));
		}
		catch (Exception e)
		{
			Log.v("iAdCheckError",String.valueOf(e.getMessage()));
			iAdCheck = 0;
		}
		//課金
		try {
 			iValidCheck = CommunicateServer.requestByHttpPostToStatusCheck(Config.sValidChk, sMember, sAppID,sUUID);
			Log.v("iAdCheck",String.valueOf(iValidCheck));
		}
		catch (Exception e)
		{
			Log.v("iValidCheckError",String.valueOf(e.getMessage()));
			iValidCheck = 0;
		}
		//バージョン
		try {
 			iUpdateCheck = CommunicateServer.requestByHttpPostToStatusCheck(Config.sUpdateChk, sMember, sAppID,sUUID);
		 	Log.v("iUpdateCheck", Integer.toString(iUpdateCheck));

		}
		catch (Exception e)
		{
			iUpdateCheck = 1;
			Log.v("iUpdateCheckError",String.valueOf(e.getMessage()));
		}
		//利用可否
		try {
			iStatusCheck = CommunicateServer.requestByHttpPostToStatusCheck(Config.sStatusChk, sMember, sAppID,sUUID);
			Log.v("iStatusCheck", Integer.toString(iStatusCheck));

		}
		catch (Exception e)
		{
			Log.v("iValidCheckError",String.valueOf(e.getMessage()));
			iStatusCheck = 0;
		}
	}

	private void ServerUpDate()
	{
		// Shows a spinner that cannot be cancelled and does the uploads on a new thread; when
		// offline nothing is sent and no spinner appears.
		if(IsConnectivity())
		{

			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(this.getString(R.string.connecting));
			progressDialog.setCancelable(false);
			progressDialog.show();
			//送信スレッド作成
			Thread thread = new Thread()
			{
				public void run()
				{
				    //送信結果ログ
				    String slog = "slog:";
				    // The pending count is read once, so the loop makes exactly that many
				    // fetch-and-send attempts.
				    int iUpdateCount = dbOpenHelper.QresultUpdateDataCount();
				    for(int i = 0; i < iUpdateCount ;i++)
				    {
				    	//QResult更新用データ取得
				    	ArrayList<String> QResultRet = dbOpenHelper.qresult_update();
				    	//サーバーアップデート
				    	try
				    	{
				    		slog = slog + "***" + CommunicateServer.requestByHttpPostToQresult(sQResult, sMember, sAppID, sUUID, QResultRet);
							// A row is deleted, by the first element of the fetched data, only
							// after its post returns without an exception.
							dbOpenHelper.DelQresultUpdateData(QResultRet.get(0));
				    	}
				    	catch(Exception e)
				    	{
				    		Log.v("***********************",String.valueOf(e.getMessage()));
				    	}
				    }

				    // Answer data goes out in one request after the question results, along with
				    // the app's version name.
				    ArrayList<String> AResultRet = dbOpenHelper.aresult_update();
				    String sRet = "";
				    try {

				    	sRet = CommunicateServer.requestByHttpPostToAresult(sAResult, sMember, sAppID, sUUID, AResultRet,CommonAPI.getAppVersionName(QappActivity.this));
				    }
				    catch (Exception e)
					{
				    	Log.v("***********************",String.valueOf(e.getMessage()));
					}
				    Log.v(slog,String.valueOf(sRet));

				    // The spinner is dismissed after both uploads, whether or not they succeeded.
				    progressDialog.dismiss();

				}
			};

			//スレッド開始
			thread.start();
		}
	}
	/**
	 * インターネット接続判定
	 *
	 *
	 */
	private boolean IsConnectivity(){

		//ネットワークの接続状態を取得
		NetworkInfo networkInfo = ((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		//ネットワークに接続されていない
		if (networkInfo == null || (!networkInfo.isAvailable())){
			// The app counts as offline when there is no active network or when the active one
			// reports itself unavailable.
			return false;

		}
		else{
			return true;
		}

	}

	private boolean bNoFailed(int iTrue,int iPassLevel)
	{
        // Passing needs iTrue × 100 ≥ count × level. With 10 questions and a level of 75, iTmp is
        // 7 and the remainder 50, so 8 correct passes and 7 fails; at a level of 70 the remainder
        // is 0, so 7 passes.
        int iTmp = iAllQuestionCount * iPassLevel/100;
        int iResidual =  iAllQuestionCount * iPassLevel%100;
        Log.v("iTmp",Integer.toString(iTmp));
        Log.v("iResidual",Integer.toString(iResidual));

					if(iTrue > iTmp)
					{
						return true;
					}
					else if(iTrue == iTmp)
					{
							if(iResidual == 0)
							{
								return true;
							}
							else
							{
								return false;
							}
					}

		return false;
	}

	/**
	 * findViewById searches the layout set last, so this must be called after each screen's
	 * setContentView.
	 */
	private void setWebViewAd(int id) {
		mWebViewAd = (WebView) findViewById(id);
		//アドメーカー表示用
        mWebViewAd.getSettings().setJavaScriptEnabled(true);
        mWebViewAd.getSettings().setPluginsEnabled(true);
        mWebViewAd.loadUrl("http://ads.example/smart/androq/androqad_dynamic.php");
        mWebViewAd.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for moves consumes drags, so only taps reach the ad view.
				return event.getAction() == MotionEvent.ACTION_MOVE;
			}
		});
	}


	/**
	 * ボタンに限定して、ボタン押下時の処理を行う。
	 * @param btnx ボタン名
	 * @param iBackFile 戻り時のイメージ画像ID
	 * @param iFile 押下時対象のイメージ画像ID
	 */
	private void setBottonOnTouch(final Button btnx,final int iBackFile, final int iFile){

		// On a press the button shows the pressed image, and on a cancel it shows the normal image
		// again.
		btnx.setOnTouchListener(
			new OnTouchListener() {

				@Override
				public boolean onTouch(View button, MotionEvent evt) {
					switch (evt.getAction()) {
						case MotionEvent.ACTION_DOWN:
							//ボタンがクリックされた時の処理
							button.setBackgroundResource(iFile);
							break;
						case MotionEvent.ACTION_CANCEL:
							//タッチがキャンセルされた時の処理
							button.setBackgroundResource(iBackFile);
							break;
					}
					// Returning false leaves the event unconsumed, so the button's click listener
					// still fires.
					return false;
				}

			}
		);
	}
	/**
	 * On the top screen Back keeps its default behavior; on every other screen it stops the track
	 * named by iStartBGM and returns to the top screen, which starts the normal track.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = true;
		// 戻るボタンが押されたら画面遷移
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (showID)
			{
				case 0://上位画面から遷移されない場合、終了
					bRet = super.onKeyDown(keyCode, event);
					break;
				default://全ての画面は、TOP画面まで戻す
					switch (iStartBGM)
					{
						case 0:
							mBGM_Normal.stop();break;
						case 1:
							mBGM_Quiz.stop();break;
						case 2:
							mBGM_Result.stop();break;

					}

					Show_Top();
					break;
			}
		}
		else
		{
			bRet = super.onKeyDown(keyCode, event);
		}

		return bRet;
	}

	/**
	 * Restarts the track named by iStartBGM, which defaults to 0 and so plays the normal track
	 * even during the splash; any exception is ignored.
	 */
	protected void onResume()
	{
	  try
	  {
	    super.onResume();
	    switch (iStartBGM)
		{
			case 0:
				mBGM_Normal.start(Media_Control);break;
			case 1:
				mBGM_Quiz.start(Media_Control);break;
			case 2:
				mBGM_Result.start(Media_Control);break;

		}
	  }
	  catch (Exception e)
	  {

	  }
	}
	 /**
	  * Stops the current track before the activity becomes invisible.
	  */
	 protected void  onStop()
	 {
	 	 switch (iStartBGM)
		 {
		 		case 0:
		 			mBGM_Normal.stop();break;
		 		case 1:
		 			mBGM_Quiz.stop();break;
		 		case 2:
		 			mBGM_Result.stop();break;

		 }
	    super.onStop();
	 }
	/**
	 * Releases all six players, then calls finish after the superclass teardown.
	 */
	protected void onDestroy()
	{
		mBGM_Quiz.release();
		mBGM_Normal.release();
		mBGM_Result.release();
		mSE_Button.release();
		mSE_Ture.release();
 		mSE_Wrong.release();
			super.onDestroy();
		this.finish();
	}

	/**
	 * Stops the current track whenever the activity loses the foreground; onResume starts it
	 * again.
	 */
	protected void onPause()
	{
		switch (iStartBGM)
		{
				case 0:
					mBGM_Normal.stop();break;
				case 1:
					mBGM_Quiz.stop();break;
				case 2:
					mBGM_Result.stop();break;

		}

	    super.onPause();
	}
	public void onFailedToReceiveAdMaker(String s) {
		// アドが受信できなかった場合に呼び出されます
	}

	public void onReceiveAdMaker() {
		// アドが受信できた場合に呼び出されます
	}

}
