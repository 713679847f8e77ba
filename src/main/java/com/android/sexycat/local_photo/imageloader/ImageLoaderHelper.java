/*
 * Static wrapper around the shared Universal Image Loader singleton, which ImageLoaderInit must
 * configure before displayImage is called. Each display call builds fresh options, pause and
 * resume suspend and restart the loader's tasks, and stop only clears the memory cache.
 */
package com.android.sexycat.local_photo.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageLoaderHelper {
	
	private static ImageLoader loader = ImageLoader.getInstance();
	
	public static void displayImage(String uri, ImageView imageView, int def){
		// The same def drawable shows while loading, for an empty uri and after a failure; RGB_565
		// uses 2 bytes per pixel instead of 4.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(def)
				.showImageForEmptyUri(def)
				.showImageOnFail(def)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer()).build();
		loader.displayImage(uri, imageView, options);
	}
	
	public static boolean isInitialized(){
		return loader.isInited();
	}
	
	public static void stop(){
		loader.clearMemoryCache();
	}


	public static void resume() {
		loader.resume();
	}

	public static void pause() {
		loader.pause();
	}

}
