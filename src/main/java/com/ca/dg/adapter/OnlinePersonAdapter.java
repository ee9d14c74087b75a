/*
 * Fills a ListView with online players from OnlinePersonShow records. getView inflates a row only
 * when no recycled view is given, caches the row's child views in a ViewCache tag, and then writes
 * the nickname, balance, bet points, win ratio, rank icon and portrait. setPersons swaps in a new
 * list and refreshes the rows.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.OnlinePersonShow;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.dialog.OnlinePersonDialog;

import java.util.List;
import java.util.Locale;

public class OnlinePersonAdapter extends BaseAdapter {
    private Context context;
    private List<OnlinePersonShow> persons;
    private LayoutInflater inflater;

    /**
     * The regal icon is chosen by row position; rows past the array's 21 entries show no icon.
     */
    int[] regalIcons = {R.drawable.online_regal_operator, R.drawable.online_regal1,
            R.drawable.online_regal2, R.drawable.online_regal3, R.drawable.online_regal4,
            R.drawable.online_regal5, R.drawable.online_regal6, R.drawable.online_regal7,
            R.drawable.online_regal8, R.drawable.online_regal9,
            R.drawable.online_regal10, R.drawable.online_regal11,
            R.drawable.online_regal12, R.drawable.online_regal13,
            R.drawable.online_regal14, R.drawable.online_regal15,
            R.drawable.online_regal16, R.drawable.online_regal17,
            R.drawable.online_regal18, R.drawable.online_regal19,
            R.drawable.online_regal20};

    /**
     * Holds the row's child views so that recycled rows skip the findViewById lookups.
     */
    class ViewCache {
        GradientTextView balanceText;
        TextView nicknameText;
        TextView betText;
        GradientTextView winText;
        ImageView headImage;
        ImageView regalImage;
    }

    public OnlinePersonAdapter(Context context, List<OnlinePersonShow> persons) {
        this.context = context;
        this.persons = persons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache holder;
        // A new row stores its ViewCache as its tag. A recycled row reads that tag back, so
        // nothing else may replace it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.online_person_listview, null);
            holder = new ViewCache();
            holder.balanceText = (GradientTextView) convertView.findViewById(R.id.balance_tv);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.nickname_tv);
            holder.betText = (TextView) convertView.findViewById(R.id.betmoney_tv);
            holder.winText = (GradientTextView) convertView.findViewById(R.id.win_tv);
            holder.headImage = (ImageView) convertView.findViewById(R.id.personHead);
            holder.regalImage = (ImageView) convertView.findViewById(R.id.regal);
            convertView.setTag(holder);
        } else {
            holder = (ViewCache) convertView.getTag();
        }
        OnlinePersonShow person = persons.get(position);
        holder.nicknameText.setText(String.valueOf(person.getNickname()));
        // Locale.ENGLISH keeps a '.' decimal separator whatever the device locale is. For example,
        // 1234.5 becomes "1234.50".
        holder.balanceText.setText(String.format(Locale.ENGLISH, "%.2f", person.getBalance()));


        //处理投注积分的显示问题
        try {
            // The formatted bet points are followed by the yuan string resource.
            holder.betText.setText(String.format(Locale.ENGLISH, "%.2f", person.getBetpoints()) + context.getResources().getString(R.string.yuan));
            // Shows wins over total games. For example, 3 wins and 2 losses gives "3/5".
            holder.winText.setText(person.getWinNum() + "/" + String.valueOf(person.getWinNum() + person.getLossNum()));
            // Rows 0 to 20 get the icon at their index. Resource 0 clears the image for any later
            // row.
            holder.regalImage.setImageResource(position < regalIcons.length ? regalIcons[position] : 0);
            // getImage is parsed as a number that counts from 1 into portraitIds, so "1" maps to
            // index 0. A non-numeric or out-of-range value throws here.
            holder.headImage.setImageResource(OnlinePersonDialog.portraitIds[Integer.valueOf(person.getImage()) - 1]);
        } catch (Exception e) {
            // Any exception in the block is printed, and the steps after the failing one are
            // skipped for this row.
            e.printStackTrace();
        }

        return convertView;
    }


    /**
     * The new list is kept by reference, and the ListView redraws from it.
     */
    public void setPersons(List<OnlinePersonShow> persons) {
        this.persons = persons;
        notifyDataSetChanged();
    }
}
