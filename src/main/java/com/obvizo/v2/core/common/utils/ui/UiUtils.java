package com.obvizo.v2.core.common.utils.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.data.SettingsConstants;

public class UiUtils {

	/**
	 * A button background shaped by the style: SQUARE* has square corners, SQUARE_ROUNDED* slightly
	 * rounded ones and ROUNDED* fully rounded ends. The *_LIGHT styles have no fill; the others are
	 * filled with the enabled gradient, else with the colour. withBorder outlines the shape in the
	 * colour, which is all that a LIGHT style shows.
	 */
	public static Drawable createStyledBackground(Context context, int color, GBSettingsGradient gradient, boolean withBorder,
			SettingsConstants.ButtonStyle style) {
		GradientDrawable background;
		// LIGHT styles skip both the gradient and the fill, whatever colour is given.
		if (style.name().endsWith("_LIGHT")) {
			background = new GradientDrawable();
		} else if (gradient != null && gradient.isEnabled()) {
			// generateDrawable makes a new drawable each call, so the corners and stroke set below
			// reach no other button.
			background = (GradientDrawable) gradient.generateDrawable();
		} else {
			background = new GradientDrawable();
			background.setColor(color);
		}
		// Styles that start with SQUARE but not SQUARE_ROUNDED keep GradientDrawable's default
		// radius of 0.
		if (style.name().startsWith("SQUARE_ROUNDED")) {
			background.setCornerRadius(convertDpToPixel(6));
		} else if (style.name().startsWith("ROUNDED")) {
			// Radii larger than half the height are drawn as half the height: round ends.
			background.setCornerRadius(convertDpToPixel(1000));
		}
		if (withBorder) {
			// The 1 dp outline uses the same colour as the fill.
			background.setStroke(convertDpToPixel(1), color);
		}
		return background;
	}

	/** A new bitmap of the source's shape (its alpha) filled with the colour. */
	public static Bitmap createColoredBitmap(Bitmap source, int color) {
		// ARGB_8888 keeps the alpha channel that SRC_IN cuts the shape from.
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		// SRC_IN paints the colour only where the source has alpha, scaled by that alpha.
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		new Canvas(result).drawBitmap(source, 0, 0, paint);
		return result;
	}

	/** The colour with its alpha replaced by opacity in [0..1]. */
	public static int addOpacity(int color, float opacity) {
		// Example: 0.5 gives alpha 128, since 127.5 rounds up. Opacity must stay in [0..1], or the
		// shifted value overflows the alpha byte.
		return (Math.round(opacity * 255) << 24) | (color & 0x00FFFFFF);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int convertDpToPixel(float dp) {
		// Uses the system display metrics, so no context is needed.
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * The usable screen height: the screen minus the status bar; withSystemNavigationBar also takes
	 * off the system navigation bar, and withNavbar the app's navbar (the theme's actionBarSize)
	 * unless the section lays its content under the navbar (navbar effect 1).
	 */
	public static int getScreenDimensionsMinusStatusBarHeight(Context context, boolean withSystemNavigationBar, boolean withNavbar,
			String sectionId) {
		int height = getScreenHeight(context) - getAndroidDimension(context, "status_bar_height");
		if (withSystemNavigationBar) {
			height -= getAndroidDimension(context, "navigation_bar_height");
		}
		// The section's navbar effect is read from the settings on every call.
		if (withNavbar && NavbarSettings.getGbsettingsSectionsNavbarEffect(sectionId) != 1) {
			TypedArray attributes = context.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
			// 0 when the theme defines no actionBarSize.
			height -= attributes.getDimensionPixelSize(0, 0);
			// The TypedArray must be recycled once its value has been read.
			attributes.recycle();
		}
		return height;
	}

	/** An android dimension by name, in pixels; 0 when the system has none. */
	private static int getAndroidDimension(Context context, String name) {
		// getIdentifier returns 0 when the system has no dimension of that name.
		int id = context.getResources().getIdentifier(name, "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
