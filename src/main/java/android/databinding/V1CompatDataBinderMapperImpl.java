/*
 * Maps each data-binding layout to its generated binding class, maps tag strings back to layout
 * ids, and maps binding-resource ids to property names. getDataBinder takes a layout id and a root
 * view, checks that the view's tag equals the "layout/<name>_0" string for that layout, and then
 * builds the matching binding. getLayoutId is the reverse lookup, from that same tag string to the
 * layout id, with 0 for no match. convertBrIdToString reads a static table that the nested holder
 * class fills once, when it is first used. The mapper keeps no instance state, so its methods may
 * be called in any order.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.black.pirate.R;
import com.ca.dg.databinding.ActivityBaccaratBinding;
import com.ca.dg.databinding.ActivityBullBinding;
import com.ca.dg.databinding.ActivityDragonTigerBinding;
import com.ca.dg.databinding.ActivityJsBelsaTorBinding;
import com.ca.dg.databinding.ActivityMipaiBaccaratBinding;
import com.ca.dg.databinding.ActivityRouletteBinding;
import com.ca.dg.databinding.ActivitySedieBinding;
import com.ca.dg.databinding.ActivityBelsaTorBinding;
import com.ca.dg.databinding.ActivityThreecardBinding;
import com.ca.dg.databinding.CustomBullPoolViewBinding;
import com.ca.dg.databinding.CustomDtPoolViewBinding;
import com.ca.dg.databinding.CustomPoolViewBinding;
import com.ca.dg.databinding.FragmentBacRoadBinding;
import com.ca.dg.databinding.FragmentBaccaratBetBinding;
import com.ca.dg.databinding.FragmentBullBetBinding;
import com.ca.dg.databinding.FragmentBullRoadBinding;
import com.ca.dg.databinding.FragmentBxbaccaratBetBinding;
import com.ca.dg.databinding.FragmentDragontiagerBetBinding;
import com.ca.dg.databinding.FragmentJisusicboBetBinding;
import com.ca.dg.databinding.FragmentJssicboRoadBinding;
import com.ca.dg.databinding.FragmentLhRoadBinding;
import com.ca.dg.databinding.FragmentMipaiBinding;
import com.ca.dg.databinding.FragmentRoadBelsatorBinding;
import com.ca.dg.databinding.FragmentRoulleteBetBinding;
import com.ca.dg.databinding.FragmentRoulleteRoadBinding;
import com.ca.dg.databinding.FragmentSedieBetBinding;
import com.ca.dg.databinding.FragmentSedieRoadBinding;
import com.ca.dg.databinding.FragmentShyDragontiagerBetBinding;
import com.ca.dg.databinding.FragmentBelsatorBetBinding;
import com.ca.dg.databinding.FragmentThreecardBetBinding;
import com.ca.dg.databinding.FragmentThreecardRoadBinding;
import com.ca.dg.databinding.IbBetViewBinding;
import com.ca.dg.databinding.ItemBaccaratTableBinding;
import com.ca.dg.databinding.ItemBullTable2Binding;
import com.ca.dg.databinding.ItemBullTableBinding;
import com.ca.dg.databinding.ItemDtTableBinding;
import com.ca.dg.databinding.ItemGoodroadBinding;
import com.ca.dg.databinding.ItemQiezhuoBacBinding;
import com.ca.dg.databinding.ItemQiezhuoBullBinding;
import com.ca.dg.databinding.ItemQiezhuoDtBinding;
import com.ca.dg.databinding.ItemQiezhuoRouBinding;
import com.ca.dg.databinding.ItemQiezhuoSedieBinding;
import com.ca.dg.databinding.ItemQiezhuoBelsatorBinding;
import com.ca.dg.databinding.ItemQiezhuoThreecardBinding;
import com.ca.dg.databinding.ItemRouTableBinding;
import com.ca.dg.databinding.ItemRoulleteTableBinding;
import com.ca.dg.databinding.ItemSedieTableBinding;
import com.ca.dg.databinding.ItemBelsatorTable2Binding;
import com.ca.dg.databinding.ItemBelsatorTableBinding;
import com.ca.dg.databinding.ItemTableBinding;
import com.ca.dg.databinding.ItemTablemoneytxtViewBinding;
import com.ca.dg.databinding.ItemThreecardTableBinding;

/**
 * Implements the three lookups that the data binding library's DataBinderMapper declares. The
 * class is package-private, so code outside this package reaches it only through that base type.
 */
