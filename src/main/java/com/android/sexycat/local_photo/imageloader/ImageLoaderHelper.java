package com.android.sexycat.local_photo.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;

public class ImageLoaderHelper {
	
	private static d_2 loader = d_2.a();
	
	public static void displayImage(String uri, com.nostra13.universalimageloader.core.c.a_2 listener, int def){
		c_2 options = new c_2.a_2()
				.a(def)
				.b(def)
				.c(def)
				.a(true)
				.b(true)
				.a(Bitmap.Config.RGB_565)
				.a(new com.nostra13.universalimageloader.core.b.c()).a();
		loader.a(uri, listener, options);
	}
	
	public static boolean isInitialized(){
		return loader.b();
	}
	
	public static void stop(){
		loader.c();
	}


	public static void resume() {
		loader.g();
	}

	public static void pause() {
		loader.f();
	}

}
