/*
 * Feeds an alphabetical brand list to a list view with sticky letter headers and a fast-scroll
 * index. setBrands copies the given brands and calls the overridden notifyDataSetChanged. That
 * method rebuilds the table from each of the 27 section labels to its first row, then lets the
 * list redraw. getView and getHeaderView both read rows through getBrand. The header id is the
 * first character of a brand's sortTag, so the list is expected to arrive already ordered by tag.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.BrandBean;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandListAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    
    /**
     * Section 0 is "#", the catch-all for any tag that matches no letter; the order of this array
     * fixes every section index.
     */
    private static String sectionLabels[] = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Row index where each section starts, rebuilt by notifyDataSetChanged; it stays null until
     * the first rebuild.
     */
    private int[]  sectionPositions;
    
    /**
     * Last list handed to setBrands, or an empty list when it was null; rows are served from
     * brands, which holds a copy of its elements.
     */
    private List<BrandBean.BrandInfo> sourceBrands = new ArrayList<BrandBean.BrandInfo>();
    private List<BrandBean.BrandInfo> brands = new ArrayList<BrandBean.BrandInfo>();
    private ArrayList<String> sortTags = new ArrayList<String>();

    protected DisplayImageOptions imageOptions;
    
    private Context context;
    private LayoutInflater inflater;
    
    public BrandListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        
        // Rows whose logo URL is empty, or whose image is still loading, show the default brand
        // icon.
        imageOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.icon_brand_default)
            .showImageForEmptyUri(R.drawable.icon_brand_default)
            .cacheInMemory()
            .cacheOnDisc()
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
            .build();
    }

    
    /**
     * Matches the whole tag against the labels ignoring case, so "b" gives 2. A null, empty or
     * unmatched tag such as "Ab" falls back to 0, the "#" section.
     */
    public int indexOfSection(String tag) {
        for (int i = 0, l = sectionLabels.length; i < l; i++) {
            if (sectionLabels[i].equalsIgnoreCase(tag)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The label view is kept in the header's tag, so only a freshly inflated header pays for
        // findViewById.
        TextView isv = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_header, null);
            isv = (TextView) convertView.findViewById(R.id.header_label);
            convertView.setTag(isv);
        } else {
            isv = (TextView) convertView.getTag();
        }
        isv.setText(getBrand(position).sortTag);
        
        return convertView;
    }
    

    public BrandBean.BrandInfo getBrand(int position) {
        return brands.get(position);
    }


    public void setBrands(List<BrandBean.BrandInfo> srcBrands) {
        this.sourceBrands = srcBrands != null ? srcBrands : new ArrayList<BrandBean.BrandInfo>();
        this.brands.clear();
        for (int i = 0; i < sourceBrands.size(); i++) {
            this.brands.add(i, sourceBrands.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose sortTag starts with the same character share one header id; sortTag must be
        // non-empty here.
        return getBrand(position).sortTag.charAt(0);
    }


    @Override
    public int getCount() {
        return brands.size();
    }


    @Override
    public Object getItem(int position) {
        return getBrand(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getPositionForSection(int sectionIndex) {
        // The size check runs first because sectionPositions exists only after a rebuild, and
        // brands is filled only through setBrands, which rebuilds. A section before the first
        // non-empty one still maps to -1.
        if (brands.size() == 0 || sectionIndex < 0 || sectionIndex >= sectionLabels.length)
            return -1;
        return sectionPositions[sectionIndex];
    }


    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }


    @Override
    public Object[] getSections() {
        return sectionLabels;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandHolder holder;
        if (convertView == null) {
            holder = new BrandHolder();
            convertView = inflater.inflate(R.layout.row_brand, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.logo);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (BrandHolder) convertView.getTag();
        }
        
        holder.name.setText(getBrand(position).name);
        final String logoUrl = brands.get(position).logopath;
        ImageLoader.getInstance().displayImage(logoUrl, holder.logo, imageOptions);
        return convertView;
    }    
    
    public void notifyDataSetChanged() {
        // A fresh array on each rebuild keeps starts from an earlier list from leaking in; -1
        // marks a section with no brand yet.
        sectionPositions = new int[sectionLabels.length];
        Arrays.fill(sectionPositions, -1);
        int index = 0;
        for (BrandBean.BrandInfo brand : brands) {
            int section = indexOfSection(brand.sortTag);
            // Only the first brand of each section is recorded, e.g. tags A, A, C give A=0 and
            // C=2.
            if (sectionPositions[section] == -1)
                sectionPositions[section] = index;
            index++;
        }
        
        // sections without entries point to the previous section's position
        int last = -1;
        // Continuing the example, B becomes 0 and D to Z become 2, while "#" stays -1 because last
        // starts at -1.
        for (int i = 0, l = sectionPositions.length; i < l; i++) {
            if (sectionPositions[i] == -1) {
                sectionPositions[i] = last;
            }
            last = sectionPositions[i];
        }
        
        // Calling super last means the list redraws only after the section table matches the new
        // rows.
        super.notifyDataSetChanged();
    }
}