class V1CompatDataBinderMapperImpl extends DataBinderMapper {
  /**
   * The class has no fields, so each result depends only on the arguments and the static lookup
   * table. Creating more than one instance changes nothing.
   */
  public V1CompatDataBinderMapperImpl() {
  }

  /**
   * Each if(true) block holds one switch over a group of layout ids. If layoutId is not a case in
   * a block, no case runs and control falls through to the next block, so the id is tested against
   * every group in turn. Once a case matches, the call ends there, either with a new binding or
   * with an exception. Labels must be distinct within one switch, but the same id placed in two
   * different groups would still compile, and the earlier group would then win.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // First group, holding activity_baccarat and activity_bull.
    if(true) {
      switch(layoutId) {
        case R.layout.activity_baccarat: {
          // The tag is read fresh from the root view on every call. Nothing is cached, so changing
          // the tag between calls changes the outcome.
          Object tag = view.getTag();
          // A view with no tag cannot be matched to any layout, so it fails here with
          // RuntimeException instead of the IllegalArgumentException below. A caller that catches
          // only IllegalArgumentException will not catch this case.
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Calling equals on the literal means a tag that is not a String compares false. For
          // example, an Integer tag of 5 reaches the throw below with the message "Received: 5".
          if ("layout/activity_baccarat_0".equals(tag)) {
            return new ActivityBaccaratBinding(component, view);
          }
          // Reaching this line means the view has a tag, but not the expected one. The tag is
          // appended by string concatenation, so the tag "layout/activity_baccarat_1" gives the
          // message "The tag for activity_baccarat is invalid. Received:
          // layout/activity_baccarat_1".
          throw new IllegalArgumentException("The tag for activity_baccarat is invalid. Received: " + tag);
        }
        // Same three outcomes as activity_baccarat: a null tag throws, the exact tag builds the
        // binding, and any other tag throws with that tag in the message.
        case R.layout.activity_bull: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_bull_0".equals(tag)) {
            return new ActivityBullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bull is invalid. Received: " + tag);
        }
      }
    }
    // Second group, holding activity_mipai_baccarat, activity_roulette and activity_sedie. An id
    // that is none of these continues to the next block.
    if(true) {
      switch(layoutId) {
        case R.layout.activity_mipai_baccarat: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_mipai_baccarat_0".equals(tag)) {
            // Returned only when the tag is exactly "layout/activity_mipai_baccarat_0". The tag
            // "layout/fragment_mipai_0" fails here even though it is valid for the fragment_mipai
            // case in the last group.
            return new ActivityMipaiBaccaratBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mipai_baccarat is invalid. Received: " + tag);
        }
        case R.layout.activity_roulette: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_roulette_0".equals(tag)) {
            return new ActivityRouletteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_roulette is invalid. Received: " + tag);
        }
        case R.layout.activity_sedie: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_sedie_0".equals(tag)) {
            return new ActivitySedieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sedie is invalid. Received: " + tag);
        }
      }
    }
    // Third group, holding activity_sic_bo and activity_threecard.
    if(true) {
      switch(layoutId) {
        case R.layout.activity_sic_bo: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_sic_bo_0".equals(tag)) {
            // The layout name and the binding class name differ in this case. The tag literal
            // follows the layout name, activity_sic_bo, so renaming either the layout or the class
            // means keeping this pairing, the literal and the getLayoutId case in step.
            return new ActivityBelsaTorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sic_bo is invalid. Received: " + tag);
        }
        case R.layout.activity_threecard: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_threecard_0".equals(tag)) {
            return new ActivityThreecardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_threecard is invalid. Received: " + tag);
        }
      }
    }
    // Group holding fragment_bac_road, fragment_baccarat_bet and fragment_bull_bet.
    // fragment_bull_road sits in the last group, not here.
    if(true) {
      switch(layoutId) {
        case R.layout.fragment_bac_road: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_bac_road_0".equals(tag)) {
            return new FragmentBacRoadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bac_road is invalid. Received: " + tag);
        }
        case R.layout.fragment_baccarat_bet: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_baccarat_bet_0".equals(tag)) {
            return new FragmentBaccaratBetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_baccarat_bet is invalid. Received: " + tag);
        }
        case R.layout.fragment_bull_bet: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_bull_bet_0".equals(tag)) {
            return new FragmentBullBetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bull_bet is invalid. Received: " + tag);
        }
      }
    }
    // fragment_jisusicbo_bet and fragment_jssicbo_road have separate ids and separate tags.
    // Calling with R.layout.fragment_jssicbo_road on a view tagged
    // "layout/fragment_jisusicbo_bet_0" throws IllegalArgumentException rather than returning
    // either binding.
    if(true) {
      switch(layoutId) {
        case R.layout.fragment_jisusicbo_bet: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_jisusicbo_bet_0".equals(tag)) {
            return new FragmentJisusicboBetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jisusicbo_bet is invalid. Received: " + tag);
        }
        case R.layout.fragment_jssicbo_road: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_jssicbo_road_0".equals(tag)) {
            return new FragmentJssicboRoadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jssicbo_road is invalid. Received: " + tag);
        }
        case R.layout.fragment_lh_road: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_lh_road_0".equals(tag)) {
            return new FragmentLhRoadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lh_road is invalid. Received: " + tag);
        }
      }
    }
    // Five fragment layouts. The names are spelled "roullete" here, and that spelling must match
    // exactly in the layout id, the tag literal and the getLayoutId case, or the tag check and the
    // reverse lookup both fail.
    if(true) {
      switch(layoutId) {
        case R.layout.fragment_road_belsator: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_road_belsator_0".equals(tag)) {
            return new FragmentRoadBelsatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_road_belsator is invalid. Received: " + tag);
        }
        // Bet and road layouts for the same game are separate cases. A view tagged
        // "layout/fragment_roullete_road_0" passed with R.layout.fragment_roullete_bet reaches the
        // throw below.
        case R.layout.fragment_roullete_bet: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_roullete_bet_0".equals(tag)) {
            return new FragmentRoulleteBetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_roullete_bet is invalid. Received: " + tag);
        }
        case R.layout.fragment_roullete_road: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_roullete_road_0".equals(tag)) {
            return new FragmentRoulleteRoadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_roullete_road is invalid. Received: " + tag);
        }
        case R.layout.fragment_sedie_bet: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_sedie_bet_0".equals(tag)) {
            return new FragmentSedieBetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sedie_bet is invalid. Received: " + tag);
        }
        case R.layout.fragment_sedie_road: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_sedie_road_0".equals(tag)) {
            return new FragmentSedieRoadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sedie_road is invalid. Received: " + tag);
        }
      }
    }
    // Group holding fragment_shy_dragontiager_bet and fragment_belsator_bet. The "shy" layout has
    // its own id, tag and binding class, distinct from the fragment_dragontiager_bet case in the
    // last group.
    if(true) {
      switch(layoutId) {
        case R.layout.fragment_shy_dragontiager_bet: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_shy_dragontiager_bet_0".equals(tag)) {
            return new FragmentShyDragontiagerBetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shy_dragontiager_bet is invalid. Received: " + tag);
        }
        case R.layout.fragment_belsator_bet: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_belsator_bet_0".equals(tag)) {
            return new FragmentBelsatorBetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_belsator_bet is invalid. Received: " + tag);
        }
      }
    }
    // Item table layouts for baccarat and bull. item_bull_table and item_bull_table2 are different
    // ids, so a view tagged "layout/item_bull_table_0" and passed with R.layout.item_bull_table2
    // is rejected.
    if(true) {
      switch(layoutId) {
        case R.layout.item_baccarat_table: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_baccarat_table_0".equals(tag)) {
            return new ItemBaccaratTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_baccarat_table is invalid. Received: " + tag);
        }
        case R.layout.item_bull_table: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_bull_table_0".equals(tag)) {
            return new ItemBullTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bull_table is invalid. Received: " + tag);
        }
        case R.layout.item_bull_table2: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_bull_table2_0".equals(tag)) {
            return new ItemBullTable2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bull_table2 is invalid. Received: " + tag);
        }
      }
    }
    // Group holding item_dt_table and item_goodroad.
    if(true) {
      switch(layoutId) {
        case R.layout.item_dt_table: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_dt_table_0".equals(tag)) {
            return new ItemDtTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dt_table is invalid. Received: " + tag);
        }
        case R.layout.item_goodroad: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_goodroad_0".equals(tag)) {
            return new ItemGoodroadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goodroad is invalid. Received: " + tag);
        }
      }
    }
    // Largest group, with twelve item layouts: seven item_qiezhuo_* layouts followed by five table
    // layouts. Every case has the same shape: read the tag, reject null, compare to one literal,
    // then build or throw.
    if(true) {
      switch(layoutId) {
        case R.layout.item_qiezhuo_bac: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_qiezhuo_bac_0".equals(tag)) {
            return new ItemQiezhuoBacBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_qiezhuo_bac is invalid. Received: " + tag);
        }
        case R.layout.item_qiezhuo_bull: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_qiezhuo_bull_0".equals(tag)) {
            return new ItemQiezhuoBullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_qiezhuo_bull is invalid. Received: " + tag);
        }
        case R.layout.item_qiezhuo_dt: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_qiezhuo_dt_0".equals(tag)) {
            return new ItemQiezhuoDtBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_qiezhuo_dt is invalid. Received: " + tag);
        }
        // item_qiezhuo_rou and item_rou_table are separate layouts, and each accepts only its own
        // "_0" tag.
        case R.layout.item_qiezhuo_rou: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_qiezhuo_rou_0".equals(tag)) {
            return new ItemQiezhuoRouBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_qiezhuo_rou is invalid. Received: " + tag);
        }
        case R.layout.item_qiezhuo_sedie: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_qiezhuo_sedie_0".equals(tag)) {
            return new ItemQiezhuoSedieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_qiezhuo_sedie is invalid. Received: " + tag);
        }
        case R.layout.item_qiezhuo_belsator: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_qiezhuo_belsator_0".equals(tag)) {
            return new ItemQiezhuoBelsatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_qiezhuo_belsator is invalid. Received: " + tag);
        }
        case R.layout.item_qiezhuo_threecard: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_qiezhuo_threecard_0".equals(tag)) {
            return new ItemQiezhuoThreecardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_qiezhuo_threecard is invalid. Received: " + tag);
        }
        case R.layout.item_rou_table: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_rou_table_0".equals(tag)) {
            return new ItemRouTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rou_table is invalid. Received: " + tag);
        }
        // item_roullete_table is distinct from item_rou_table above, and a tag for one is rejected
        // by the other's case.
        case R.layout.item_roullete_table: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_roullete_table_0".equals(tag)) {
            return new ItemRoulleteTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_roullete_table is invalid. Received: " + tag);
        }
        case R.layout.item_sedie_table: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_sedie_table_0".equals(tag)) {
            return new ItemSedieTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sedie_table is invalid. Received: " + tag);
        }
        case R.layout.item_belsator_table: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_belsator_table_0".equals(tag)) {
            return new ItemBelsatorTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_belsator_table is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.item_belsator_table2 with the tag
        // "layout/item_belsator_table2_0" returns an ItemBelsatorTable2Binding. The same id with
        // "layout/item_belsator_table_0" throws, even though that tag is valid for
        // item_belsator_table one case earlier.
        case R.layout.item_belsator_table2: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_belsator_table2_0".equals(tag)) {
            return new ItemBelsatorTable2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_belsator_table2 is invalid. Received: " + tag);
        }
      }
    }
    // Group holding item_table, item_tablemoneytxt_view and item_threecard_table.
    if(true) {
      switch(layoutId) {
        case R.layout.item_table: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_table_0".equals(tag)) {
            return new ItemTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_table is invalid. Received: " + tag);
        }
        case R.layout.item_tablemoneytxt_view: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_tablemoneytxt_view_0".equals(tag)) {
            return new ItemTablemoneytxtViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tablemoneytxt_view is invalid. Received: " + tag);
        }
        case R.layout.item_threecard_table: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_threecard_table_0".equals(tag)) {
            return new ItemThreecardTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_threecard_table is invalid. Received: " + tag);
        }
      }
    }
    // Last group, with twelve cases that mix activity, custom pool view, fragment and bet-view
    // layouts. Group membership does not follow layout naming, so search all groups for an id
    // before adding a case, or a duplicate could shadow or be shadowed.
    if(true) {
      switch(layoutId) {
        case R.layout.activity_dragon_tiger: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_dragon_tiger_0".equals(tag)) {
            return new ActivityDragonTigerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dragon_tiger is invalid. Received: " + tag);
        }
        case R.layout.activity_js_sic_bo: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_js_sic_bo_0".equals(tag)) {
            // As with activity_sic_bo, the binding class name and the layout name differ. The tag
            // literal uses the layout name activity_js_sic_bo.
            return new ActivityJsBelsaTorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_js_sic_bo is invalid. Received: " + tag);
        }
        // The three custom_*_pool_view layouts are separate cases with separate binding classes.
        // Each accepts only its own "_0" tag.
        case R.layout.custom_bull_pool_view: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/custom_bull_pool_view_0".equals(tag)) {
            return new CustomBullPoolViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_bull_pool_view is invalid. Received: " + tag);
        }
        case R.layout.custom_dt_pool_view: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/custom_dt_pool_view_0".equals(tag)) {
            return new CustomDtPoolViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dt_pool_view is invalid. Received: " + tag);
        }
        case R.layout.custom_pool_view: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/custom_pool_view_0".equals(tag)) {
            return new CustomPoolViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_pool_view is invalid. Received: " + tag);
        }
        case R.layout.fragment_bull_road: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_bull_road_0".equals(tag)) {
            return new FragmentBullRoadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bull_road is invalid. Received: " + tag);
        }
        case R.layout.fragment_bxbaccarat_bet: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_bxbaccarat_bet_0".equals(tag)) {
            return new FragmentBxbaccaratBetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bxbaccarat_bet is invalid. Received: " + tag);
        }
        case R.layout.fragment_dragontiager_bet: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_dragontiager_bet_0".equals(tag)) {
            return new FragmentDragontiagerBetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dragontiager_bet is invalid. Received: " + tag);
        }
        // fragment_mipai is separate from activity_mipai_baccarat in the second group, and the two
        // tags are not interchangeable.
        case R.layout.fragment_mipai: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_mipai_0".equals(tag)) {
            return new FragmentMipaiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mipai is invalid. Received: " + tag);
        }
        case R.layout.fragment_threecard_bet: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_threecard_bet_0".equals(tag)) {
            return new FragmentThreecardBetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_threecard_bet is invalid. Received: " + tag);
        }
        case R.layout.fragment_threecard_road: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_threecard_road_0".equals(tag)) {
            return new FragmentThreecardRoadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_threecard_road is invalid. Received: " + tag);
        }
        // ib_bet_view is the final case tested. Any id that gets past this switch has matched no
        // group.
        case R.layout.ib_bet_view: {
          Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/ib_bet_view_0".equals(tag)) {
            return new IbBetViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ib_bet_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId matched no case in any group, for example 0, which getLayoutId
    // returns for unknown tags. Such an id yields null with no exception, unlike a known id paired
    // with a wrong tag.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Switching on a null String throws NullPointerException, so null is answered with 0 before
    // the switch. That is the same value an unmatched tag gets.
    if (tag == null) {
      return 0;
    }
    // A string switch compares the whole string, so partial tags or tags with other suffixes
    // return 0. Every tag listed here must be identical to the literal checked in the matching
    // getDataBinder case. For example, "layout/item_belsator_table2_0" must lead to
    // R.layout.item_belsator_table2 in both places. The case order has no effect; each string may
    // appear only once, or the switch will not compile.
    switch(tag) {
      case "layout/item_belsator_table2_0":
        return R.layout.item_belsator_table2;
      case "layout/item_roullete_table_0":
        return R.layout.item_roullete_table;
      case "layout/fragment_bull_road_0":
        return R.layout.fragment_bull_road;
      case "layout/activity_dragon_tiger_0":
        return R.layout.activity_dragon_tiger;
      case "layout/fragment_bac_road_0":
        return R.layout.fragment_bac_road;
      case "layout/item_tablemoneytxt_view_0":
        return R.layout.item_tablemoneytxt_view;
      case "layout/fragment_jisusicbo_bet_0":
        return R.layout.fragment_jisusicbo_bet;
      case "layout/item_sedie_table_0":
        return R.layout.item_sedie_table;
      case "layout/item_dt_table_0":
        return R.layout.item_dt_table;
      case "layout/activity_mipai_baccarat_0":
        return R.layout.activity_mipai_baccarat;
      case "layout/fragment_bxbaccarat_bet_0":
        return R.layout.fragment_bxbaccarat_bet;
      case "layout/item_qiezhuo_dt_0":
        return R.layout.item_qiezhuo_dt;
      case "layout/item_table_0":
        return R.layout.item_table;
      case "layout/item_qiezhuo_threecard_0":
        return R.layout.item_qiezhuo_threecard;
      case "layout/fragment_sedie_road_0":
        return R.layout.fragment_sedie_road;
      case "layout/fragment_threecard_road_0":
        return R.layout.fragment_threecard_road;
      case "layout/item_bull_table_0":
        return R.layout.item_bull_table;
      case "layout/fragment_lh_road_0":
        return R.layout.fragment_lh_road;
      case "layout/activity_sic_bo_0":
        return R.layout.activity_sic_bo;
      case "layout/fragment_belsator_bet_0":
        return R.layout.fragment_belsator_bet;
      case "layout/fragment_roullete_bet_0":
        return R.layout.fragment_roullete_bet;
      case "layout/item_bull_table2_0":
        return R.layout.item_bull_table2;
      case "layout/item_goodroad_0":
        return R.layout.item_goodroad;
      // Round trip: getLayoutId("layout/activity_baccarat_0") returns R.layout.activity_baccarat.
      // Passing that id and a view with this tag to getDataBinder takes the first case and returns
      // an ActivityBaccaratBinding.
      case "layout/activity_baccarat_0":
        return R.layout.activity_baccarat;
      case "layout/fragment_shy_dragontiager_bet_0":
        return R.layout.fragment_shy_dragontiager_bet;
      case "layout/fragment_mipai_0":
        return R.layout.fragment_mipai;
      case "layout/fragment_threecard_bet_0":
        return R.layout.fragment_threecard_bet;
      case "layout/custom_pool_view_0":
        return R.layout.custom_pool_view;
      case "layout/custom_bull_pool_view_0":
        return R.layout.custom_bull_pool_view;
      case "layout/item_baccarat_table_0":
        return R.layout.item_baccarat_table;
      case "layout/activity_bull_0":
        return R.layout.activity_bull;
      case "layout/item_qiezhuo_sedie_0":
        return R.layout.item_qiezhuo_sedie;
      case "layout/item_qiezhuo_belsator_0":
        return R.layout.item_qiezhuo_belsator;
      case "layout/item_belsator_table_0":
        return R.layout.item_belsator_table;
      case "layout/item_qiezhuo_bac_0":
        return R.layout.item_qiezhuo_bac;
      case "layout/item_threecard_table_0":
        return R.layout.item_threecard_table;
      case "layout/item_qiezhuo_rou_0":
        return R.layout.item_qiezhuo_rou;
      case "layout/fragment_jssicbo_road_0":
        return R.layout.fragment_jssicbo_road;
      case "layout/fragment_roullete_road_0":
        return R.layout.fragment_roullete_road;
      case "layout/activity_threecard_0":
        return R.layout.activity_threecard;
      case "layout/activity_sedie_0":
        return R.layout.activity_sedie;
      case "layout/custom_dt_pool_view_0":
        return R.layout.custom_dt_pool_view;
      case "layout/fragment_bull_bet_0":
        return R.layout.fragment_bull_bet;
      case "layout/ib_bet_view_0":
        return R.layout.ib_bet_view;
      case "layout/fragment_dragontiager_bet_0":
        return R.layout.fragment_dragontiager_bet;
      case "layout/fragment_baccarat_bet_0":
        return R.layout.fragment_baccarat_bet;
      case "layout/item_qiezhuo_bull_0":
        return R.layout.item_qiezhuo_bull;
      case "layout/fragment_sedie_bet_0":
        return R.layout.fragment_sedie_bet;
      case "layout/item_rou_table_0":
        return R.layout.item_rou_table;
      case "layout/activity_roulette_0":
        return R.layout.activity_roulette;
      case "layout/activity_js_sic_bo_0":
        return R.layout.activity_js_sic_bo;
      case "layout/fragment_road_belsator_0":
        return R.layout.fragment_road_belsator;
    }
    // Any tag that matches no case ends here, for example "layout/item_table_1" or "item_table_0"
    // without the prefix. Callers can tell an unknown tag from a known layout because 0 is not one
    // of the returned ids.
    return 0;
  }

  /**
   * SparseArray.get returns null for a key with no entry. So id 4 gives "chips", id 23 gives
   * "username", and 24 or any negative id gives null. The first call initializes InnerBrLookup,
   * which fills the table before get runs.
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Multi-root variant: returns null for every layoutId and views argument without reading either.
   * None of the layouts mapped above is resolved through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Holder class whose table is built when sKeys is first accessed, not when the mapper is
   * created. Java class initialization runs once per class loader and is synchronized, so
   * concurrent first calls see a filled table.
   */
  private static class InnerBrLookup {
    /**
     * Maps int ids to property-name strings. SparseArray keeps its keys sorted and finds entries
     * by binary search, avoiding boxed Integer keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>();

    static {
      // Id 0 maps to "_all", and ids 1 through 23 follow, one name each. put with a key that
      // already exists replaces the earlier value, so only the last name given for an id is kept.
      sKeys.put(0, "_all");
      sKeys.put(0, "_all");
      sKeys.put(1, "ext");
      sKeys.put(2, "onlineCount");
      sKeys.put(3, "tableName1");
      sKeys.put(4, "chips");
      sKeys.put(5, "poolViewModel");
      sKeys.put(6, "photo");
      sKeys.put(7, "luzi");
      sKeys.put(8, "shoeId");
      sKeys.put(9, "tableName");
      sKeys.put(10, "chipIndex");
      sKeys.put(11, "playId");
      sKeys.put(12, "balance");
      sKeys.put(13, "chipIndexs");
      sKeys.put(14, "member");
      sKeys.put(15, "name");
      sKeys.put(16, "nickname");
      sKeys.put(17, "dealer");
      sKeys.put(18, "poolViewEachBetModel");
      sKeys.put(19, "state");
      sKeys.put(20, "countDown");
      sKeys.put(21, "table");
      sKeys.put(22, "gameNo");
      // 23 is the highest key, so convertBrIdToString returns null above it. A new property needs
      // a new put here, or its id will resolve to null.
      sKeys.put(23, "username");
    }
  }
}
