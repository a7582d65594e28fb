/*
 * Glide bitmap transformation that crops a bitmap to its centred square and paints it as an
 * anti-aliased circle. transform reuses a bitmap from the pool when one is free and returns the
 * result wrapped for that same pool.
 */
package com.pelvolix.best.songAkonBananza2020new14.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CircleTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;

    public CircleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CircleTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // The side is the shorter edge, and x and y centre the square; a 300x200 source gives size
        // 200, x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = this.bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        // A pool miss returns null, so a new bitmap of the same size and config is allocated.
        if (squared == null) {
            squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(squared);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader is shifted by -x, -y only when the crop is off the origin, so the centred
        // part of the source lands at 0,0 of the square.
        if (!(x == 0 && y == 0)) {
            Matrix matrix = new Matrix();
            matrix.setTranslate((float) (-x), (float) (-y));
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The radius is half the side, so a circle centred at (r, r) exactly fills the square.
        float r = ((float) size) / 2.0f;
        canvas.drawCircle(r, r, r, paint);
        return BitmapResource.obtain(squared, this.bitmapPool);
    }

    @Override
    public String getId() {
        // Fixed cache key, since this transformation takes no parameters that would change its
        // output.
        return "GlideCircleTransformation()";
    }
}
