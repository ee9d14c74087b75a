/*
 * Shows a task list and a reward panel in a dialog, fetching the list over the network. Building
 * the dialog wires the close button, the date-range tabs and the reward confirm button, then sends
 * request 301 with range 1. Each tab change maps the checked id to a range from 1 to 4 and sends
 * the request again. Replies arrive through showTasks, which fills the adapter, and through
 * showReward, which fills and shows the reward panel and asks for the list once more. dateRange is
 * the state these calls share, so showReward reuses the last selected range.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.adapter.TaskAdapter;
import com.belsator.sound.RequestFactory;
import com.ca.dg.netty.NetManager;

import java.util.List;

import org.json.JSONObject;

public class TaskDialog extends NavHiddenDialog {
    ImageButton cancelButton;

    private CancelCallback cancelCallback;

    private ListView taskList;

    private TaskAdapter adapter;

    private RadioGroup radioGroup;

    /**
     * Range sent with every request: 1 today, 2 week, 3 month, 4 holiday. It starts at 1, the
     * range of the request sent from the constructor.
     */
    private int dateRange = 1;

    private ImageView typeIcon;

    private Button sureButton;

    private TextView rewardCount;

    private RelativeLayout rewardLayout;

    public TaskDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        this.setContentView(R.layout.dialog_task);
        this.cancelButton = (ImageButton) findViewById(R.id.cancle);
        this.taskList = (ListView) findViewById(R.id.list);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback, when set, runs before cancel() is called.
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
                cancel();
            }
        });
        this.adapter = new TaskAdapter(this.getContext());
        taskList.setAdapter(adapter);

        radioGroup = (RadioGroup)findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                selectRange(i);
            }
        });
        this.typeIcon = (ImageView)findViewById(R.id.get_type);
        this.sureButton = (Button)findViewById(R.id.get_sure_btn);
        this.rewardLayout = (RelativeLayout)findViewById(R.id.get_layout);
        this.sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE hides the panel but keeps its space in the layout, unlike GONE.
                rewardLayout.setVisibility(View.INVISIBLE);
            }
        });
        this.rewardCount = (TextView)findViewById(R.id.get_count);

        // The first list is requested here, so a list can arrive before any tab is touched.
        NetManager.send(RequestFactory.buildMissionRequest(301, dateRange));

    }

    /**
     * Checks this tab as a tap does, so the change listener asks once for its list (the group's
     * check() first reports the old tab too); when the tab is already checked, this asks, unless
     * no list came yet (the dialog asks when it is built).
     */
    public void selectTab(int id) {
        if (radioGroup.getCheckedRadioButtonId() != id) {
            ((RadioButton) radioGroup.findViewById(id)).setChecked(true);
        } else if (adapter.getCount() > 0) {
            selectRange(id);
        }
    }

    /**
     * An id that matches none of the four tabs leaves dateRange unchanged but still sends the
     * request, so it repeats the last range. Example: checking the week tab sets dateRange to 2
     * and sends request 301 with 2.
     */
    public void selectRange(int id){
        if(id == R.id.today){
            dateRange = 1;
        }else if(id == R.id.week){
            dateRange = 2;
        }else if(id == R.id.month){
            dateRange = 3;
        }else if(id == R.id.holiday){
            dateRange = 4;
        }
        NetManager.send(RequestFactory.buildMissionRequest(301, dateRange));
    }

    /**
     * The list replaces the adapter's items; str is only logged.
     */
    public void showTasks(List<String> tempList, String str) {
        Log.i("我的信息", "TaskDialog object:" + str);
        Log.i("我的信息", "TaskDialog list:" + tempList);
        if (adapter != null) {
            adapter.setItems(tempList);
        }
    }

    public void showReward(List<String> tempList){
        Log.i("我的信息", "TaskDialog setCatchDate:" + tempList);
        try{
            // The list is asked for again with the current range before any parsing, so it
            // refreshes even when parsing below fails.
            NetManager.send(RequestFactory.buildMissionRequest(301, dateRange));

            // The reward is the JSON at index 1. A shorter list or bad JSON throws, the stack
            // trace is printed, and the icon and count are not updated.
            JSONObject reward = new JSONObject(tempList.get(1));
            // Only bonus types 1 and 3 set the icon and the amount. Any other type leaves the
            // values the panel showed before.
            if(reward.getInt("bonusType") == 1){
                typeIcon.setBackgroundResource(R.drawable.task_get_gold);
                rewardCount.setText(reward.get("amount") + "");
            }else if(reward.getInt("bonusType") == 3){
                typeIcon.setBackgroundResource(R.drawable.task_get_red);
                rewardCount.setText(reward.get("amount") + "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // This runs after the try, so the panel is shown even when parsing failed.
        rewardLayout.setVisibility(View.VISIBLE);
    }

    public interface CancelCallback {
        void onCancel();
    }
}
