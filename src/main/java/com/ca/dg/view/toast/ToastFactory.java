/*
 * Caches one toast per type key in a lazily created SparseArray, behind a lazily created
 * singleton. Each key gets a ToastWindow whatever its value, and each new toast has ToastManager
 * set as its listener when it is created.
 */
package com.ca.dg.view.toast;

import android.util.SparseArray;

/**
 * Toast创建工厂，按类型缓存Toast实例
 */
 class ToastFactory {

    private static ToastFactory instance;
    private SparseArray<ToastBase> cache;


    private ToastFactory() {

    }

    public static ToastFactory getInstance() {
        if (instance == null) {
            instance = new ToastFactory();
        }
        return instance;
    }

    private SparseArray<ToastBase> getCache() {
        if (cache == null) {
            cache = new SparseArray<>(4);
        }
        return cache;
    }

    /**
     * 获取指定类型的Toast
     *
     * @param type Toast类型
     * @return 类型对应的Toast
     */
    public ToastBase getToast(final int type) {
        ToastBase toast = getCache().get(type);
        // Example: the first getToast(-2) builds and stores a ToastWindow; every later call with
        // -2 returns that same object.
        if (toast == null) {
            toast = new ToastWindow();
            // 创建时为其配置监听
            toast.setToastListener(ToastManager.getInstance());
            getCache().put(type, toast);
        }
        return toast;
    }

}
