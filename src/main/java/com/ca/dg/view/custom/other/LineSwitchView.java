/*
 * A picker of up to four video lines as radio buttons. The constructor chooses a video list by the
 * range of the current table id. It labels the first four buttons with each video's priority and
 * makes them visible. Callers attach a listener to the radio group and check a button by index
 * with setClicked. Any touch on the view hides it.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.Video;

import java.util.List;

public class LineSwitchView extends LinearLayout {

    RadioButton line1;
    RadioButton line2;
    RadioButton line3;
    RadioButton line4;
    private RadioGroup lineGroup;

    public LineSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.line_switch_view, this, true);
        lineGroup = findViewById(R.id.lineGroup);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        line3 = view.findViewById(R.id.line3);
        line4 = view.findViewById(R.id.line4);
        // Ranges are tested from the highest down, so only the first match counts. For example,
        // table 50101 fails the 70000 and 60000 tests, passes the 50000 test, and uses the Xigang
        // list. Ids of 30000 or less use the Dg list.
        List<Video> videos = null;
        if(AppVariable.getUserInTable()>70000){
             videos = AppVariable.getMemberInit().getGcVideo();
        } else   if(AppVariable.getUserInTable()>60000){
             videos = AppVariable.getMemberInit().getShyVideos();
        }
        else   if(AppVariable.getUserInTable()>50000){
             videos = AppVariable.getMemberInit().getXigangVideos();
        }
        else   if(AppVariable.getUserInTable()>40000){
             videos = AppVariable.getMemberInit().getPoVideos();
        }
        else   if(AppVariable.getUserInTable()>30000){
             videos = AppVariable.getMemberInit().getCtVideos();
        }
        else {
             videos = AppVariable.getMemberInit().getDgVideos();
        }

        // With no list, every button keeps the visibility and text the layout gives it.
        if (videos == null) {
            return;
        }
        // Videos past the fourth are ignored; buttons beyond the list size stay as the layout sets
        // them.
        for (int i = 0; i < videos.size(); i++) {
            switch (i) {
                case 0:
                    line1.setText(videos.get(i).getPriority());
                    line1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    line2.setText(videos.get(i).getPriority());
                    line2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    line3.setText(videos.get(i).getPriority());
                    line3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    line4.setText(videos.get(i).getPriority());
                    line4.setVisibility(View.VISIBLE);

                    break;
            }
        }
    }

    /**
     * Indexes outside 0 to 3 change nothing. Checking a button fires the group's listener if one
     * is set.
     */
    private void setVideo(int pos){
        switch (pos){
            case  0:
                line1.setChecked(true);
                break;
            case  1:
                line2.setChecked(true);
                break;
            case  2:
                line3.setChecked(true);
                break;
            case  3:
                line4.setChecked(true);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch hides the whole picker before normal touch handling runs, so selecting a line
        // also closes it.
        this.setVisibility(GONE);
        return super.onTouchEvent(event);
    }

    public void setLineListerner(RadioGroup.OnCheckedChangeListener listener) {
        lineGroup.setOnCheckedChangeListener(listener);
    }

    public void setClicked(int pos){
        setVideo(pos);
    }

}
