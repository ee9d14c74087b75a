/*
 * Plays one live stream through NodePlayer into a NodePlayerView and drives a loading overlay with
 * a spinning image from the player's events. Player events arrive in onEventCallback and are
 * forwarded as empty messages to the handler. The handler's callback sets isPlaying and shows or
 * hides the overlay. startVideo, stopVideo, switchVideo and reStartVideo check isPlaying, which
 * only the handler updates. changeLine stops the player on RoadExecutor.executor and then posts
 * CHANGE_START, so the handler restarts it with the latest videoUrl. onCreateView must run first
 * because it builds the views and the player, and onDestroy clears the handler and hands the
 * player's release to the executor.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.WeakHandler;
import com.ca.dg.view.custom.road.RoadExecutor;

public class VideoFragment extends MainBaseFragment implements
		NodePlayerDelegate
{

	protected NodePlayerView playSurface;
	protected NodePlayer nodePlayer;
	/**
	 * False only while changeLine's task is inside nodePlayer.stop(); it starts as true and is set
	 * back to true once stop returns.
	 */
	public boolean isStoped = true;
	protected TextView tvLoadText;
	protected ImageView ivLoadAnim;
	protected ImageView ivLoadBg;
	protected RelativeLayout loading_rl;
	protected RelativeLayout load_anim_rl;
	protected ValueAnimator loadAnim;
	/**
	 * Written only by the handler: true after message 1102, false after message 1004, so it lags
	 * the player until those messages are processed.
	 */
	protected boolean isPlaying;
	/**
	 * Message code for the restart after changeLine; its value 1 does not collide with the player
	 * event codes handled in the same switch.
	 */
	private final int CHANGE_START = 1;
	protected WeakHandler handler;
	/**
	 * Last URL passed to startVideo or changeLine; the CHANGE_START branch and reStartVideo read
	 * it, so a later changeLine replaces the URL that a pending restart will use.
	 */
	protected String videoUrl;

	public VideoFragment()
	{
		// Built in the constructor, so messages can arrive before onCreateView has found the
		// views; the overlay methods null-check their views for that case.
		handler = new WeakHandler(new Handler.Callback()
		{

			@Override
			public boolean handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 1000:
					startLoading();
					break;
				case 1102:
					isPlaying = true;
					stopLoading();
					break;
				case 1004:
					isPlaying = false;
					stopAnim();
					break;

				case CHANGE_START: {
					// If video is disabled, there is no player, or the URL is null or empty, the
					// restart is skipped and the callback returns false.
					if (!AppVariable.isVideoOn || nodePlayer == null || videoUrl == null || "".equals(videoUrl)) {
						return false;
					}
					nodePlayer.setInputUrl(videoUrl);
					nodePlayer.start();
					LogUtil.i("videoFragment","changeLine newPath = " + videoUrl);
				}
				case 1001:

				case 1002:

				case 1003:

				case 1005:

				default:
					break;
				}

				return false;

			}
		});
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		// The inflated view goes into the inherited field that initView reads, so inflating must
		// come before initView.
		view = inflater.inflate(R.layout.fragment_video, container,
				false);
		initView();
		return view;
	}

	private void initView()
	{

		playSurface = (NodePlayerView) view
				.findViewById(R.id.play_surface);
		tvLoadText = (TextView) view
				.findViewById(R.id.video_loading);
		ivLoadAnim = (ImageView) view
				.findViewById(R.id.video_loading_iv);
		loading_rl = (RelativeLayout) view
				.findViewById(R.id.loading_rl);
		load_anim_rl = (RelativeLayout) view
				.findViewById(R.id.load_anim_rl);
		ivLoadBg = (ImageView) view.findViewById(R.id.load_iv_bg);
		// Spins the loading image from 0 to 360 degrees once per 1000 ms, at constant speed,
		// restarting forever until end() is called.
		loadAnim = ObjectAnimator.ofFloat(ivLoadAnim, "rotation", 0,
				360);
		loadAnim.setRepeatMode(ValueAnimator.RESTART);
		loadAnim.setRepeatCount(ValueAnimator.INFINITE);
		loadAnim.setInterpolator(new LinearInterpolator());
		loadAnim.setDuration(1000);

		configVideo();
	}
	protected void configVideo()
	{
		NodePlayerView.UIViewContentMode scaleMode = null;

		playSurface.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);

		// The switch is on the constant 0, so ScaleToFill is the mode applied.
		switch (0)
		{
			case 0:
				scaleMode = NodePlayerView.UIViewContentMode.ScaleToFill;
				break;
			case 1:
				scaleMode = NodePlayerView.UIViewContentMode.ScaleAspectFit;
				break;
			case 2:
				scaleMode = NodePlayerView.UIViewContentMode.ScaleAspectFill;
				break;

		}
		playSurface.setUIViewContentMode(scaleMode);

		// The player is bound to playSurface and reports its events back to this fragment through
		// onEventCallback.
		nodePlayer = new NodePlayer(getActivity(),"YOUR_NODEPLAYER_LICENSE_KEY");
		nodePlayer.setNodePlayerDelegate(this);
		nodePlayer.setPlayerView(playSurface);
		nodePlayer.setBufferTime(300);
		nodePlayer.setMaxBufferTime(1000);
		nodePlayer.setHWEnable(true);
	}

	public void stopVideo()
	{
		// Calls stop only when the last handled message was 1102 rather than 1004; otherwise the
		// player is left alone.
		if (nodePlayer != null && isPlaying)
		{

			nodePlayer.stop();
			LogUtil.i("videoFragment","stopVideo1");

		}

	}

	public void startVideo(String url)
	{
		videoUrl = url;
		if (videoUrl != null && nodePlayer != null) {
			// A call while already playing only records url in videoUrl and does not switch the
			// stream; changeLine is the path that replaces a running stream.
			if (!isPlaying) {
				nodePlayer.setInputUrl(url);
				nodePlayer.start();
				LogUtil.i("videoFragment","startVideo   url = " + url);
			}
		}
	}


	public void changeLine(String newPath)
	{
		// A null or empty path leaves videoUrl and the player untouched.
		if(newPath == null || "".equals(newPath)){
			return;
		}
		this.videoUrl = newPath;
		// Stop is handed to RoadExecutor.executor, and the restart is requested through the
		// handler only after stop returns, so start never overlaps that stop. Example:
		// changeLine("a") then changeLine("b") before the first task finishes; both tasks post
		// CHANGE_START, and both restarts read videoUrl, which is then "b".
		RoadExecutor.executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				if (nodePlayer != null)
				{
					isStoped = false;
					LogUtil.i("videoFragment","changeLine stopVideo start" + System.currentTimeMillis());
					nodePlayer.stop();
					LogUtil.i("videoFragment","changeLine stopVideo stop" + System.currentTimeMillis());
					isStoped = true;
					sendEmptyMsg(CHANGE_START);
				}
			}
		});
	}


	public void switchVideo(String path)
	{
		// Four cases. When playing with video turned off, it stops the spinner and the player.
		// When not playing with video on, it starts path. Playing with video on, or not playing
		// with video off, does nothing.
		if (isPlaying)
		{
			if (!AppVariable.isVideoOn)
			{
				if(nodePlayer == null)
					return;
				stopAnim();
				stopVideo();
				LogUtil.i("videoFragment","switchVideo stopVideo");
			}

		}
		else
		{
			if (AppVariable.isVideoOn)
			{
				if(path == null){
					return;
				}
				startVideo(path);
				LogUtil.i("videoFragment","switchVideo startVideo");
			}

		}
	}

	@Override
	public void onEventCallback(NodePlayer nodePlayer, int event,
			String msg)
	{
		// Only 1000, 1004 and 1102 reach the handler, where they show the overlay, stop the
		// spinner, or hide the overlay; every other code is only logged.
		switch (event)
		{
		case 1000:
			sendEmptyMsg(1000);
			LogUtil.i("NodeMediaEventCall","code = 1000");
			break;
		case 1001:
			LogUtil.i("NodeMediaEventCall","code = 1001");
			break;
		case 1002:
			LogUtil.i("NodeMediaEventCall","code = 1002");
			break;
		case 1003:
			LogUtil.i("NodeMediaEventCall","code = 1003");
			break;
		case 1004:
			sendEmptyMsg(1004);
			LogUtil.i("NodeMediaEventCall","code = 1004");
			break;
		case 1005:
			LogUtil.i("NodeMediaEventCall","code = 1005");
			break;
		case 1006:
			LogUtil.i("NodeMediaEventCall","code = 1006");
			break;
		case 1100:
			LogUtil.i("NodeMediaEventCall","code = 1100");
			break;
		case 1101:
			LogUtil.i("NodeMediaEventCall","code = 1101");
			break;
		case 1102:
			sendEmptyMsg(1102);
			LogUtil.i("NodeMediaEventCall","code = 1102");
			break;
		case 1103:
			LogUtil.i("NodeMediaEventCall","code = 1103");
			break;
		case 1104:
			LogUtil.i("NodeMediaEventCall","code = 1104");
			break;

		}

	}

	private void sendEmptyMsg(int what)
	{
		// handler is set to null in onDestroy, so messages sent after that are dropped.
		if (handler != null)
		{
			handler.sendEmptyMessage(what);
		}
	}

	
	public void stopAnim()
	{
		// Runs on message 1004: the spinner ends and its layout hides, but the loading layout and
		// background stay visible.
		if (loadAnim != null && load_anim_rl != null && loading_rl != null && ivLoadBg != null) {
			loadAnim.end();
			load_anim_rl.setVisibility(View.INVISIBLE);
			loading_rl.setVisibility(View.VISIBLE);
			ivLoadBg.setVisibility(View.VISIBLE);
		}
	}

	public void stopLoading(){
		// Runs on message 1102: hides the loading layout and background and ends the spinner.
		if (loading_rl != null && ivLoadBg != null && loadAnim != null) {
			loading_rl.setVisibility(View.INVISIBLE);
			ivLoadBg.setVisibility(View.INVISIBLE);
			loadAnim.end();
		}
	}

	public void startLoading(){

		if (loading_rl != null && ivLoadBg != null && load_anim_rl != null && loadAnim != null) {
			loading_rl.setVisibility(View.VISIBLE);
			ivLoadBg.setVisibility(View.VISIBLE);
			// Only INVISIBLE is switched to VISIBLE; a GONE animation layout stays GONE, yet the
			// animation still starts.
			if (load_anim_rl.getVisibility() == View.INVISIBLE) {

				load_anim_rl.setVisibility(View.VISIBLE);
			}
			loadAnim.start();

		}
	}


	public void resize()
	{

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared before the views are released, so later player events no longer reach the
		// callback that touches them.
		handler = null;
		// stop and then release are handed to RoadExecutor.executor instead of being called
		// directly here.
		RoadExecutor.executor.execute(new Runnable()
		{

			@Override
			public void run()
			{
				LogUtil.i("videoFragment", "onDestroy " + System.currentTimeMillis());
				nodePlayer.stop();
				nodePlayer.release();
				LogUtil.i("videoFragment", "onDestroy " + System.currentTimeMillis());
			}
		});
		videoUrl = null;
		tvLoadText = null;

		if (loading_rl!= null){
			loading_rl.clearAnimation();
			loading_rl = null;
		}
		if (ivLoadAnim != null){
			ivLoadAnim.clearAnimation();
			ivLoadAnim = null;
		}
		if (load_anim_rl!= null){
			load_anim_rl.clearAnimation();
			load_anim_rl = null;
		}
		if(loadAnim != null) {
			// Listeners are removed before end(), so ending the animation here calls back into no
			// listener.
			loadAnim.removeAllListeners();
			loadAnim.end();
			loadAnim = null;
		}
		if (ivLoadBg != null){
			ivLoadBg.clearAnimation();
			ivLoadBg = null;
		}
	}

	public void reStartVideo() {
		// Delegates to startVideo, so it does nothing while isPlaying is true.
		if (videoUrl != null){
			startVideo(videoUrl);
			LogUtil.i("videoFragment","Video reStart videoUrl = " + videoUrl);
		}
	}

	/**
	 * 显示或隐藏加载文字
	 */
	public void hideOrShow(boolean isShow) {
		// false uses GONE, so the text also gives up its layout space; true shows it.
		tvLoadText.setVisibility( isShow ? View.VISIBLE : View.GONE);
	}
}
