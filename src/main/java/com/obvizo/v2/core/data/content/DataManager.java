package com.obvizo.v2.core.data.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's shared resources: fonts from the assets and bitmaps from the resources.
 */
public class DataManager {

	private static DataManager sInstance;

	private final Context mContext;
	private final Map<String, Typeface> mTypefaces = new HashMap<String, Typeface>();

	private DataManager(Context context) {
		// Keeps the application context, so the singleton holds no activity.
		mContext = context.getApplicationContext();
	}

	/** Called once by the Application at start. */
	public static void init(Context context) {
		sInstance = new DataManager(context);
	}

	public static DataManager instance() {
		// Null until init has run.
		return sInstance;
	}

	/** The font at that path in the assets, loaded once and kept. */
	public Typeface getTypeface(String urlFont) {
		Typeface typeface = mTypefaces.get(urlFont);
		if (typeface == null) {
			// Each path is loaded once and cached. The HashMap is unsynchronized, so call this
			// from a single thread.
			typeface = Typeface.createFromAsset(mContext.getAssets(), urlFont);
			mTypefaces.put(urlFont, typeface);
		}
		return typeface;
	}

	public Bitmap getBitmapFromResources(int resId) {
		// Decodes anew on every call. Nothing is cached.
		return BitmapFactory.decodeResource(mContext.getResources(), resId);
	}
}
