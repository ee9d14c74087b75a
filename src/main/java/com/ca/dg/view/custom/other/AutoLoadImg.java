/*
 * Image view that shows a table's dealer picture, chosen by a data-binding adapter from a
 * TableViewModel. The view keeps its own context and the name of the last remote photo it
 * requested in url. Depending on the table id range, the adapter either loads a remote dealer
 * photo or shows a bundled drawable, and passes the view to ImageLoadUtil as the target.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ca.dg.R;
import com.ca.dg.netty.ServerConfig;
import com.ca.dg.util.ImageLoadUtil;
import com.ca.dg.viewModel.TableViewModel;

public class AutoLoadImg extends ImageView {
    public Context context;
    public AutoLoadImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static void loadImg(AutoLoadImg ai) {
        // Loads one fixed remote dealer image into the view and passes the table dealer background
        // drawable along.
        ImageLoadUtil.loadImage("https://cdn-one.example//Image/dealer/1551069595.jpg", ai.context, R.drawable.item_table_dealer_bg, ai);
    }
    /**
     * Photo name of the last remote load for this view. It stays null until a remote branch runs.
     */
    public String url;

    @BindingAdapter("loadImg")
    public static void loadImg(AutoLoadImg ai,TableViewModel model){
        if(model==null || model.getDealer()== null){
            return;
        }
        // Compared with ==, so the load is skipped only when the model returns the same String
        // instance as before.
        if(ai.url == model.getDealer().getPhoto()){
            return;
        }
        // Checked from the top: ids above 70000 and ids 50001–63100 load a remote photo;
        // 63101–63200 show the baccarat drawable; 63201–70000 show the other bundled drawable. For
        // example, id 63150 gets the baccarat drawable. The bundled branches leave url unchanged.
        if(model.getTableId()>70000) {
            ai.url =  model.getDealer().getPhoto();
            ImageLoadUtil.loadImage(ServerConfig.cdnHost+"/Image/dealer/" +ai.url, ai.context, R.drawable.item_table_dealer_bg, ai);
        } else if(model.getTableId()>63200) {
            ImageLoadUtil.loadImage(R.drawable.dt_delear, ai.context, ai);
        } else if(model.getTableId()>63100) {
            ImageLoadUtil.loadImage(R.drawable.baccarat_delear, ai.context, ai);
        } else if(model.getTableId()>50000) {
            ai.url =  model.getDealer().getPhoto();
            ImageLoadUtil.loadImage("https://cdn-two.example/Image/dealer/" + ai.url, ai.context, R.drawable.item_table_dealer_bg, ai);
        } else {
            ai.url =  model.getDealer().getPhoto();
            ImageLoadUtil.loadImage(ServerConfig.cdnHost+"/Image/dealer/" +ai.url, ai.context, R.drawable.item_table_dealer_bg, ai);
        }
    }
}
