/*
 * Renders the "!" glyph in the default typeface at text size 12 into an alpha-only bitmap sized to
 * the measured text, and runs that rendering once during class initialization.
 */
package vi.com.gdi.bgl.android.java;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class EnvDrawText {
     // Load symbol bitmap for text at class loading
     static {
         // The returned bitmap is not stored, so only the rendering work happens here.
         createTextBitmap();
     }
    
    /**
     * create a Bitmap with the '!' symbol
     * @return  Bitmap
     */
     public static Bitmap createTextBitmap () {
         
         Bitmap my_text = null;
         // Create new paint to draw text
         Paint my_paint = new Paint();
         my_paint.setSubpixelText(true);
         my_paint.setAntiAlias(false);
         my_paint.setTextSize(12);
         my_paint.setTypeface(Typeface.DEFAULT);
         String symbol;
         symbol = "!";
         float width = my_paint.measureText(symbol);
         float descent = my_paint.descent();
         float ascent = my_paint.ascent();
         // Ascent is negative (above the baseline), so descent minus ascent gives the full height;
         // for example, an ascent of -11 and a descent of 3 give 14.
         float height = descent - ascent;

         // Rounding up keeps fractional widths and heights from clipping the glyph, and ALPHA_8
         // stores only coverage, with no colour.
         my_text = Bitmap.createBitmap((int)Math.ceil(width), (int)Math.ceil(height), Bitmap.Config.ALPHA_8);
         my_text.eraseColor(0x00000000);

         Canvas my_bitmap_canvas = new Canvas();
         my_bitmap_canvas.setBitmap(my_text);
         // Putting the baseline at y = -ascent places the top of the glyph at the bitmap's top
         // edge.
         my_bitmap_canvas.drawText (symbol, 0, 0 - ascent, my_paint);   
         
         return my_text;
          
     }
     
 }
