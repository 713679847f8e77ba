/*
 * Configures the shared image loader once. Later calls do nothing because of the isInitialized
 * check, so the context from the first call is the one the loader keeps.
 */
package com.android.sexycat.local_photo.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class ImageLoaderInit {
	
	public static void init(Context context){
		if(!ImageLoaderHelper.isInitialized()){
			// Disk files are named by the MD5 of the uri and kept up to 1296000 seconds (15 days)
			// in the app cache directory. LIFO loads the most recently requested image first, and
			// only one decoded size per image is held in memory.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPriority(Thread.NORM_PRIORITY)
			.denyCacheImageMultipleSizesInMemory()
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.discCache(new LimitedAgeDiscCache(StorageUtils.getCacheDirectory(context),
					new Md5FileNameGenerator(), 1296000L))
			.tasksProcessingOrder(QueueProcessingType.LIFO)
					.build();
			ImageLoader.getInstance().init(config);
		}
	}

}
