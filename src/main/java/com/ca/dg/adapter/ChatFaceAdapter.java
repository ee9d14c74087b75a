/*
 * Shows a scrollable set of face images from an array of drawable ids and reports taps by their
 * index. Each item is an ImageView that the holder sizes and spaces from dimension resources.
 * bindHolder sets the image and stores the position as the view's tag. The one click handler,
 * shared by all items, reads that tag back and passes it to the registered listener.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ca.dg.R;

public class ChatFaceAdapter extends RecyclerView.Adapter<ChatFaceAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * The inflated item root is cast straight to ImageView, so the item_chat_face layout must have
     * an ImageView as its root. Its layout params are then replaced with a width, height and
     * margins read from dimension resources.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) image
                    .getContext().getResources().getDimension(R.dimen.y60), (int) image
                    .getContext().getResources().getDimension(R.dimen.y63));
            params.setMargins((int) image.getContext().getResources().getDimension(R.dimen.y13),
                    (int) image.getContext().getResources().getDimension(R.dimen.y3),
                    (int) image.getContext().getResources().getDimension(R.dimen.y1),
                    (int) image.getContext().getResources().getDimension(R.dimen.y3));
            image.setLayoutParams(params);
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view, int index);
    }

    private int[] faceIds;
    private ItemClickListener clickListener;

    public ChatFaceAdapter(int[] faceIds, Context context) {
        this.faceIds = faceIds;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_chat_face, null);
        ViewHolder holder = new ViewHolder(view);
        // The adapter itself handles clicks for every item, and the index it reports comes from
        // the tag that bindHolder sets.
        view.setOnClickListener(this);
        return holder;
    }

    public void bindHolder(ViewHolder v, int position) {
        v.image.setImageResource(faceIds[position]);
        // The tag is rewritten on every bind, so a recycled view reports the position it shows
        // now. onClick casts the tag back to Integer.
        v.image.setTag(position);
    }

    @Override
    public int getItemCount() {
        return faceIds.length;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setOnItemClickListener supplies a listener.
        if (clickListener != null) {
            clickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
