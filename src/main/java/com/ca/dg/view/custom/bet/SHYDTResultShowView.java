/*
 * Shows a dragon, tiger or tie result image that blinks and then stays, and plays the matching
 * sound. Three ImageViews are added at construction, and after the first layout pass they all get
 * the same rectangle, so they sit on top of each other. showResult picks one of them from the
 * first comma-separated field of the result string. clearAll hides all three by setting their
 * alpha to 0. The hosting Context must be a BaseActivity, because showResult casts to it.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.listener.AnimatorEndListener;
import com.ca.dg.activity.BaseActivity;
import com.belsator.sound.MusicController;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;

public class SHYDTResultShowView extends RelativeLayout {

	private ImageView dragonIv;
	private ImageView tigerIv;
	private ImageView tieIv;

	private BetRect dragon;
	private BetRect tiger;
	private BetRect tie;


	public SHYDTResultShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		// The listener removes itself on its first call, so the layout params are set only once,
		// after the view has been laid out.
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						getViewTreeObserver().removeOnGlobalLayoutListener(this);
						initParams();
					}
				});
	}

	public void initParams() {
		// All three rectangles are identical, so the images fully overlap.
		dragon = new BetRect("dragon",0,0,996,152);
		tie = new BetRect("tie",0,0,996,152);
		tiger = new BetRect("tiger",0,0,996,152);
		setParam(dragonIv,dragon);
		setParam(tieIv,tie);
		setParam(tigerIv,tiger);
	}

	private void initView(Context context) {
		dragonIv = new ImageView(context);
		tieIv = new ImageView(context);
		tigerIv = new ImageView(context);
		addView(dragonIv);
		addView(tieIv);
		addView(tigerIv);
	}

	private void setParam(ImageView iv, BetRect rect) {
		RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams(
						(int) (rect.getWidth()), (int) (rect.getHeight()));
		layoutParams.setMargins((int) rect.getLeft(),
				(int) rect.getTop(), 0, 0);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setLayoutParams(layoutParams);
	}

	private void setImg(ImageView view, int id) {
		view.setImageResource(id);
		ObjectAnimator animator1 = ObjectAnimator
				.ofFloat(view, "alpha", 1.f, 0.f);
		animator1.setDuration(400);
		animator1.setRepeatCount(5);
		animator1.setRepeatMode(ObjectAnimator.REVERSE);
		animator1.addListener(new AnimatorEndListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Forces the image fully visible when blinking ends; it stays that way until
				// clearAll.
				view.setAlpha(1.f);
			}
		});
		animator1.start();
	}

	public void showResult(String poker) {
		LogUtil.e("DragonTigerActivity", " poker = "+poker);
		// A null or empty string shows nothing. Only the first field is read: "1" means dragon,
		// "2" means tiger, and anything else, such as "3,4", shows tie.
		if (poker != null) {
			if (poker.length() > 0) {
				LogUtil.e("DragonTigerActivity", " 0000 = ");
				String[] pokerArr = poker.split(",");
				if ("1".equals(pokerArr[0])) {//龙赢
					setImg(dragonIv, R.drawable.result_shydragon_bg);
					// The sound plays only when the activity's isOnFront flag allows it.
					MusicController.sendFrontMusicStateIf(FrontMuzicService.soundDragonWin,getContext(), ((BaseActivity) getContext()).isOnFront);
				} else if ("2".equals(pokerArr[0])) {//虎赢
					setImg(tigerIv, R.drawable.result_shytiger_bg);
					MusicController.sendFrontMusicStateIf(FrontMuzicService.soundTigerWin,getContext(), ((BaseActivity) getContext()).isOnFront);
				} else {//和
					setImg(tieIv, R.drawable.result_shytie_bg);
					MusicController.sendFrontMusicStateIf(FrontMuzicService.soundTie,getContext(), ((BaseActivity) getContext()).isOnFront);
				}
			}
		}
	}

	public void clearAll(){
		// Alpha 0 hides the images without removing them, so the next setImg call makes one
		// visible again.
		dragonIv.setAlpha(0.f);
		tieIv.setAlpha(0.f);
		tigerIv.setAlpha(0.f);
	}
}
