package com.fenvirix.Qapp0000000300000007;

import android.util.Log;

/**
 * Logs each stack frame as "Class#method:line" at verbose level. The throwable is then passed to
 * the default handler that was set before this one, which reports it and ends the process.
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
   // 元のハンドラ
   private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
     
   @Override
   public void uncaughtException(Thread th, Throwable ex)
   {
       try
       {
           LogPutOut(ex);
       }catch (Exception e) {
           e.printStackTrace();
       }
       if(mDefaultHandler != null){mDefaultHandler.uncaughtException(th, ex);}
   }
   
   /**
    * スタックトレースをログに出力する
    *
    * @param ex 発生した例外
    */
   private void LogPutOut(Throwable ex){
       // スタックトレースを取得
       StackTraceElement[] stackTrace = ex.getStackTrace();

       // エラーを吐いたクラスのわかりやすい表示
       StringBuilder message = new StringBuilder();

       for(StackTraceElement st : stackTrace) {
           // The builder is reused, so it is reset for each frame. Only the frames of the
           // top-level throwable are logged, not those of its causes.
           message.setLength(0);
           message.append(st.getClassName()).append("#");
           message.append(st.getMethodName()).append(":");
           message.append(st.getLineNumber());
           Log.v("BugText", message.toString());
       }
   }
   
}
