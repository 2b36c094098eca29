/*
 * Renders editable text as a sticker. rawText is cased into text, then laid out twice with
 * StaticLayout, once with a fill paint and once with a stroke paint. A blank ARGB bitmap, sized to
 * the text plus margins, becomes the drawable whose intrinsic size is the sticker's original size.
 * The constructor builds no layouts, so updateLayout (or setAlignment) must run before drawing,
 * and again after changes to text, size or case. drawContent paints the bitmap, an optional
 * rounded background, then the stroke layout beneath the fill layout. Setters return the sticker
 * for chaining.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class TextSticker extends Sticker{

    public final Context context;

    /**
     * The cased copy of rawText, recomputed by updateLayout and setAlignment.
     */
    public String text;
    public String rawText;
    public String fontFamily;

    public float textSize;
    public float lineSpacing;
    public int textColor;
    /**
     * The widest the sticker may become; the text wraps at this minus twice the padding.
     */
    public int maxWidth;

    public final TextPaint fillPaint;
    /**
     * The area the bitmap drawable is drawn into.
     */
    public Rect contentBounds;
    /**
     * Its width minus twice the padding is the wrap width of textLayout and strokeLayout.
     */
    public Rect layoutBounds;

    public Layout.Alignment alignment;

    public int backgroundColor;
    public StaticLayout textLayout;

    public Drawable canvasDrawable;
    public Bitmap canvasBitmap;

    public final TextPaint strokePaint;
    /**
     * Same text and width as textLayout but drawn with the stroke paint, and drawn first so the
     * fill covers it.
     */
    public StaticLayout strokeLayout;

    public float strokeWidth;
    public int strokeColor;
    public int alpha;
    public int maxAlpha;
    public int backgroundAlpha;
    public int cornerRadius;
    public int borderAlpha;
    /**
     * Horizontal inset applied on each side of the text.
     */
    public int padding;
    public CaseMode caseMode;
    public String typefaceName;
    public float letterSpacing;


    public TextSticker(Context context, int viewWidth, String textContent) {
        this.text = "";
        this.rawText = "";
        this.lineSpacing = 1.0f;
        this.textColor = -1;
        this.typefaceName = "";
        this.letterSpacing = 0.05f;
        this.padding = 24;
        this.context = context;
        this.caseMode = CaseMode.NONE;
        this.text = textContent;
        this.rawText = textContent;
        this.maxWidth = viewWidth - 10;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A 28sp size converted to pixels, so it follows the user's font scale.
        this.textSize = 28.0f * displayMetrics.scaledDensity;
        this.strokeWidth = 5f;
        this.maxAlpha = 255;
        this.alpha = 255;
        this.backgroundAlpha = 255;

        // A placeholder, so the original size is 540x540 until updateLayout replaces the bitmap.
        this.canvasBitmap = Bitmap.createBitmap(540, 540, Bitmap.Config.ARGB_8888);
        this.canvasDrawable = new BitmapDrawable(context.getResources(), this.canvasBitmap);

        // Zero means drawContent draws no background.
        this.backgroundColor = 0x00000000;
        this.cornerRadius = 24;
        this.borderAlpha = 255;
        this.padding = 24;

        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        TextPaint paint = new TextPaint(1);
        this.fillPaint = paint;
        paint.setLetterSpacing(this.letterSpacing);
        this.fillPaint.setTextSize(this.textSize);
        // Both rectangles start from the placeholder bitmap's size.
        this.contentBounds = new Rect(0, 0, this.getWidth(), this.getHeight());
        this.layoutBounds = new Rect(0, 0, this.getWidth(), this.getHeight());
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        TextPaint textPaint = new TextPaint(1);
        this.strokePaint = textPaint;
        textPaint.setLetterSpacing(this.letterSpacing);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        // strokeColor is still 0 here, so no stroke is drawn until it is set.
        this.strokePaint.setColor(this.strokeColor);
        this.strokePaint.setTextSize(this.textSize);
    }

    @Override
    public void draw(Canvas canvas) {

        Matrix matrix = this.matrix;
        // The matching restore happens inside drawContent, which relies on this save being made
        // first.
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas, matrix);
    }


    @Override
    public void drawWithMatrix(Canvas canvas, Matrix matrix) {

        canvas.save();
        // As in draw, drawContent performs the restore for this save.
        canvas.concat(matrix);
        drawContent(canvas, matrix);
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public int getBorderAlpha() {
        return this.borderAlpha;
    }

    @Override
    public int getMaxAlpha() {
        return this.maxAlpha;
    }

    @Override
    public int getBackgroundAlpha() {
        return this.backgroundAlpha;
    }

    @Override
    public int getOriginalHeight() {
        Drawable drawable = this.canvasDrawable;
        return (drawable != null) ? drawable.getIntrinsicHeight() : 0;
    }

    @Override
    public int getOriginalWidth() {
        Drawable drawable = this.canvasDrawable;
        return (drawable != null) ? drawable.getIntrinsicWidth() : 0;
    }


    @Override
    public Sticker setAlpha(int alpha) {
        this.alpha = alpha;
        this.fillPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
        return this;
    }

    @Override
    public Sticker setBorderAlpha(int alpha) {
        this.borderAlpha = alpha;
        return this;
    }

    public final String getDisplayText() {
        return this.applyCaseMode(this.rawText);
    }

    public final void drawContent(Canvas canvas, Matrix matrix) {
        Drawable drawable;

        //Content
        drawable = this.canvasDrawable;
        if (drawable != null) {
            drawable.setBounds(this.contentBounds);
        }
        drawable = this.canvasDrawable;
        if (drawable != null) {
            drawable.draw(canvas);
        }

        //Background
        Paint backgroundPaint = new Paint();
        boolean shouldDrawBackground = false;

        // Only the color's being zero is tested; the fill alpha comes from borderAlpha, not from
        // backgroundAlpha.
        if (this.backgroundColor != 0) {
            backgroundPaint.setColor(this.backgroundColor);
            backgroundPaint.setAlpha(this.borderAlpha);
            shouldDrawBackground = true;
        }

        if (shouldDrawBackground) {
            RectF rectF = new RectF(0f, 0f, (float) this.getWidth(), (float) this.getHeight());
            canvas.drawRoundRect(rectF, (float) this.cornerRadius, (float) this.cornerRadius, backgroundPaint);
            // This pops the caller's save and opens a new one with the same matrix, so the stack
            // depth and transform are as before.
            canvas.restore();
            canvas.save();
            canvas.concat(matrix);
        }

        int translateX = 0;
        int translateY = 0;

        // After updateLayout both rectangles equal the sticker size, so this branch is the usual
        // one: the text is inset by padding and centered vertically. Example: a 140-pixel-high
        // sticker and a 100-pixel layout give translateY 20. Otherwise the layout rectangle's own
        // left and top are used.
        if (this.layoutBounds.width() == this.getWidth()) {
            translateX = this.padding;
            translateY = this.getHeight() / 2 - this.textLayout.getHeight() / 2;
            canvas.translate((float)translateX, (float)translateY);
        } else {
            translateX = this.layoutBounds.left;
            translateY = this.layoutBounds.top + this.layoutBounds.height() / 2 - this.textLayout.getHeight() / 2;
            canvas.translate((float)translateX, (float)translateY);
        }

        // The stroke is drawn only when a non-zero stroke color is set, and before the fill so the
        // fill sits on top.
        if (this.strokeColor != 0) {
            this.strokeLayout.draw(canvas);
        }
        this.textLayout.draw(canvas);
        // This restore closes the open save; the save, concat and restore after it leave the stack
        // unchanged.
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        canvas.restore();
    }

    /**
     * Recomputes the sticker's size from the text and rebuilds the bitmap and both layouts. The
     * one-line text width picks the sticker width, and a trial layout picks the height. Example:
     * maxWidth 1070, padding 24 and a 300-pixel text give 300 < 1022, so the width is 348. The
     * bitmap then gets 40 extra pixels on each axis.
     */
    public final TextSticker updateLayout() {
        this.text = this.applyCaseMode(this.rawText);
        // Stays 100 when the displayed text is null or empty.
        int width = 100;
        this.fillPaint.setTextSize(this.textSize);

        if (this.getDisplayText() != null &&
                !Intrinsics.areEqual((Object)this.getDisplayText(), (Object)"")) {
            width = (int)this.fillPaint.measureText(this.getDisplayText());
        }

        int maxWidth = this.maxWidth;
        float textSize = this.textSize;
        String displayText = this.text;
        Intrinsics.checkNotNull((Object)displayText);
        this.fillPaint.setTextSize(textSize);
        this.strokePaint.setTextSize(textSize);

        int layoutMaxWidth = maxWidth - padding * 2;

        // Non-positive widths fall back to 100 because StaticLayout needs a positive width.
        StaticLayout tempLayout = new StaticLayout(displayText, this.fillPaint, (layoutMaxWidth > 0) ? layoutMaxWidth : 100, this.alignment, this.lineSpacing, 0.0f, true);

        String sizeMessage = String.format("firstWidth=%s", tempLayout.getWidth());

        int stickerWidth = maxWidth;
        int stickerHeight = tempLayout.getHeight();

        // Only text that fits on one line narrows the sticker; longer text keeps the full maxWidth
        // and wraps.
        if (width < maxWidth - padding * 2) {
            stickerWidth = width + padding * 2;
        }

        // The old bitmap is recycled before it is replaced, so it must not be drawn again.
        if (this.canvasBitmap != null && !this.canvasBitmap.isRecycled()) {
            Bitmap bitmap = this.canvasBitmap;
            Intrinsics.checkNotNull((Object)bitmap);
            bitmap.recycle();
        }

        // Non-positive sizes fall back to 100 so createBitmap gets positive dimensions.
        this.canvasBitmap = Bitmap.createBitmap(((stickerWidth + 40) > 0) ? stickerWidth + 40 : 100, (stickerHeight + 40 > 0) ? stickerHeight + 40 : 100, Bitmap.Config.ARGB_8888);
        this.canvasDrawable = (Drawable)new BitmapDrawable(this.context.getResources(), this.canvasBitmap);

        // The bounds now follow the new bitmap's intrinsic size, unless setWidth or setHeight has
        // fixed a size.
        this.contentBounds.set(0, 0, this.getWidth(), this.getHeight());
        this.layoutBounds.set(0, 0, this.getWidth(), this.getHeight());

        // When the text is empty or the sizes are not positive, the layouts are not rebuilt and
        // keep their previous values, or stay null.
        if (this.getDisplayText() != null && this.getDisplayText().length() != 0 && maxWidth > 0 && !(this.textSize <= 0.0f)) {
            int secondLayoutWidth = this.layoutBounds.width() - padding * 2;

            this.textLayout = new StaticLayout(this.text, this.fillPaint, (secondLayoutWidth > 0) ? secondLayoutWidth : 100, this.alignment, this.lineSpacing, 0.0f, true);

            this.strokeLayout = new StaticLayout(this.text, this.strokePaint, (secondLayoutWidth > 0) ? secondLayoutWidth : 100, this.alignment, this.lineSpacing, 0.0f, true);

            String secondMessages = String.format("secondWidth=%s ff=%s", (secondLayoutWidth > 0) ? secondLayoutWidth : 100, this.textLayout.getWidth());
        }

        return this;
    }

    /**
     * Same effect as setAlpha, but typed as TextSticker for chaining.
     */
    public TextSticker setTextAlpha(int alpha) {
        this.alpha = alpha;
        this.fillPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
        return this;
    }

    public final TextSticker setAlignment(Layout.Alignment alignmentValue) {

        Intrinsics.checkNotNullParameter((Object)alignmentValue, "alignment");
        this.alignment = alignmentValue;

        // The wrap width comes from the current layout rectangle, so updateLayout should have
        // sized it first; non-positive widths become 100.
        int textWidth = this.layoutBounds.width() - padding * 2;
        textWidth = (textWidth > 0) ? textWidth : 100;

        // Re-casing here means an alignment change also picks up any caseMode change.
        this.text = this.applyCaseMode(this.rawText);

        this.textLayout = new StaticLayout(this.text, this.fillPaint, textWidth, alignmentValue, this.lineSpacing, 0.0f, true);
        this.strokeLayout = new StaticLayout(this.text, this.strokePaint, textWidth, alignmentValue, this.lineSpacing, 0.0f, true);

        return this;
    }

    public final TextSticker setTextColor(int colorValue) {

        this.textColor = colorValue;

        // setColor also replaces the paint's alpha, so the sticker alpha is reapplied below.
        this.fillPaint.setColor(colorValue);

        // Clearing any gradient shader lets the flat color show.
        if (this.fillPaint.getShader() != null) {
            this.fillPaint.setShader(null);
        }

        // Stroke alpha is reset too, although the stroke color is left unchanged.
        this.fillPaint.setAlpha(this.alpha);
        this.strokePaint.setAlpha(this.alpha);

        return this;
    }

    public enum CaseMode {
        NONE,
        TEXT_UPPER_CASE,
        TEXT_FIRST_CAP,
        TEXT_LOWER_CASE
    }

    public final String applyCaseMode(String rawInput) {
        // The cases follow the enum's declaration order, so reordering CaseMode would change which
        // casing applies. With NONE, a null input is returned as is; the other modes throw on
        // null.
        switch (this.caseMode.ordinal()) {
            case 0:
                return rawInput;
            case 1:
                Intrinsics.checkNotNull((Object)rawInput);
                Locale locale1 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue((Object)locale1, "getDefault()");
                return rawInput.toUpperCase((Locale)locale1);
            case 2:
                Intrinsics.checkNotNull((Object)rawInput);
                // Example: "hELLO wORLD" becomes "Hello world"; a one-character string is only
                // upper-cased, and an empty one is returned unchanged.
                return (rawInput.length() > 0) ? (
                        (rawInput.length() >= 2) ?
                                rawInput.substring(0, 1).toUpperCase(Locale.getDefault())
                                        + rawInput.substring(1).toLowerCase() :
                                rawInput.substring(0, 1).toUpperCase(Locale.getDefault())
                ) : rawInput;
            case 3:
                Intrinsics.checkNotNull((Object)rawInput);
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue((Object)locale2, "getDefault()");
                return rawInput.toLowerCase(locale2);
            default:
                // This cannot be reached while CaseMode has exactly these four constants.
                throw new NoWhenBranchMatchedException();
        }
    }
}
