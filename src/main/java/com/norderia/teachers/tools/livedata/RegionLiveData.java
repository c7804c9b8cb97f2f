/*
 * One shared MutableLiveData that holds the currently chosen RegionBean; observers of the instance
 * are told when it changes.
 */
package com.norderia.teachers.tools.livedata;

import androidx.lifecycle.MutableLiveData;

import com.norderia.teachers.pages.entity.RegionBean;

/**
 * 当前选择的服务器区域
 */
public class RegionLiveData extends MutableLiveData<RegionBean> {

    public static final RegionLiveData instance = new RegionLiveData();

    public static RegionLiveData getInstance() {
        return instance;
    }
}
