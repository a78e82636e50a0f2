/*
 * ReplacementSpan that sizes an emoji from its EmojiMetadata table and the paint's font metrics.
 * getSize scales one table value by the font height over another table value, and reports the
 * paint's vertical metrics unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
  public final EmojiMetadata metadata;

  public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

  public float scale = 1.0f;

  public EmojiSpan(EmojiMetadata emojiMetadata) {
    if (emojiMetadata != null) {
      this.metadata = emojiMetadata;
    } else {
      throw new NullPointerException("metadata cannot be null");
    }
  }

  @Override
  public final int getSize(Paint paint, @SuppressLint({"UnknownNullness"}) CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
    paint.getFontMetricsInt(this.fontMetrics);
    Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
    int i3 = fontMetricsInt2.descent;
    float abs = Math.abs(i3 - fontMetricsInt2.ascent) * 1.0f;

    EmojiMetadata emojiMetadata = this.metadata;
    TableReader mData = emojiMetadata.getTable();
    int __offset = mData.__offset(14);
    // A zero field offset means the short is absent and 0 is read. Example: ascent -40 and descent
    // 10 give a height of 50; slot 14 holding 100 then makes scale 0.5.
    this.scale = abs / (__offset != 0 ? mData.__buffer.getShort(__offset + mData.__position) : (short) 0);

    TableReader mData2 = emojiMetadata.getTable();
    int __offset2 = mData2.__offset(14);
    if (__offset2 != 0) {
      mData2.__buffer.getShort(__offset2 + mData2.__position);
    }

    TableReader mData3 = emojiMetadata.getTable();
    int __offset3 = mData3.__offset(12);
    // Slot 12 holding 120 with scale 0.5 returns 60; the product is truncated toward zero, then
    // narrowed to short.
    short i4 = (short) (int) ((__offset3 != 0 ? mData3.__buffer.getShort(__offset3 + mData3.__position) : (short) 0) * this.scale);
    // A null fm skips the copy, and only the width is returned.
    if (fontMetricsInt != null) {
      Paint.FontMetricsInt fontMetricsInt3 = this.fontMetrics;
      fontMetricsInt.ascent = fontMetricsInt3.ascent;
      fontMetricsInt.descent = fontMetricsInt3.descent;
      fontMetricsInt.top = fontMetricsInt3.top;
      fontMetricsInt.bottom = fontMetricsInt3.bottom;
    }
    return i4;
  }
}
