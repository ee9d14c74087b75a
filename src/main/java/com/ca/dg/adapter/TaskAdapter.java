/*
 * Lists tasks that arrive as JSON strings. Each getView call inflates a row, parses the string
 * into a TaskBean, and picks the task name from a JSON map by the app language. It then shows
 * progress, a claim button or a result image according to getIsRevocation. The claim button sends
 * an id request for that task through NetManager.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.RequestFactory;
import com.ca.dg.model.TaskBean;
import com.ca.dg.netty.NetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskAdapter extends BaseAdapter {
    private Context context;
    /**
     * setItems copies into this list, so later changes to the caller's list do not show until
     * setItems is called again.
     */
    private List<String> items = new ArrayList<>();

    class ViewCache {
        TextView contentText;
        TextView progressText;
        Button getButton;
        ImageView titleImage;
        ImageView resultImage;
    }

    public TaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and the current items stay.
     */
    public void setItems(List<String> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates and looks up a fresh row rather than reusing convertView, so no state
        // from another task carries over.
        View view = LayoutInflater.from(context).inflate(R.layout.task_list_item, parent, false);
        ViewCache viewCache = new ViewCache();
        viewCache.contentText = (TextView) view.findViewById(R.id.content);
        viewCache.progressText = (TextView) view.findViewById(R.id.jindu);
        viewCache.getButton = (Button) view.findViewById(R.id.get_btn);
        viewCache.resultImage = (ImageView) view.findViewById(R.id.result_img);
        viewCache.titleImage = (ImageView) view.findViewById(R.id.item_title);
        view.setTag(viewCache);
        // The task string is parsed again on every getView call. The anonymous click listener
        // below captures this taskBean.
        final TaskBean taskBean = JSON.parseObject(items.get(position), TaskBean.class);

        String locale;
        // Maps the app language code to a key of the task name JSON; EN and any unknown code fall
        // back to "en".
        switch (AppVariable.language) {
            case AppVariable.CN:
                locale = "cn";
                break;
            case AppVariable.HK:
                locale = "tw";
                break;
            case AppVariable.KO:
                locale = "ko";
                break;
            case AppVariable.ID:
                locale = "id";
                break;
            case AppVariable.TH:
                locale = "th";
                break;
            case AppVariable.MY:
                locale = "my";
                break;
            case AppVariable.VI:
                locale = "vi";
                break;
            case AppVariable.EN:
            default:
                locale = "en";
                break;
        }
        // The task name is itself a JSON object keyed by language code. If the chosen code is
        // missing, the "en" entry is used; for example, a KO user with no "ko" key sees the
        // English name.
        Map nameMap = JSONObject.parseObject(taskBean.getName(), Map.class);
        if (nameMap.containsKey(locale)) {
            viewCache.contentText.setText(nameMap.get(locale).toString());
        } else {
            viewCache.contentText.setText(nameMap.get("en").toString());
        }

        // State 0 shows progress as schedule/condition, such as "3/10". State 1 shows only the
        // claim button, and state 2 shows only the result image. Any other value leaves the
        // layout's default visibility.
        if (taskBean.getIsRevocation() == 0) {
            viewCache.progressText.setText(taskBean.getSchedule() + "/" + taskBean.getCondition());
            viewCache.getButton.setVisibility(View.INVISIBLE);
            viewCache.resultImage.setVisibility(View.INVISIBLE);
        } else if (taskBean.getIsRevocation() == 1) {
            viewCache.progressText.setVisibility(View.INVISIBLE);
            viewCache.getButton.setVisibility(View.VISIBLE);
            viewCache.resultImage.setVisibility(View.INVISIBLE);

            viewCache.getButton.setOnClickListener(new View.OnClickListener() {//领取
                @Override
                public void onClick(View v) {
                    NetManager.send(RequestFactory.buildIdRequest(taskBean.getId()));
                }
            });

        } else if (taskBean.getIsRevocation() == 2) {
            viewCache.progressText.setVisibility(View.INVISIBLE);
            viewCache.getButton.setVisibility(View.INVISIBLE);
            viewCache.resultImage.setVisibility(View.VISIBLE);
        }

        // Only goods id 1121001 gets the red title background; rows for other ids keep the
        // layout's default.
        if(taskBean.getGoodsId()==1121001){
            viewCache.titleImage.setBackground(this.context.getResources().getDrawable(R.drawable.task_item_red_title));
        }

        return view;
    }

}
