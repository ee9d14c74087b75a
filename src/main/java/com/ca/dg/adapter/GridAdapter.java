/*
 * Builds the main table grid. Each game id in items gets a view type from its game type, and
 * createHolder makes the matching MainTable item with the click listener. MyHolder.bindData passes
 * the id to that item and records the view in holderCache under the game id. refreshLanguage later
 * walks holderCache and calls onLanguageChange on each recorded view whose game type it lists.
 * holderCache is static, so every GridAdapter instance shares it, and it is replaced whenever the
 * Context constructor runs.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ca.dg.constant.GameCodeConverter;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.other.MainTableBaccaratItem;
import com.ca.dg.view.custom.other.MainTableBullItem2;
import com.ca.dg.view.custom.other.MainTableDTItem;
import com.ca.dg.view.custom.other.MainTableRouItem;
import com.ca.dg.view.custom.other.MainTableSeDieItem;
import com.ca.dg.view.custom.other.MainTableBelsatorItem2;
import com.ca.dg.view.custom.other.MainTableThreeCardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of main tables keyed by game id; it also remembers the view last bound for each game id so
 * language changes can be pushed to them.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyHolder> {


    private List<Integer> items;
    private ItemClickListener clickListener;
    /**
     * Maps a game id to the view that last bound it. Only the Context constructor creates it, and
     * bindData and refreshLanguage both read it, so an adapter must come from that constructor
     * before any bind.
     */
    private static android.util.SparseArray holderCache;
    private Context context;

    /**
     * Starts with an empty list so getItemCount is 0 until setItems runs.
     */
    public GridAdapter() {
        items = new ArrayList<>();
    }

    public GridAdapter(Context context) {
        this();
        this.context = context;
        holderCache = new SparseArray();
    }


    /**
     * A null list is ignored. Otherwise the list is kept by reference and the whole grid rebinds.
     */
    public void setItems(@NonNull List<Integer> items) {
        if (items == null)
            return;
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * The switch on viewType follows getItemViewType: 1 and 8 share MainTableBaccaratItem, 5 and
     * 12 share MainTableBelsatorItem2, and unlisted values fall back to MainTableBaccaratItem. The
     * listener is captured at creation time.
     */
    public MyHolder createHolder(ViewGroup parent, int viewType) {
        RelativeLayout itemView = null;
        switch (viewType) {
            case 1:
            case 8:
                itemView = new MainTableBaccaratItem(parent.getContext());
                ((MainTableBaccaratItem) itemView).setClick(clickListener);
                break;
            case 14:
                itemView = new MainTableSeDieItem(parent.getContext());
                ((MainTableSeDieItem) itemView).setClick(clickListener);
                break;
            case 3:
                itemView = new MainTableDTItem(parent.getContext());
                ((MainTableDTItem) itemView).setClick(clickListener);
                break;
            case 4:
                itemView = new MainTableRouItem(parent.getContext());
                ((MainTableRouItem) itemView).setClick(clickListener);
                break;
            case 5:
            case 12:
                itemView = new MainTableBelsatorItem2(parent.getContext());
                ((MainTableBelsatorItem2) itemView).setClick(clickListener);
                break;
            case 7:
                itemView = new MainTableBullItem2(parent.getContext());
                ((MainTableBullItem2) itemView).setClick(clickListener);
                break;
            case 11:
                itemView = new MainTableThreeCardItem(parent.getContext());
                ((MainTableThreeCardItem) itemView).setClick(clickListener);
                break;
            default:
                itemView = new MainTableBaccaratItem(parent.getContext());
                ((MainTableBaccaratItem) itemView).setClick(clickListener);

                break;
        }

        Log.i("GridAdapter", "itemView:" + itemView);
        return new MyHolder(itemView);
    }


    public void bindHolder(MyHolder v, int position) {
        int gameId = items.get(position);
        LogUtil.i("GridAdapter", "v.onBindViewHolder:" + position + ";;" + gameId);
        v.bindData(gameId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The mapping must match createHolder and bindData. For example, type 8 returns 1, so a
        // MainTableBaccaratItem is built, and bindData's case 8 casts to that class.
        switch (GameCodeConverter.toGameType(items.get(position))) {
            case 1:
            case 8:
                return 1;
            case 14:
                return 14;
            case 4:
                return 4;
            case 5:
            case 12:
                return 5;
            case 3:
                return 3;
            case 7:
                return 7;
            case 11:
                return 11;
            default:
                return 1;
        }

    }

    /**
     * The item id is the position, not the game id, so a game's id changes when the list is
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * This is an inner class because bindData writes to the adapter's holderCache after setting
     * the data.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private View view;

        public MyHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        /**
         * The cast is chosen from the game type of gameId, so it must follow the same grouping as
         * getItemViewType.
         */
        public void bindData(@NonNull int gameId) {
            switch (GameCodeConverter.toGameType(gameId)) {
                case 1:
                case 8:
                    ((MainTableBaccaratItem) view).setData(gameId);
                    break;
                case 14:
                    ((MainTableSeDieItem) view).setData(gameId);
                    break;
                case 4:
                    ((MainTableRouItem) view).setData(gameId);
                    break;
                case 5:
                case 12:
                    ((MainTableBelsatorItem2) view).setData(gameId);
                    break;
                case 3:
                    ((MainTableDTItem) view).setData(gameId);
                    break;
                case 7:
                    ((MainTableBullItem2) view).setData(gameId);
                    break;
                case 11:
                    ((MainTableThreeCardItem) view).setData(gameId);
                    break;
                default:
                    ((MainTableBaccaratItem) view).setData(gameId);
                    break;
            }

            Log.i("GridAdapter", "mSparseArray:" + gameId + holderCache.get(gameId));
            // The entry follows the view that now shows the game, since a recycled view is rebound
            // to another game.
            if (holderCache.get(gameId) != view) {
                holderCache.put(gameId, view);
            }
        }

    }

    /**
     * The size is read once; the loop only reads holderCache, so the size stays valid throughout.
     * Each entry is cast by the game type of its key, which is the class bindData built for that
     * id. For example, a key of type 5 is cast to MainTableBelsatorItem2. Ids whose type is not
     * listed reach bindData's default MainTableBaccaratItem but are skipped here, so those views
     * get no onLanguageChange call.
     */
    public void refreshLanguage() {
        int size = holderCache.size();
        Log.i("GridAdapter", "onLanguageChange:" + size);
        for (int i = 0; i < size; i++) {
            int gameId = holderCache.keyAt(i);
            int gameType = GameCodeConverter.toGameType(gameId);
            Log.i("GridAdapter", "onLanguageChange gameid:" + gameType);
            switch (gameType) {
                case 14:
                    MainTableSeDieItem sedieItem = (MainTableSeDieItem) holderCache.get(gameId);
                    if (sedieItem != null)
                        sedieItem.onLanguageChange();
                    break;
                case 4:
                    MainTableRouItem rouItem = (MainTableRouItem) holderCache.get(gameId);
                    if (rouItem != null)
                        rouItem.onLanguageChange();
                    break;
                case 5:
                case 12:
                    MainTableBelsatorItem2 belsatorItem = (MainTableBelsatorItem2) holderCache.get(gameId);
                    if (belsatorItem != null)
                        belsatorItem.onLanguageChange();
                    break;
                case 3:
                    MainTableDTItem dtItem = (MainTableDTItem) holderCache.get(gameId);
                    if (dtItem != null)
                        dtItem.onLanguageChange();
                    break;
                case 7:
                    MainTableBullItem2 bullItem = (MainTableBullItem2) holderCache.get(gameId);
                    if (bullItem != null)
                        bullItem.onLanguageChange();
                    break;
                case 11:
                    MainTableThreeCardItem threeCardItem = (MainTableThreeCardItem) holderCache.get(gameId);
                    if (threeCardItem != null)
                        threeCardItem.onLanguageChange();
                    break;
                case 1:
                case 8:
                    MainTableBaccaratItem baccaratItem = (MainTableBaccaratItem) holderCache.get(gameId);
                    if (baccaratItem != null)
                        baccaratItem.onLanguageChange();
                    break;
            }
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        bindHolder(holder, position);
    }


    public interface ItemClickListener {
        void onItemClick(View view, int index);
    }

    /**
     * Only items created after this call get the listener, since createHolder hands it to each new
     * view.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }
}
