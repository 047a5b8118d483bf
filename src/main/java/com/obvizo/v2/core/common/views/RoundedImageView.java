package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Represents a gb rounded image
 */
public class RoundedImageView extends ImageView
{

     private Bitmap mBitmap;
     
     // -- corner radius as a ratio in [0..1]
     private float mRadius = 0.5f;
     /**
      * These are static, so every instance shares them. Changes to the paint's xfermode, and its
      * reset afterwards, affect all instances, so drawing must stay on the UI thread.
      */
     private static final RectF mRectF = new RectF();
     private static final Rect mRect = new Rect();
     private static final Paint mPaint = new Paint();

     /**
      * Contructor RoundedImageView
      *
      * @param context
      * @param attrs
      */
     public RoundedImageView(Context context, AttributeSet attrs)
     {
         super(context, attrs);
         initView();
     }

     /**
      * Contructor RoundedImageView
      *
      * @param context
      * @param attrs
      * @param defStyle
      */
     public RoundedImageView(Context context, AttributeSet attrs, int defStyle)
     {
         super(context, attrs, defStyle);
         initView();
     }

     /**
      * Contructor RoundedImageView
      *
      * @param context
      */
     public RoundedImageView(Context context)
     {
         super(context);
         initView();
     }

     /**
      * Init View
      */
     private void initView()
     {
         // -- prepare the Paint object
         mPaint.setAntiAlias(true);
         mPaint.setFilterBitmap(true);
         mPaint.setDither(true);
     }

     /***
      * Sets the radius of the corners of the image as a ratio clamped to [0..1]
      *
      * @param pRadius
      */
     public void setImageRadius(float pRadius)
     {
         // -- can't be less than 0
         if (pRadius < 0)
             pRadius = 0;

         // -- can't be more than 1
         mRadius = (pRadius > 1) ? 1 : pRadius;
     }

     @Override
     protected void onDraw(Canvas canvas)
     {
         // With a radius of 0, no size yet, or no drawable, the image is drawn normally.
         Drawable drawable = getDrawable();

         // if the radius is 0, no need to draw with rounded corners
         if (mRadius == 0 || getWidth() == 0 || getHeight() == 0 || drawable == null)
             super.onDraw(canvas);
         else
         {
             // -- draw with rounded corner
             if (drawable instanceof TransitionDrawable)
         		 mBitmap = ((BitmapDrawable)((TransitionDrawable)drawable).getDrawable(1)).getBitmap();
             else
                 try
                 {
                     mBitmap = ((BitmapDrawable) drawable).getBitmap();
                 }
                 catch (ClassCastException e) {}

             if(mBitmap==null)
            	 super.onDraw(canvas);
         	 else
         	 {
	             // -- get a copy of the bitmap
	        	 mBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
	
	             final int w = getWidth();
	
	             // -- perform rounded corner
	             if (mBitmap == null)
	                 super.onDraw(canvas);
	             else
	             {
	                 // The image is cropped to a square as wide as the view, then centered inside
	                 // the measured bounds.
	                 mBitmap = getCroppedBitmap(mBitmap, w, mRadius);
	                 canvas.drawBitmap(mBitmap, ((getMeasuredWidth() / 2) - (mBitmap.getWidth() / 2)), ((getMeasuredHeight() / 2) - (mBitmap.getHeight() / 2)), null);
	             }
         	 }
         }
     }

     /**
      * Bitmap to cropped bitmap
      *
      * @param bmp
      * @param size
      * @param cornerRadius
      * @return Bitmap
      */
     public static Bitmap getCroppedBitmap(Bitmap bmp, int size, float cornerRadius)
     {
         // -- center crop
         if(bmp.getWidth() != size || bmp.getHeight() != size)
         	{
             // The short side is scaled to the size and the long side is center-cropped to a
             // square. Example: 200x400 at size 100 becomes 100x200, and the crop starts at y=50
             // to give 100x100.
             if(bmp.getHeight() >= bmp.getWidth())
             {
                 bmp = Bitmap.createScaledBitmap(bmp, size, bmp.getHeight() * size / bmp.getWidth(), true);
                 bmp = Bitmap.createBitmap(bmp, 0, bmp.getHeight() / 2 - bmp.getWidth() / 2, bmp.getWidth(), bmp.getWidth());
             }
             else
             {
                 bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() * size / bmp.getHeight(), size, true);
                 bmp = Bitmap.createBitmap(bmp, bmp.getWidth() / 2 - bmp.getHeight() / 2, 0, bmp.getHeight(), bmp.getHeight());
             }
         	}

         final Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
         final Canvas canvas = new Canvas(output);

         mRectF.set(0, 0, size, size);

         mRect.set(0, 0, bmp.getWidth(), bmp.getHeight());

         canvas.drawARGB(0, 0, 0, 0);
         // The corner radius is half the size multiplied by the ratio. Example: size 100 with
         // ratio 0.5 gives 25 px, and a ratio of 1 gives a circle.
         canvas.drawRoundRect(mRectF, (size/2) * cornerRadius, (size/2) * cornerRadius, mPaint);
         // SRC_IN keeps bitmap pixels only where the rounded shape was drawn, which masks out the
         // corners.
         mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
         canvas.drawBitmap(bmp, mRect, mRectF, mPaint);
         mPaint.setXfermode(null);

         return output;
     }
}
