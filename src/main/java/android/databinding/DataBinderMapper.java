/*
 * Forwards each binding lookup to one delegate mapper: a binder for one view or several views, a
 * layout id for a tag, and the name of a property id. The delegate is built on first use.
 */
package android.databinding;

import android.view.View;

/** The mapper DataBindingUtil creates: hands every lookup on to the app's V1CompatDataBinderMapperImpl. */
public class DataBinderMapper {
  static final int TARGET_MIN_SDK = 21;

  private DataBinderMapper impl;

  /**
   * The V1CompatDataBinderMapperImpl is built on the first call and kept in impl, so all four
   * public methods share one delegate.
   */
  private DataBinderMapper impl() {
    if (impl == null) {
      impl = new V1CompatDataBinderMapperImpl();
    }
    return impl;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return impl().getDataBinder(component, view, layoutId);
  }

  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return impl().getDataBinder(component, views, layoutId);
  }

  public int getLayoutId(String tag) {
    return impl().getLayoutId(tag);
  }

  public String convertBrIdToString(int id) {
    return impl().convertBrIdToString(id);
  }
}
