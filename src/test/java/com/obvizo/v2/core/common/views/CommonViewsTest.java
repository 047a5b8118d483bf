/*
 * Draws the common views in Robolectric's native graphics mode and reads real pixels back, so
 * shapes, tints and crops are checked as they are drawn. Button tests write each ButtonStyle into
 * the static settings root. The value saved first is put back after every test, so a style set by
 * one test does not carry over to the next.
 */
package com.obvizo.v2.core.common.views;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.comdataexchange.R;
import com.obvizo.v2.core.common.views.PagerBaseIndicatorDots.IndicatorDotAnimationType;
import com.obvizo.v2.core.common.views.PagerBaseIndicatorDots.IndicatorDotDesignType;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.data.SettingsFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Grouped by class: GBButton, GBButtonIcon, NumericBadge, PagerBaseIndicatorDots, RoundedImageView. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonViewsTest {

	/**
	 * An enabled gradient from red to blue. The disabled copy in the gradient test shows that such
	 * a gradient leaves a background untouched.
	 */
	private static final GBSettingsGradient GRADIENT = new GBSettingsGradient(true, Color.RED, Color.BLUE, false);
	private final Context mContext = RuntimeEnvironment.getApplication();
	/**
	 * Read before the test writes anything. The root is a single static object shared by every
	 * test in the JVM, which is why restoreButtonStyle puts this value back.
	 */
	private final Object mButtonStyle = SettingsFile.root().opt("buttonStyle"); // ROUNDED

	@After
	public void restoreButtonStyle() throws Exception {
		SettingsFile.root().put("buttonStyle", mButtonStyle);
	}

	/**
	 * Draws the view onto a fresh size-by-size bitmap and reads one pixel. The view must already
	 * have bounds, and the pixel is 0 wherever nothing was drawn.
	 */
	private static int pixel(View view, int size, int x, int y) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	private static int pixel(Drawable drawable, int x, int y) {
		// Works only on a BitmapDrawable, as the tinted button icon is here; any other drawable
		// throws ClassCastException.
		return ((BitmapDrawable) drawable).getBitmap().getPixel(x, y);
	}

	@Test
	public void gbButtonFontKeepsCurrentValuesForZeroSizeEmptyUrlAndNull() {
		GBButton button = new GBButton(mContext);
		button.setGBSettingsFont(new GBSettingsFont(Color.RED, 20, "fonts/gb_regular.ttf"));
		// A zero size and an empty path are skipped, so this font changes only the colour. Null
		// then changes nothing.
		button.setGBSettingsFont(new GBSettingsFont(Color.BLUE, 0, ""));
		button.setGBSettingsFont(null);
		assertEquals(Color.BLUE, button.getCurrentTextColor());
		assertEquals(20f, button.getTextSize(), 0f);
		assertSame(DataManager.instance().getTypeface("fonts/gb_regular.ttf"), button.getTypeface());
	}

	@Test
	public void gbButtonStyleSetsShapeFillAndTextColourByButtonStyle() throws Exception {
		GBButton button = new GBButton(mContext);
		// Under the saved default style the button is filled with the button colour, the text
		// takes the text colour, and a radius over 100 rounds the ends fully.
		button.styleButton(Color.BLUE, null, Color.WHITE);
		GradientDrawable background = (GradientDrawable) button.getBackground();
		assertEquals(Color.WHITE, button.getCurrentTextColor());
		assertEquals(Color.BLUE, background.getColor().getDefaultColor());
		assertTrue(background.getCornerRadius() > 100);
		// A LIGHT style swaps the roles: the text takes the button colour, the fill is dropped so
		// getColor is null, and SQUARE means no radius.
		SettingsFile.root().put("buttonStyle", "SQUARE_LIGHT");
		button.styleButton(Color.BLUE, null, Color.WHITE);
		background = (GradientDrawable) button.getBackground();
		assertEquals(Color.BLUE, button.getCurrentTextColor());
		assertNull(background.getColor());
		assertEquals(0f, background.getCornerRadius(), 0f);
		SettingsFile.root().put("buttonStyle", "SQUARE_ROUNDED");
		// A gradient replaces the plain fill with its two colours, and SQUARE_ROUNDED gives a
		// small radius between 0 and 20.
		button.styleButton(Color.BLUE, GRADIENT, Color.WHITE);
		background = (GradientDrawable) button.getBackground();
		assertArrayEquals(new int[] { Color.RED, Color.BLUE }, background.getColors());
		assertTrue(background.getCornerRadius() > 0 && background.getCornerRadius() < 20);
	}

	@Test
	public void gbButtonIconIsTintedAndSizedByIconDim() throws Exception {
		GBButton button = new GBButton(mContext);
		// NORMAL takes the icon width from gbbutton_icon_w. The icon is tinted with the icon
		// colour at its centre and stays transparent at its corner.
		button.styleButtonWithIcon(Color.BLUE, null, R.drawable.gbbutton_icon, Color.GREEN, GBButton.IconDim.NORMAL);
		Drawable icon = button.getCompoundDrawables()[0];
		assertEquals(mContext.getResources().getDimensionPixelSize(R.dimen.gbbutton_icon_w), icon.getBounds().width());
		assertEquals(Color.GREEN, pixel(icon, 12, 12));
		assertEquals(0, Color.alpha(pixel(icon, 0, 0)));
		// Under a LIGHT style the icon takes the button colour instead. SMALL takes the height
		// from the small dimension and sets the text to 12.
		SettingsFile.root().put("buttonStyle", "ROUNDED_LIGHT");
		button.styleButtonWithIcon(Color.BLUE, null, R.drawable.gbbutton_icon, Color.GREEN, GBButton.IconDim.SMALL);
		icon = button.getCompoundDrawables()[0];
		assertEquals(mContext.getResources().getDimensionPixelSize(R.dimen.gbbutton_small_icon_h), icon.getBounds().height());
		assertEquals(Color.BLUE, pixel(icon, 12, 12));
		assertEquals(12f, button.getTextSize(), 0f);
	}

	@Test
	public void gbButtonGradientsShadeLabelAfterSizeChangeAndFillBackground() {
		GBButton button = new GBButton(mContext);
		button.setLabelGradient(GRADIENT);
		// The label shader needs a size, so it is created only once layout gives the button its
		// bounds.
		assertNull(button.getPaint().getShader());
		button.layout(0, 0, 100, 40);
		assertTrue(button.getPaint().getShader() instanceof LinearGradient);
		Drawable before = button.getBackground();
		button.setBackgroundGradient(new GBSettingsGradient(false, Color.RED, Color.BLUE, false));
		// The disabled gradient is ignored, so the background stays the very same drawable.
		assertSame(before, button.getBackground());
		button.setBackgroundGradient(GRADIENT);
		assertArrayEquals(new int[] { Color.RED, Color.BLUE }, ((GradientDrawable) button.getBackground()).getColors());
	}

	@Test
	public void gbButtonIconTintsIconAndLabelByButtonStyle() throws Exception {
		GBButtonIcon button = new GBButtonIcon(mContext);
		SettingsFile.root().put("buttonStyle", "SQUARE_ROUNDED_LIGHT");
		button.styleButtonWithIcon(Color.BLUE, null, R.drawable.gbbutton_icon, Color.GREEN, GBButton.IconDim.NORMAL);
		// With a LIGHT style both the label and the icon's filter use the button colour, blue, not
		// the icon colour, green.
		assertEquals(Color.BLUE, button.getTextView().getCurrentTextColor());
		assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN), button.getIconView().getColorFilter());
	}

	@Test
	public void numericBadgeHidesAtZeroAndCapsByType() {
		NumericBadge badge = new NumericBadge(mContext);
		// The default type caps the count at 999, so 1000 shows as "+999", and 0 hides the badge.
		// The BADGE type caps at 99, so 150 shows as "+99".
		badge.setNumber(1000);
		assertEquals("+999", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		badge.setNumber(0);
		assertEquals(View.GONE, badge.getVisibility());
		badge.initButtonUI(NumericBadge.NumToolbarType.BADGE, Color.WHITE);
		badge.setNumber(150);
		assertEquals("+99", badge.getText().toString());
		assertNotNull(badge.getBackground());
	}

	/** A pager of total pages, first visible at 0. */
	private static PagerBaseIndicatorDots dots(final int total) {
		// Overrides the two pager queries so the dots need no real list: a fixed page count, with
		// page 0 first visible.
		PagerBaseIndicatorDots dots = new PagerBaseIndicatorDots(RuntimeEnvironment.getApplication()) {
			@Override
			protected int getTotalItems() {
				return total;
			}

			@Override
			protected int getFirstVisibleItemPosition() {
				return 0;
			}
		};
		// The 20-pixel dots fill the 20-pixel bitmaps used by pixel, so (10,10) is a dot's centre
		// and (10,0) its top edge.
		dots.setDotsSize(20);
		return dots;
	}

	private static ViewGroup container(PagerBaseIndicatorDots dots) {
		return (ViewGroup) dots.findViewById(R.id.linearPagerIndicatorDotsContainer);
	}

	private static View dot(PagerBaseIndicatorDots dots, int index) {
		return container(dots).getChildAt(index);
	}

	@Test
	public void pagerDotsBuiltForSeveralPagesAndCurrentFollowsHalfSelection() {
		assertEquals(0, container(dots(1)).getChildCount());
		PagerBaseIndicatorDots dots = dots(3);
		assertEquals(3, container(dots).getChildCount());
		assertEquals(0, dots.mCurrentDotSelectionPosition);
		// The current dot follows the page that is at least half selected: at 0.4 it stays on 0,
		// and at 0.5 it moves to 1.
		dots.selectOnDotPageSelected(0, 1, 0.4f);
		assertEquals(0, dots.mCurrentDotSelectionPosition);
		dots.selectOnDotPageSelected(0, 1, 0.5f);
		assertEquals(1, dots.mCurrentDotSelectionPosition);
	}

	@Test
	public void pagerDotsDrawEachDesignAndAnimation() {
		PagerBaseIndicatorDots dots = dots(2);
		dots.setIndicatorDotAnimationType(IndicatorDotAnimationType.NONE);
		dots.setupDotsColors(IndicatorDotDesignType.DESIGN_CLASSIC, Color.RED, Color.BLUE);
		assertEquals(Color.RED, pixel(dot(dots, 0), 20, 10, 10));
		assertEquals(Color.BLUE, pixel(dot(dots, 1), 20, 10, 10));
		dots.setupDotsColors(IndicatorDotDesignType.DESIGN_EMPTY_RING_INSIDE_DOT, Color.RED, Color.BLUE);
		dots.selectOnDotPageSelected(0, 1, 0.4f);
		assertEquals(Color.RED, pixel(dot(dots, 0), 20, 10, 10));
		// An unselected ring is clear at its centre. Its edge pixel is only partly opaque after
		// anti-aliasing, and getPixel returns unpremultiplied colour, so the OR sets alpha to full
		// before comparing.
		assertEquals(0, pixel(dot(dots, 1), 20, 10, 10));
		assertEquals(Color.BLUE, pixel(dot(dots, 1), 20, 10, 0) | 0xFF000000);
		dots.setIndicatorDotAnimationType(IndicatorDotAnimationType.SCALE_ANIM);
		dots.setupDotsColors(IndicatorDotDesignType.DESIGN_EMPTY_RING_FULL_DOT, Color.RED, Color.BLUE);
		dots.selectOnDotPageSelected(0, 1, 0.5f);
		// The selected full-dot design is red at the centre and on the ring, with a clear gap
		// between them at x 3.
		assertEquals(Color.RED, pixel(dot(dots, 1), 20, 10, 10));
		assertEquals(0, pixel(dot(dots, 1), 20, 3, 10));
		assertEquals(Color.RED, pixel(dot(dots, 1), 20, 10, 0) | 0xFF000000);
		dots.setIndicatorDotAnimationType(IndicatorDotAnimationType.CROSSFADING);
		dots.setupDotsColors(IndicatorDotDesignType.DESIGN_CLASSIC, Color.RED, Color.BLUE);
		// At 0.3 the crossfade has started: the second dot shows some red, but blue still
		// dominates.
		dots.selectOnDotPageSelected(0, 1, 0.3f);
		int blend = pixel(dot(dots, 1), 20, 10, 10);
		assertTrue(Color.red(blend) > 0 && Color.blue(blend) > Color.red(blend));
	}

	@Test
	public void roundedImageViewDrawsCroppedBitmapRoundedByRatio() {
		int[] colors = new int[100 * 50];
		for (int i = 0; i < colors.length; i++) {
			// Worked numbers: the 100×50 source is cropped to its centre 50×50 square, columns 25
			// to 74, which leaves out red columns 0 to 24.
			colors[i] = i % 100 < 25 ? Color.RED : Color.GREEN; // the centre crop drops the red quarter
		}
		Bitmap source = Bitmap.createBitmap(colors, 100, 50, Bitmap.Config.ARGB_8888);
		RoundedImageView view = new RoundedImageView(mContext);
		view.setImageBitmap(source);
		int exactly40 = View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY);
		view.measure(exactly40, exactly40);
		view.layout(0, 0, 40, 40);
		assertEquals(Color.GREEN, pixel(view, 40, 20, 20));
		// The default ratio cuts away the far corner at (1,1), while (4,4) still lies inside the
		// rounding.
		assertEquals(0, Color.alpha(pixel(view, 40, 1, 1)));
		assertEquals(Color.GREEN, pixel(view, 40, 4, 4));
		// A ratio of 1 gives a circle of radius 20 around (20,20). Point (4,4) lies about 22.6
		// away, so it is outside; (2,20) lies 18 away, so it is inside.
		view.setImageRadius(1);
		assertEquals(0, Color.alpha(pixel(view, 40, 4, 4)));
		assertEquals(Color.GREEN, pixel(view, 40, 2, 20));
		// As wide as the view but twice as tall: still cropped to the centre square, not squashed.
		int[] tall = new int[40 * 80];
		for (int i = 0; i < tall.length; i++) {
			tall[i] = i < 40 * 20 ? Color.RED : Color.GREEN; // the centre crop drops the red top quarter
		}
		// Red rows 0 to 19 fall outside the centre 40×40 crop, which keeps rows 20 to 59, so view
		// row 30 must be green.
		view.setImageBitmap(Bitmap.createBitmap(tall, 40, 80, Bitmap.Config.ARGB_8888));
		assertEquals(Color.GREEN, pixel(view, 40, 20, 30));
	}
}
