package com.ca.dg.view.toast;

/**
 * 对外的Toast配置接口
 */
public interface ToastSettings {

    /**
     * 设置是否启用自定义Toast配置
     *
     * @param enabled 是否启用
     * @return ToastSettings 配置器
     */
    ToastSettings setEnabled(boolean enabled);

}
