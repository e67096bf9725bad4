/*
 * Supplies the three guide pages to a view pager. Each page is a PagerFragment built from one
 * drawable, the shared file path and its page index.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tordalia.app.R;
import com.tordalia.app.ui.fragment.PagerFragment;

class GuidePagerAdapter extends FragmentPagerAdapter {
	
    final GuideActivity activity;
	
	protected final int[] imageIds = new int[] {
	    	R.drawable.loading_001,
	    	R.drawable.loading_002,
	    	R.drawable.loading_003
	    };

    /**
     * The array is sized from imageIds but filled by three fixed lines below. Adding a drawable
     * leaves a null page, and removing one makes construction throw.
     */
    private Fragment[] pages = new Fragment[imageIds.length];
    
	public GuidePagerAdapter(GuideActivity guideactivity,FragmentManager fm,String filePath) {
        super(fm);
        activity = guideactivity;
        pages[0] = PagerFragment.newInstance(imageIds[0],filePath,0);
        pages[1] = PagerFragment.newInstance(imageIds[1],filePath,1);
        pages[2] = PagerFragment.newInstance(imageIds[2],filePath,2);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment built in the constructor for that position, never a new one.
        return pages[position];
    }
    
}
