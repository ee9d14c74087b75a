/*
 * Settings panel that binds the music, sound and video toggles and two volume sliders to the app's
 * audio and video state. initView loads the stored levels and switches, copies the switch states
 * into MusicController, and only then registers listeners. Toggle changes go to MusicController,
 * or for video to SPManager and AppVariable. Releasing a slider sets its level and turns the
 * matching toggle on or off.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.ca.dg.util.SPManager;

/**
 * 设置功能开关的View
 */
public class SetOtherView extends RelativeLayout implements
		CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
	private Context mContext;
	ToggleButton music_bt, sound_bt, video_bt;
	SeekBar music_seekbar, sound_seekbar;
	int golden = Color.rgb(255, 219, 173);
	int white = Color.rgb(255, 255, 255);
	int grey = Color.rgb(153, 153, 153);

	public SetOtherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.dialog_set_other, this);
		mContext = context;
		initView();
	}

	private void initView() {
		music_bt = (ToggleButton) findViewById(R.id.music_bt);
		sound_bt = (ToggleButton) findViewById(R.id.sound_bt);
		video_bt = (ToggleButton) findViewById(R.id.video_bt);

		music_seekbar = (SeekBar) findViewById(R.id.music_seekbar);
		sound_seekbar = (SeekBar) findViewById(R.id.sound_seekbar);

		// Levels are stored as fractions, so a level of 0.35 shows as progress 35.
		music_seekbar.setProgress((int) (AppVariable.musicLevel * 100));
		sound_seekbar.setProgress((int) (AppVariable.soundLevel * 100));

		music_bt.setChecked(AppVariable.isMusicOn);
		MusicController.isMusicOn = music_bt.isChecked();

		sound_bt.setChecked(AppVariable.isSoundOn);
		MusicController.isSoundOn = sound_bt.isChecked();

		video_bt.setChecked(AppVariable.isVideoOn);

		// Listeners are added after the initial setChecked calls, so loading the stored state does
		// not fire onCheckedChanged and write it back.
		music_seekbar.setOnSeekBarChangeListener(this);
		sound_seekbar.setOnSeekBarChangeListener(this);
		sound_bt.setOnCheckedChangeListener(this);
		music_bt.setOnCheckedChangeListener(this);
		video_bt.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.music_bt) {
			MusicController.setMusicOn(mContext, isChecked);
		} else if (buttonView.getId() == R.id.sound_bt) {
			MusicController.setSoundOn(isChecked);
		} else if (buttonView.getId() == R.id.video_bt) {
			SPManager.getInstance()
					.put("isVideoOn", isChecked);
			AppVariable.setIsVideoOn(isChecked);
		}
	}

	/**
	 * Levels are applied only when a drag ends, in onStopTrackingTouch, not on each progress step.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (seekBar.getId() == R.id.sound_seekbar) {
			// Dropping to 0 unchecks the toggle, which runs onCheckedChanged and setSoundOn before
			// the level is set; any other value checks it.
			if (seekBar.getProgress() == 0) {
				sound_bt.setChecked(false);
			} else {
				sound_bt.setChecked(true);
			}
			MusicController.setSoundLevel(seekBar.getProgress());
		} else if (seekBar.getId() == R.id.music_seekbar) {
			if (seekBar.getProgress() == 0) {
				music_bt.setChecked(false);
			} else {
				music_bt.setChecked(true);
			}
			MusicController.setMusicLevel(mContext, seekBar.getProgress());
		}
	}

}
