/*
 * Bindable copy of the dealer for a table. setDelear overwrites id, name and photo from the server
 * message in place, so views bound to this one object pick up the new dealer.
 */
package com.ca.dg.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.ca.dg.BR;
import com.ca.dg.model.protoBean.PublicBeanProto;

/**
 * Bindable dealer of a table, updated in place from the server's PublicBeanProto.Dealer.
 */
public class Dealer extends BaseObservable {
    private long id;
    private String name;
    private String photo;

    public void setDelear(PublicBeanProto.Dealer dealer) {
        id = dealer.getId();
        name = dealer.getName();
        photo = dealer.getPhoto();
        notifyPropertyChanged(BR.name);
    }

    public long getId() {
        return id;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
