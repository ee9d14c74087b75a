/*
 * Shows a grid of fifteen portrait images for choosing an avatar and sends the choice to the
 * server. The adapter draws each portrait as a cell background and overlays a check mark on the
 * position equal to the member's current image number. oldPosition starts from that number and
 * moves on each tap. The confirm button sends oldPosition plus one in a type 2 request through
 * NetManager.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.RequestFactory;
import com.ca.dg.netty.NetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择头像对话框的View
 */
public class SetHeadView extends RelativeLayout {

	int oldPosition;
	ImageView oldView = null;
	GridView gridView;
	View view;
	Context context;

	HeadImageAdapter adapter;

	Button bt;
	int[] imgs = { R.drawable.portrait_1, R.drawable.portrait_2,
			R.drawable.portrait_3, R.drawable.portrait_4,
			R.drawable.portrait_5, R.drawable.portrait_6,
			R.drawable.portrait_7, R.drawable.portrait_8,
			R.drawable.portrait_9, R.drawable.portrait_10,
			R.drawable.portrait_11, R.drawable.portrait_12,
			R.drawable.portrait_13, R.drawable.portrait_14,
			R.drawable.portrait_15 };
	String imgUrlHead = "http://media.example/Image/flash/";
	String[] imgUrls = {"HeadImage1.png","HeadImage2.png","HeadImage3.png","HeadImage4.png","HeadImage5.png","HeadImage6.png","HeadImage7.png","HeadImage8.png","HeadImage9.png","HeadImage10.png","HeadImage11.png","HeadImage12.png","HeadImage13.png","HeadImage14.png","HeadImage15.png"};
	ArrayList<Map<String, Integer>> datas;

	public SetHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		view = LayoutInflater.from(context).inflate(
				R.layout.dialog_set_head, this, false);
		initView();
		addView(view);
	}

	private void initView() {
		gridView = (GridView) view.findViewById(R.id.grid);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置GridView中的点击效果
		datas = new ArrayList<Map<String, Integer>>();
		for (int i = 0; i < imgs.length; i++) {
			Map<String, Integer> map = new HashMap<String, Integer>();
			map.put("img", imgs[i]);
			datas.add(map);
		}
		adapter = new HeadImageAdapter();
		gridView.setAdapter(adapter);
		// getImage must hold a number; a non-numeric value makes parseInt throw here, during
		// construction.
		oldPosition = Integer.parseInt(AppVariable.getMemberInit().getMember()
				.getImage());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Restoring the old cell sets its foreground back to the plain portrait, which
				// removes the check mark; its background stays the portrait.
				oldView = (ImageView) gridView.getChildAt(oldPosition);// 拿到之前选中的item控件
				oldView.setImageResource(imgs[oldPosition]);
				ImageView imgBackample = (ImageView) view;
				imgBackample.setBackgroundResource(imgs[position]);
				imgBackample.setImageResource(R.drawable.portrait_ok);
				oldPosition = position;
			}
		});
		bt = (Button) view.findViewById(R.id.bt);
		bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request carries the grid position plus one, so position 0 is sent as "1".
				NetManager.send(RequestFactory.buildTypeObjectRequest(
						2, "" + (oldPosition+1)));
			}
		});
	}

	class HeadImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public Object getItem(int position) {
			return imgs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new view is inflated on every call without reusing convertView. The member's image is
		 * read again each time, so the check mark follows the saved image rather than oldPosition.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView img = (ImageView) LayoutInflater.from(context).inflate(
					R.layout.item_dialog_set_head, parent, false);
			img.setBackgroundResource(imgs[position]);
			if (position == Integer.parseInt(AppVariable.getMemberInit()
					.getMember().getImage())) {
				img.setImageResource(R.drawable.portrait_ok);
			}
			return img;
		}
	}
}
