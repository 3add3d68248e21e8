package com.fenvirix.Qapp0000000300000007;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One sound of the app: a looping BGM or a sound effect, played only while sound is on.
 * Before Media_Loop or Media_NoLoop has prepared it, every call does nothing.
 */
public class Media {
	MediaPlayer mPlayer;

	/****************************************************
	 * BGM準備（ループ再生）
	 * @param afd 音楽ファイル
	 ****************************************************/
	public void Media_Loop(AssetFileDescriptor afd)
	throws IllegalArgumentException, IllegalStateException, IOException{
		Media_NoLoop(afd);
		mPlayer.setLooping(true);
	}

	/****************************************************
	 * 効果音準備（1回再生）
	 * @param afd 音楽ファイル
	 ****************************************************/
	public void Media_NoLoop(AssetFileDescriptor afd)
	throws IllegalArgumentException, IllegalStateException, IOException{
		mPlayer = new MediaPlayer();
		mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		afd.close();
		mPlayer.prepare();
	}

	/****************************************************
	 * 再生。サウンドOFFの時は再生せず、再生中のBGMは一時停止する
	 * @param bMediaControl trueでサウンドON
	 ****************************************************/
	public void start(boolean bMediaControl){
		if(mPlayer == null){return;}
		if(bMediaControl){
			//効果音は毎回最初から
			if(!mPlayer.isLooping()){mPlayer.seekTo(0);}
			mPlayer.start();
		}else if(mPlayer.isPlaying()){
			mPlayer.pause();
		}
	}

	/****************************************************
	 * 停止。次のstart(true)は最初から再生する
	 ****************************************************/
	public void stop(){
		if(mPlayer == null){return;}
		if(mPlayer.isPlaying()){mPlayer.pause();}
		mPlayer.seekTo(0);
	}

	/****************************************************
	 * 解放
	 ****************************************************/
	public void release(){
		if(mPlayer == null){return;}
		mPlayer.release();
		mPlayer = null;
	}
}
