/*
 * Holds a single enabled flag, false until setEnabled is called. The package-private constructor
 * keeps creation inside the package, and setEnabled returns the same object for chaining.
 */
package com.ca.dg.view.toast;

/**
 * Toast 配置项默认实现
 */
public final class ToastSetting implements ToastSettings {

    private boolean enabled;

    ToastSetting() {
    }

    @Override
    public ToastSettings setEnabled(final boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
