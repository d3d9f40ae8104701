package com.calnolor.peoplevideo.fragment;

import android.support.v4.app.Fragment;

import com.tencent.mmkv.MMKV;

/**
 * Base of the channel pages: a support Fragment with the process-wide key-value cache that the
 * pages keep their server answers in. getKv() may be called from a field initializer, before the
 * fragment is attached.
 */
public class BaseFragment extends Fragment {

	public MMKV getKv() {
		return MMKV.defaultMMKV();
	}
}
