/*
 * Builds image display options that use one drawable while loading and another for an empty URI or
 * a failure.
 */
package com.tordalia.oxygen.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {

	public static DisplayImageOptions create(int loadingRes, int failRes) {
		// Caching in both memory and disk is turned on for every caller.
		return new DisplayImageOptions.Builder().showImageOnLoading(loadingRes)
				.showImageForEmptyUri(failRes).showImageOnFail(failRes)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}
}
