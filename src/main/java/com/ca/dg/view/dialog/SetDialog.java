/*
 * A settings dialog whose radio group switches between a chip settings panel and a system settings
 * panel, showing one at a time. onCheckedChanged maps the checked id to a panel, and showPanel
 * hides the previous panel, which it tracks in currentPanel.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.ca.dg.R;
import com.ca.dg.view.custom.other.SetChipView;
import com.ca.dg.view.custom.other.SetOtherView;

public class SetDialog extends NavHiddenDialog implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

    RadioGroup setGroup;
    ImageButton closeButton;
    View currentPanel;

    SetChipView chipView;
    SetOtherView otherView;

    public SetDialog(Context context) {
        super(context, R.style.set_dialog);
        setContentView(R.layout.dialog_set);
        setGroup = (RadioGroup) findViewById(R.id.set_group);
        closeButton = (ImageButton)findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        setGroup.setOnCheckedChangeListener(this);
        chipView = (SetChipView) findViewById(R.id.chip_view);
        otherView = (SetOtherView) findViewById(R.id.other_view);

    }
    /**
     * RadioGroup.check fires onCheckedChanged when the selection changes, so callers can open the
     * dialog on a given tab by passing chip_set or system_set.
     */
    public void checkItem(int id)
    {
        setGroup.check(id);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_close){
            cancel();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == R.id.chip_set){
            showPanel(chipView);
        }else if(checkedId == R.id.system_set){
            showPanel(otherView);
        }
    }

    /**
     * Until the first selection, currentPanel is null and nothing is hidden, so both panels keep
     * the visibility the layout gave them.
     */
    private void showPanel(View v){
        if(currentPanel != null){
            currentPanel.setVisibility(View.INVISIBLE);
        }
        v.setVisibility(View.VISIBLE);
        currentPanel = v;
    }

    @Override
    public void show() {
        super.show();
    }
}
