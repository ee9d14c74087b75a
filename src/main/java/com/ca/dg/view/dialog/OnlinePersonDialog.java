/*
 * A dialog listing online players in a ListView, with two highlighted rows above the list filled
 * from its first two entries. showPersons hands the new list to the adapter. When there are at
 * least two entries, it fills the guess-king row from entry 0 and the richest row from entry 1.
 * Portraits come from portraitIds by a 1-based number stored as a string on each entry.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.adapter.OnlinePersonAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.OnlinePersonShow;

import java.util.ArrayList;
import java.util.List;

public class OnlinePersonDialog extends NavHiddenDialog implements View.OnClickListener {
    /**
     * Static portrait drawables, 25 entries. An entry's image string "1" maps to index 0 and "25"
     * to index 24.
     */
    public static int[] portraitIds = {
            R.drawable.portrait_1,
            R.drawable.portrait_2,
            R.drawable.portrait_3,
            R.drawable.portrait_4,
            R.drawable.portrait_5,
            R.drawable.portrait_6,
            R.drawable.portrait_7,
            R.drawable.portrait_8,
            R.drawable.portrait_9,
            R.drawable.portrait_10,
            R.drawable.portrait_11,
            R.drawable.portrait_12,
            R.drawable.portrait_13,
            R.drawable.portrait_14,
            R.drawable.portrait_15,
            R.drawable.portrait_16,
            R.drawable.portrait_17,
            R.drawable.portrait_18,
            R.drawable.portrait_19,
            R.drawable.portrait_20,
            R.drawable.portrait_21,
            R.drawable.portrait_22,
            R.drawable.portrait_23,
            R.drawable.portrait_24,
            R.drawable.portrait_25
    };
    private Context context;
    private ListView onlineList;
    private List<OnlinePersonShow> persons;
    private OnlinePersonAdapter personAdapter;
    private TextView guessKingName;
    private TextView guessKingRate;
    private ImageView guessHead;
    private TextView richerName;
    private TextView richerBalance;
    private ImageView richerHead;

    public OnlinePersonDialog(Context context) {
        super(context, R.style.set_dialog);
        setContentView(R.layout.dialog_online_show);
        this.context = context;
        // Window animations come from the dialog_anima style. initViews runs before the list is
        // set up, but it only binds the header views and the close button.
        getWindow().setWindowAnimations(R.style.dialog_anima);
        initViews();
        onlineList = (ListView) findViewById(R.id.list_online);
        persons=new ArrayList<>();
        personAdapter=new OnlinePersonAdapter(context,persons);
        onlineList.setAdapter(personAdapter);
    }

    private void initViews() {
        findViewById(R.id.set_online_close).setOnClickListener(this);
        guessKingName = (TextView) findViewById(R.id.guess_king_name);
        guessHead = (ImageView) findViewById(R.id.guess_head);
        guessKingRate = (TextView)findViewById(R.id.guess_king_rate);
        richerName = (TextView) findViewById(R.id.richer_name);
        richerBalance = (TextView) findViewById(R.id.richer_balance);
        richerHead = (ImageView) findViewById(R.id.richer_head);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_online_close) {
            super.dismiss();
        }
    }

    /**
     * The raw List is stored and used as a list of OnlinePersonShow; a null argument is ignored
     * and the previous list is kept.
     */
    public void showPersons(List persons) {
        if (persons != null) {
            this.persons = persons;
            personAdapter.setPersons(this.persons);

            // With fewer than two entries, only the adapter is updated and the header rows keep
            // whatever they showed before.
            if(!this.persons.isEmpty()&&this.persons.size()>1){
                OnlinePersonShow one = this.persons.get(0);
                guessKingName.setText(one.getNickname());
                // The win rate is shown as wins over total games. For example, 7 wins and 3 losses
                // give the win_rate string followed by "7/10".
                guessKingRate.setText(AppVariable.res.getString(R.string.win_rate)+one.getWinNum()+"/"+(one.getWinNum()+one.getLossNum()));
                // Integer.valueOf throws NumberFormatException for a non-numeric image string, and
                // a number outside 1 to 25 throws ArrayIndexOutOfBoundsException. The same holds
                // for the second entry below.
                guessHead.setImageResource(portraitIds[Integer.valueOf(one.getImage())-1]);

                one = this.persons.get(1);
                richerName.setText(one.getNickname());
                richerBalance.setText(String.valueOf(one.getBalance()));
                String image = one.getImage();
                int imageIndex = Integer.valueOf(image);
                richerHead.setImageResource(portraitIds[imageIndex-1]);
            }

        }
    }
}
