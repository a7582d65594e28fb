package com.pelvolix.best.songAkonBananza2020new14.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.a.a.d.b.a.c;
import com.a.a.d.b.k;
import com.a.a.d.g;
import com.a.a.e_2;

public class CircleTransformation implements g {
    private c bitmapPool;

    public CircleTransformation(Context context) {
        this(e_2.a(context).a());
    }

    public CircleTransformation(c pool) {
        this.bitmapPool = pool;
    }

    @Override
    public k a(k resource, int outWidth, int outHeight) {
        Bitmap source = (Bitmap) resource.b();
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = this.bitmapPool.a(size, size, Bitmap.Config.ARGB_8888);
        if (squared == null) {
            squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(squared);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (!(x == 0 && y == 0)) {
            Matrix matrix = new Matrix();
            matrix.setTranslate((float) (-x), (float) (-y));
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = ((float) size) / 2.0f;
        canvas.drawCircle(r, r, r, paint);
        return com.a.a.d.d.a.c.a(squared, this.bitmapPool);
    }

    @Override
    public String a() {
        return "GlideCircleTransformation()";
    }
}
