/*
 * A dialog showing the result of an opened red packet. Two frame animations start while the
 * sender's name, the message and the amount are filled in, and those three texts plus the confirm
 * button are made visible 750 ms later. Tapping confirm stops both animations and cancels the
 * dialog.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.CashGift;

import java.util.Locale;

public class RedPacketResultDialog extends NavHiddenDialog implements View.OnClickListener {
    ImageView bgImage;
    AnimationDrawable showAnimation;
    AnimationDrawable bgAnimation;
    ImageView srcImage;
    TextView confirmButton;
    TextView resultText;
    TextView userNameText;
    TextView messageText;
    public RedPacketResultDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_red_result);
        initViews();
    }
    private void initViews(){
        bgImage = (ImageView)findViewById(R.id.bg);
        srcImage = (ImageView)findViewById(R.id.src);
        confirmButton = (TextView)findViewById(R.id.sure);
        resultText = (TextView)findViewById(R.id.result);
        userNameText = (TextView)findViewById(R.id.user_name);
        messageText = (TextView)findViewById(R.id.message);
        Resources res = getContext().getResources();

        // Both drawables are cast to AnimationDrawable, so anim_red_show and anim_red_bg must be
        // frame animations or a ClassCastException is thrown.
        showAnimation = (AnimationDrawable) res.getDrawable(R.drawable.anim_red_show);
        bgAnimation = (AnimationDrawable) res.getDrawable(R.drawable.anim_red_bg);

        bgImage.setImageDrawable(bgAnimation);
        srcImage.setImageDrawable(showAnimation);
        confirmButton.setOnClickListener(this);
    }

    public void showResult(CashGift cashGift,double result){
        show();
        showAnimation.start();
        bgAnimation.start();
        userNameText.setText(cashGift.getUserName());
        messageText.setText(cashGift.getMessage());
        // Formats with two decimals under Locale.ENGLISH, so 12.5 becomes "12.50" with a dot
        // whatever the device locale.
        resultText.setText(String.format(Locale.ENGLISH,"%.2f",result));
        //延迟显示结果
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                confirmButton.setVisibility(View.VISIBLE);
                resultText.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                userNameText.setVisibility(View.VISIBLE);
            }
        },750);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered with this listener, so any click here means
        // confirm.
        showAnimation.stop();
        bgAnimation.stop();
        cancel();
    }
}
