/*
 * Shows one cash gift notice as a clickable card: the constructor fills in the sender name and
 * message from a CashGiftNotice and keeps its gift id, and a click sends a request built from that
 * id through NetManager.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.belsator.sound.RequestFactory;
import com.ca.dg.model.CashGiftNotice;
import com.ca.dg.netty.NetManager;

public class GetRedPacketView extends RelativeLayout implements View.OnClickListener {

    View view;

    private TextView userNameTv, message;
    private String pocketId;
    boolean isClick;
    private String userName;

    public GetRedPacketView(Context context, CashGiftNotice cash) {
        super(context, null);
        // The layout is inflated without attaching it, so addView below adds it, and the click
        // listener on this view makes the whole card the click target.
        view = LayoutInflater.from(context).inflate(R.layout.custom_get_red_packet, this, false);
        userNameTv = view.findViewById(R.id.user_name);
        message = view.findViewById(R.id.message);
        // Null fields leave the layout's own text in place, and a present name gets a full-width
        // colon appended.
        if (cash.getUsername() != null) userNameTv.setText(cash.getUsername()+"：");
        if (cash.getMessage() != null) message.setText(cash.getMessage());
        setOnClickListener(this);
        addView(view);
        pocketId = cash.getCashGiftId();
    }

    @Override
    public void onClick(View v) {
        // Only the first click sends the claim request
        if (!isClick) {
            NetManager.send(RequestFactory.buildGameNoRequest(1, pocketId));
            // The flag is never cleared here, so each view sends at most one request.
            isClick = true;
        }
    }
}
