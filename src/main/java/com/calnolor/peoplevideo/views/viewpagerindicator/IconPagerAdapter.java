package com.calnolor.peoplevideo.views.viewpagerindicator;

/**
 * From PagerAdapter to supply the icons for each page in the IconPagerAdapter.
 */
public interface IconPagerAdapter  {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);
    
    // From PagerAdapter
    int getCount();
}
