/*
 * Empty Fragment subclass with no view or behavior of its own.
 */
package com.calnolor.peoplevideo.fragment;

import android.support.v4.app.Fragment;

public class SearchKeyFragment extends Fragment{
}
