/*
 * A chat dialog where the member types text with inline face images or taps a preset hot word. The
 * text is sent through NetManager and also shown as a danmaku item at the head of the shared
 * DanmakuView. The constructor picks a layout and calls initViews, which wires every listener; one
 * shared click listener serves the send button and all seven hot-word views. show() registers a
 * global-layout listener that tracks the soft keyboard in keyboardShown, and cancel() removes it,
 * so the two calls must stay paired. The barrage toggle and the send path both read and write
 * AppVariable.isBarrageOn, which is shared with the rest of the app.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ca.chat.ChatMessage;
import com.ca.chat.MessageParser;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.adapter.ChatFaceAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.netty.NetManager;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.danmu.DanmakuMessage;
import com.ca.dg.view.custom.danmu.DanmakuTextBuilder;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.EmojiEditText;

public class ChatDialog extends NavHiddenDialog implements View.OnClickListener {
    /**
     * Supplied by the caller; sent messages are added to its head, and the barrage switch shows or
     * hides it.
     */
    protected DanmakuView danmuView;

    /**
     * Only the tipped layout looks up a tip view; with hasTip false tipIcon stays null and the
     * listener is silently dropped.
     */
    public void setTipClickListener(View.OnClickListener l){
        if(tipIcon != null){
            tipIcon.setOnClickListener(l);
        }
    }
    private EmojiEditText chatEdit;
    private RecyclerView faceRecycler;
    private ChatFaceAdapter faceAdapter;
    private ImageView faceButton;
    private RelativeLayout rootLayout;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private InputMethodManager inputManager;
    /**
     * Rewritten by layoutListener on each global layout pass; onClick reads it to choose between
     * hiding the keyboard and closing the dialog.
     */
    boolean keyboardShown;
    private TextView sendButton;
    private ImageView hotWordButton;
    private ImageView chatSwitch;
    private TextView otherButton;
    private TextView hotWord1;
    private TextView hotWord2;
    private TextView hotWord3;
    private TextView hotWord4;
    private TextView hotWord5;
    private TextView hotWord6;
    private TextView hotWord7;
    LinearLayout hotWords;
    ToggleButton danmuSwitch;

    /**
     * hasTip chooses between the two layouts; both must contain every id that initViews looks up,
     * since those lookups are used without null checks.
     */
    public ChatDialog(Context context, DanmakuView danmuView, boolean hasTip) {
        super(context, R.style.chat_dialog);
        this.context = context;
        if(hasTip){
            setContentView(R.layout.fragment_chat_);
            tipIcon = (ImageView)findViewById(R.id.tip);
        }else {
            setContentView(R.layout.fragment_chat_1);
        }
        this.danmuView = danmuView;
        initViews();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.all);
        chatEdit = (EmojiEditText) findViewById(R.id.chat_msg_edit);
        sendButton = (TextView)findViewById(R.id.send);
        faceRecycler = (RecyclerView)findViewById(R.id.recycler);
        otherButton = (TextView)findViewById(R.id.other);
        chatSwitch = (ImageView)findViewById(R.id.chat_switch);
        hotWordButton = (ImageView) findViewById(R.id.hot_word_bt);
        hotWords = (LinearLayout)findViewById(R.id.hot_words);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平
        faceRecycler.setLayoutManager(linearLayoutManager);
        // faceIds is a field initializer, so Java has already filled it before this
        // constructor-time call even though it is declared further down. Because the adapter gets
        // this array, an adapter position indexes both faceIds and faceNames in the click handler
        // below.
        faceAdapter = new ChatFaceAdapter(faceIds,getContext());
        faceRecycler.setAdapter(faceAdapter);
        faceButton = (ImageView) findViewById(R.id.face);
        inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        chatSwitch.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        hotWordButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        hotWords.setOnClickListener(this);

        hotWord1 = (TextView) findViewById(R.id.words1);
        hotWord2 = (TextView)findViewById(R.id.words2);
        hotWord3 = (TextView)findViewById(R.id.words3);
        hotWord4 = (TextView)findViewById(R.id.words4);
        hotWord5 = (TextView)findViewById(R.id.words5);
        hotWord6 = (TextView)findViewById(R.id.words6);
        hotWord7 = (TextView)findViewById(R.id.words7);

        faceAdapter.setOnItemClickListener(new ChatFaceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each face appends its name as text under an image span, so the length counts
                // those names. For example "phiz_1phiz_2" is 12 characters and still accepts one
                // more face, reaching 18; after that, taps are ignored until text is removed.
                if(chatEdit.getText().toString().length() > 13){
                    return;
                }
                // decodeResource returns null when the resource can't be decoded, and then nothing
                // is appended.
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),faceIds[position]);
                if(bitmap != null) {
                    //压缩图片
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    // The decoded bitmap is rescaled with a matrix built from the y30 dimension
                    // and the bitmap's own size before it is wrapped in a span.
                    int newWidth = (int)getContext().getResources().getDimension(R.dimen.y30);
                    int newHeight = (int)getContext().getResources().getDimension(R.dimen.y30);
                    // 计算缩放比例
                    float scaleWidth = ((float) newWidth) / height;
                    float scaleHeight = ((float) newHeight) / width;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);
                    bitmap = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,true);

                    ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
                    String str = faceNames[position];
                    SpannableString spannableString = new SpannableString(str);
                    // The span covers the whole face name, so the edit box shows the image while
                    // getText().toString() yields the name, which is what createChatMessage sends.
                    spannableString.setSpan(imageSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    chatEdit.append(spannableString);
                }
            }
        });
        // Runs on every layout pass. While the keyboard is up, the hot-word row is hidden and the
        // switch shows the key-down image. When the keyboard goes down, keyboardShown is cleared
        // but the row's visibility is left alone.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(isKeyboardVisible(rootLayout)){
                    keyboardShown = true;
                    chatSwitch.setBackgroundResource(R.drawable.chat_key_down);
                    hotWords.setVisibility(View.INVISIBLE);
                }else{
                    keyboardShown = false;
                    chatSwitch.setBackgroundResource(R.drawable.chat_close);
                }
            }
        };

        //送出快捷消息与发送按钮的监听器是一致的，所以调用这里的方法
        setHotWordClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the same order as the hint selection in show(): TEST currency,
                // no bet placed, chat not enabled (a null flag counts as disabled), and finally
                // the 5000 ms send throttle. The first failing check shows its message and stops
                // the send.
                if("TEST".equals(AppVariable.getMemberInit().getMember().getCurrencyName())) {
                    ((BaseActivity) context).baseControl.showMessage(AppVariable.res.getString(R.string.cant_use));
                    return;
                }
                if(!AppVariable.isBet){
                    ((BaseActivity) context).baseControl.showMessage(AppVariable.res.getString(R.string.not_bet_cant_chat));
                    return;
                }
                if(AppVariable.getMemberInit().getMember().getEnableChat() == null
                        || AppVariable.getMemberInit().getMember().getEnableChat()== 0){
                    ((BaseActivity) context).baseControl.showMessage(AppVariable.res.getString(R.string.cant_chat_));
                    return;
                }

                // lastSendTime starts at -1, so the first send always passes. It is only updated
                // after a message actually goes out, so a blocked attempt doesn't restart the 5000
                // ms window.
                if(System.currentTimeMillis() - lastSendTime < 5000){
                    ((BaseActivity) context).baseControl.showMessage(AppVariable.res.getString(R.string.chat_fast));
                    return;
                }
                ChatMessage message = null;

                // The send button takes the edit box text; any other registered view is one of the
                // hot words, whose own text becomes the body before the row is hidden.
                if(v.getId() == R.id.send){
                    message = createChatMessage();
                }else{
                    String body = ((TextView)v).getText().toString();
                    message = new ChatMessage(AppVariable.getMemberInit().getMember().getUsername(),AppVariable.getMemberInit().getMember().getNickname(),body,false);
                    hideHotWords();
                }

                // message is null when the edit box was empty. Both the network send and the local
                // danmaku item happen only while the barrage is on.
                if(message != null) {
                    if(AppVariable.isBarrageOn) {
                        message.setFlag(false);
                        // The content is wrapped by MessageParser together with the current table
                        // from AppVariable, and the same content is added locally to danmuView in
                        // the mine_danmu colour.
                        NetManager.send(MessageParser.buildChat(AppVariable.getUserInTable(), message.getContent()));
                        SpannableString spannableString = DanmakuTextBuilder.build(getContext(),
                                message.getContent());
                        DanmakuMessage danmakuMessage = new DanmakuMessage(
                                getContext(),
                                spannableString,
                                danmuView.getWidth(),
                                0,R.color.mine_danmu,0,message.getContent().length()%20 / 20 + 0.5F);
                        danmuView.addItemToHead(danmakuMessage);
                        lastSendTime = System.currentTimeMillis();
                    }
                }
            }
        });

        // Flipping the toggle shows or hides danmuView and stores the choice in AppVariable, which
        // the send path and show() read back.
        danmuSwitch = (ToggleButton) findViewById(R.id.danmu_switch);
        danmuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    danmuView.show();
                    AppVariable.setIsBarrageOn(true);
                }else{
                    danmuView.hide();
                    AppVariable.setIsBarrageOn(false);
                }
            }
        });
    }

    /**
     * Also called from the hot-word send path once a preset message has been taken.
     */
    public void hideHotWords(){
        hotWords.setVisibility(View.INVISIBLE);
    }

    /**
     * Compares the root view's bottom with the bottom of the visible window frame, and counts a
     * gap larger than 100 dp as a keyboard. At density 2.0 the threshold is 200 px, so a bottom of
     * 1080 with the visible frame ending at 700 gives a gap of 380 and returns true.
     */
    private boolean isKeyboardVisible(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * Reads and clears the edit box in one step. An empty box yields null, which the send listener
     * treats as nothing to send.
     */
    public ChatMessage createChatMessage(){
        String msg = chatEdit.getText().toString();
        LogUtil.i("chatChat",msg + "  length = " +msg.length());
        chatEdit.setText("");
        return msg.length() > 0 ? new ChatMessage(AppVariable.getMemberInit().getMember().getUsername(),AppVariable.getMemberInit().getMember().getNickname(),msg,false) : null;
    }

    /**
     * Sets one listener on the send button and all seven hot-word views, replacing any listener
     * set on them earlier, including the one installed by initViews.
     */
    public void setHotWordClickListener(View.OnClickListener l){
        sendButton.setOnClickListener(l);
        hotWord1.setOnClickListener(l);
        hotWord2.setOnClickListener(l);
        hotWord3.setOnClickListener(l);
        hotWord4.setOnClickListener(l);
        hotWord5.setOnClickListener(l);
        hotWord6.setOnClickListener(l);
        hotWord7.setOnClickListener(l);
    }

    private long lastSendTime = -1;
    /**
     * Face drawables, 23 entries kept in step with faceNames by index; a new face must be added to
     * both arrays at the same position.
     */
    private int[] faceIds =  {
        R.drawable.pphiz_1,
        R.drawable.pphiz_2,
        R.drawable.pphiz_3,
        R.drawable.pphiz_4,
        R.drawable.pphiz_5,
        R.drawable.pphiz_6,
        R.drawable.pphiz_7,
        R.drawable.pphiz_8,
        R.drawable.pphiz_9,
        R.drawable.pphiz_10,
        R.drawable.pphiz_11,
        R.drawable.pphiz_12,
        R.drawable.pphiz_13,
        R.drawable.pphiz_14,
        R.drawable.pphiz_15,
        R.drawable.pphiz_16,
        R.drawable.pphiz_17,
        R.drawable.pphiz_18,
        R.drawable.pphiz_19,
        R.drawable.pphiz_20,
        R.drawable.pphiz_21,
        R.drawable.pphiz_22,
        R.drawable.pphiz_23
    };
    private ImageView tipIcon;
    private String[] faceNames = {
           "phiz_1","phiz_2","phiz_3","phiz_4","phiz_5","phiz_6","phiz_7","phiz_8","phiz_9",
            "phiz_10","phiz_11","phiz_12","phiz_13","phiz_14","phiz_15","phiz_16","phiz_17","phiz_18",
            "phiz_19","phiz_20","phiz_21","phiz_22","phiz_23"
    };
    String[] presetMessages = {"今天赢钱了，开心","拜拜了，各位","23333333","666666","来个庄","来个闲","瞬间爆炸"};
    @Override
    public void cancel() {
        super.cancel();
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        faceRecycler.setVisibility(View.INVISIBLE);
        hotWords.setVisibility(View.INVISIBLE);
    }

    private Context context;
    @Override
    public void show() {
        // The keyboard listener is registered after super.show(). Then the barrage toggle is
        // synced to AppVariable; setChecked only notifies its listener when the state changes, so
        // a matching value leaves danmuView untouched.
        super.show();
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if(AppVariable.isBarrageOn){
            danmuSwitch.setChecked(true);
        }else {
            danmuSwitch.setChecked(false);
        }
        //提示玩家不能打字原因
        //启用文字聊天 人员不被禁言
        if("TEST".equals(AppVariable.getMemberInit().getMember().getCurrencyName())){//测试玩家
            chatEdit.setHint(AppVariable.res.getString(R.string.cant_use));
        }else if(!AppVariable.isBet){//未下注
            chatEdit.setHint(AppVariable.res.getString(R.string.not_bet_cant_chat));
        }
        else if(AppVariable.getMemberInit().getMember().getEnableChat() == null
                || AppVariable.getMemberInit().getMember().getEnableChat() == 0){
            //未启用或者被禁言
            chatEdit.setHint(AppVariable.res.getString(R.string.cant_chat_));
        }else{
            chatEdit.setHint(AppVariable.res.getString(R.string.input_your_content));
        }
    }

    @Override
    public void onClick(View v) {
        // The face button toggles only the face strip and never touches the keyboard.
        if(v.getId() == R.id.face){
            if(faceRecycler.getVisibility() == View.VISIBLE){
                faceRecycler.setVisibility(View.INVISIBLE);
            }else{
                faceRecycler.setVisibility(View.VISIBLE);
            }
        }else if(v.getId() == R.id.other){
            if(keyboardShown){
                //hide keyboard
                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }else {
                cancel();
            }
        }else if(v.getId() == R.id.chat_switch){
            if(keyboardShown){
                //hide keyboard
                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }else {
                cancel();
            }
        }else if(v.getId() == R.id.hot_word_bt){
            // With the keyboard down, this simply toggles the hot-word row. With it up, the row is
            // made visible while the keyboard is asked to hide; the later layout pass that sees
            // the keyboard gone only clears keyboardShown and leaves the row open.
            if(!keyboardShown) {
                if (hotWords.getVisibility() == View.VISIBLE) {
                    hotWords.setVisibility(View.INVISIBLE);
                } else {
                    hotWords.setVisibility(View.VISIBLE);
                }
            }else {
                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                hotWords.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Drops the view references and the context. After this call, showing, cancelling or clicking
     * the dialog throws a NullPointerException, so call it only once the dialog is no longer used.
     */
    public void releaseViews(){
        chatEdit = null;
        faceRecycler = null;
        faceAdapter = null;
        faceButton = null;
        rootLayout = null;
        layoutListener = null;
        inputManager = null;
        sendButton = null;
        tipIcon = null;
        hotWordButton = null;
        chatSwitch = null;
        otherButton = null;
        hotWord1 = null;
        hotWord2 = null;
        hotWord3 = null;
        hotWord4 = null;
        hotWord5 = null;
        hotWord6 = null;
        hotWord7 = null;
        hotWords = null;
        danmuSwitch = null;
        context = null;
    }
}
