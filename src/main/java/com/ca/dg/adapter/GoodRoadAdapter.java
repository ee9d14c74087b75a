/*
 * Lists games by game id in a RecyclerView and picks an item view class from each id's game type.
 * getItemViewType turns the type from GameCodeConverter into a view type, and createHolder builds
 * the matching QieZhuo item and hands it the current click listener. bindHolder passes the game id
 * to the holder, which works out the same game type again to cast its view and call setData. The
 * three switches must agree, or bindData casts a view to the wrong class.
 */
package com.ca.dg.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ca.dg.constant.GameCodeConverter;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.other.QieZhuoBacItem;
import com.ca.dg.view.custom.other.QieZhuoBullItem;
import com.ca.dg.view.custom.other.QieZhuoDTItem;
import com.ca.dg.view.custom.other.QieZhuoRouItem;
import com.ca.dg.view.custom.other.QieZhuoSeDieItem;
import com.ca.dg.view.custom.other.QieZhuoBelsatorItem;
import com.ca.dg.view.custom.other.QieZhuoThreeCardItem;

import java.util.List;

public class GoodRoadAdapter extends RecyclerView.Adapter<GoodRoadAdapter.MyHolder> {
    @NonNull
    private List<Integer> items;
    private ItemClickListener clickListener;

    public GoodRoadAdapter() {
    }

    /**
     * A null list is ignored and the previous one stays. Otherwise the given list is kept by
     * reference, and the whole list is redrawn. A list must be set before the RecyclerView asks
     * for getItemCount.
     */
    public void setItems(@NonNull List<Integer> items) {
        if (items == null)
            return;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * viewType is a value returned by getItemViewType. Types 1 and 8 share QieZhuoBacItem, 5 and
     * 12 share QieZhuoBelsatorItem, and any unlisted value also gets QieZhuoBacItem. The listener
     * is copied into the item here, so a listener set later does not reach items that already
     * exist.
     */
    public MyHolder createHolder(ViewGroup parent, int viewType) {
        RelativeLayout itemView = null;
        switch (viewType) {
            case 1:
            case 8:
                itemView = new QieZhuoBacItem(parent.getContext());
                ((QieZhuoBacItem) itemView).setClick(clickListener);
                break;
            case 14:
                itemView = new QieZhuoSeDieItem(parent.getContext());
                ((QieZhuoSeDieItem) itemView).setClick(clickListener);
                break;
            case 3:
                itemView = new QieZhuoDTItem(parent.getContext());
                ((QieZhuoDTItem) itemView).setClick(clickListener);
                break;
            case 4:
                itemView = new QieZhuoRouItem(parent.getContext());
                ((QieZhuoRouItem) itemView).setClick(clickListener);
                break;
            case 5:
            case 12:
                itemView = new QieZhuoBelsatorItem(parent.getContext());
                ((QieZhuoBelsatorItem) itemView).setClick(clickListener);
                break;
            case 7:
                itemView = new QieZhuoBullItem(parent.getContext());
                ((QieZhuoBullItem) itemView).setClick(clickListener);
                break;
            case 11:
                itemView = new QieZhuoThreeCardItem(parent.getContext());
                ((QieZhuoThreeCardItem) itemView).setClick(clickListener);
                break;
            default:
                itemView = new QieZhuoBacItem(parent.getContext());
                ((QieZhuoBacItem) itemView).setClick(clickListener);
                break;
        }
        Log.i("我的信息", "itemView:" + itemView);
        return new MyHolder(itemView);
    }

    public void bindHolder(MyHolder v, int position) {
        int gameId = items.get(position);
        LogUtil.i("我的信息", "v.onBindViewHolder:" + position + ";;" + gameId);
        v.bindData(gameId);
        // Each holder is marked not recyclable once bound, so RecyclerView does not reuse its view
        // for another position while that flag is set.
        v.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Folds game types that share a view class into one view type. For example, game type 12
        // returns 5: createHolder then builds a QieZhuoBelsatorItem, and bindData's case 12 casts
        // to that same class.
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

    public static class MyHolder extends RecyclerView.ViewHolder {

        private View view;

        public MyHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        /**
         * Must branch exactly as getItemViewType and createHolder do, since the cast only succeeds
         * when the view was built for this game type.
         */
        public void bindData(@NonNull int gameId) {
            switch (GameCodeConverter.toGameType(gameId)) {
                case 1:
                case 8:
                    ((QieZhuoBacItem) view).setData(gameId);
                    break;
                case 14:
                    ((QieZhuoSeDieItem) view).setData(gameId);
                    break;
                case 4:
                    ((QieZhuoRouItem) view).setData(gameId);
                    break;
                case 5:
                case 12:
                    ((QieZhuoBelsatorItem) view).setData(gameId);
                    break;
                case 3:
                    ((QieZhuoDTItem) view).setData(gameId);
                    break;
                case 7:
                    ((QieZhuoBullItem) view).setData(gameId);
                    break;
                case 11:
                    ((QieZhuoThreeCardItem) view).setData(gameId);
                    break;
                default:
                    ((QieZhuoBacItem) view).setData(gameId);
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
     * Only items created after this call get the listener, because createHolder passes it in when
     * it builds each view.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }
}
