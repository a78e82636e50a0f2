/*
 * Reads a Lottie gradient as one flat list of floats: colorStopCount groups of (position, red,
 * green, blue) in 0–1, optionally followed by (position, opacity) pairs. The color groups become a
 * GradientColor. When opacity pairs are present, the color and opacity positions are merged into
 * one sorted list. Each merged position then gets an ARGB color: opacity is interpolated at color
 * stops, and RGB is interpolated at opacity stops. A colorStopCount of -1 means the count is
 * derived from the list length.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GradientColorParser implements ValueParser<GradientColor> {
    /**
     * Set this to -1 to derive the count. parse overwrites the field, so later calls on the same
     * instance reuse the count from the previous call.
     */
    public int colorStopCount;

    public GradientColorParser(int colorStopCount) {
        this.colorStopCount = colorStopCount;
    }

    @Override
    public GradientColor parse(JsonReader reader, float scale) throws IOException {
        List<Float> gradientDoubleValues = new ArrayList<>();
        // Values may be wrapped in their own array or read from the reader's current array; this
        // flag records whether an array must be closed afterwards.
        boolean closingArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (closingArray) {
            reader.beginArray();
        }

        while (reader.hasNext()) {
            gradientDoubleValues.add((float) reader.nextDouble());
        }

        // A lone four-value stop at position 1 is widened into two identical stops: [1, r, g, b]
        // becomes [0, r, g, b, 1, r, g, b], with colorStopCount 2.
        if (gradientDoubleValues.size() == 4 && gradientDoubleValues.get(0) == 1.0F) {
            gradientDoubleValues.set(0, 0.0F);
            gradientDoubleValues.add(1.0F);
            gradientDoubleValues.add(gradientDoubleValues.get(1));
            gradientDoubleValues.add(gradientDoubleValues.get(2));
            gradientDoubleValues.add(gradientDoubleValues.get(3));
            colorStopCount = 2;
        }

        if (closingArray) {
            reader.endArray();
        }


        if (colorStopCount == -1) {
            // Uses integer division, e.g. 12 values give 3 stops.
            colorStopCount = gradientDoubleValues.size() / 4;
        }

        float[] positions = new float[colorStopCount];
        int[] colors = new int[colorStopCount];
        int r = 0;
        int g = 0;
        int b = 0;

        // Each group of four fills one stop. If there are fewer than colorStopCount*4 values, get
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < colorStopCount * 4; ++i) {
            int colorIndex = i / 4;
            double value = (double) gradientDoubleValues.get(i);

            switch (i % 4) {
                case 0:
                    if (colorIndex > 0) {
                        float prevPos = positions[colorIndex - 1];
                        // A position not above the previous one becomes its own value plus 0.01,
                        // e.g. 0.5 after 0.5 is stored as 0.51.
                        if (prevPos >= (float) value) {
                            positions[colorIndex] = (float) value + 0.01F;
                        } else {
                            positions[colorIndex] = (float) value;
                        }
                    } else {
                        positions[colorIndex] = (float) value;
                    }
                    break;
                case 1:
                    // Channels scale from 0–1 to 0–255 and truncate, e.g. 0.5 gives 127. The color
                    // is written only when blue, the fourth value, is read.
                    r = (int) (value * 255.0);
                    break;
                case 2:
                    g = (int) (value * 255.0);
                    break;
                case 3:
                    b = (int) (value * 255.0);
                    colors[colorIndex] = Color.argb(255, r, g, b);
            }
        }

        GradientColor gradientColors = new GradientColor(positions, colors);
        // Values left after the color groups are (position, opacity) pairs.
        int alphaPartialLength = gradientDoubleValues.size() - colorStopCount * 4;
        if (alphaPartialLength > 0) {
            int alphaCount = alphaPartialLength / 2;
            float[] alphaPositions = new float[alphaCount];
            float[] alphas = new float[alphaCount];
            int index = 0;
            for (int i = colorStopCount * 4; i < gradientDoubleValues.size(); ++i) {
                // Parity uses the absolute index. The start, colorStopCount*4, is always even, so
                // even indices hold positions and odd ones hold opacities.
                if (i % 2 == 0) {
                    alphaPositions[index] = gradientDoubleValues.get(i);
                } else {
                    alphas[index] = gradientDoubleValues.get(i);
                    ++index;
                }
            }

            positions = gradientColors.getPositions();
            int[] colorsRef = gradientColors.getColors();
            // From here on, opacityPositions and opacityColors hold the color stops, and
            // xPositions holds the opacity stops.
            float[] xPositions = alphaPositions;
            float[] opacityPositions = positions;
            int[] opacityColors = colorsRef;
            float[] mergedPositions;
            if (positions.length == 0) {
                mergedPositions = alphaPositions;
            } else if (alphaCount == 0) {
                mergedPositions = positions;
            } else {
                // Merge the sorted color and alpha stop positions, keeping shared positions once
                int total = positions.length + alphaCount;
                float[] merged = new float[total];
                int duplicates = 0;
                int positionIndex = 0;
                int alphaIndex = 0;
                for (int k = 0; k < total; k++) {
                    float colorPosition = positionIndex < positions.length ? positions[positionIndex] : Float.NaN;
                    float alphaPosition = alphaIndex < alphaCount ? alphaPositions[alphaIndex] : Float.NaN;
                    // NaN marks a side that is used up. Any comparison with NaN is false, so the
                    // value from the other side is taken.
                    if (Float.isNaN(alphaPosition) || colorPosition < alphaPosition) {
                        merged[k] = colorPosition;
                        positionIndex++;
                    } else if (Float.isNaN(colorPosition) || alphaPosition < colorPosition) {
                        merged[k] = alphaPosition;
                        alphaIndex++;
                    } else {
                        merged[k] = colorPosition;
                        positionIndex++;
                        alphaIndex++;
                        duplicates++;
                    }
                }
                // Each duplicate leaves one trailing NaN slot, which copyOf cuts off. For example,
                // colors [0, 0.5, 1] and opacities [0, 1] fill 5 slots with 2 duplicates, giving
                // [0, 0.5, 1].
                mergedPositions = duplicates == 0 ? merged : Arrays.copyOf(merged, total - duplicates);
            }
            colorsRef = new int[mergedPositions.length];

            for (int i = 0; i < colorsRef.length; ++i) {
                float x = ((Number) mergedPositions[i]).floatValue();
                int colorIndex = Arrays.binarySearch(opacityPositions, x);
                int opacityIndex = Arrays.binarySearch(xPositions, x);

                int color;
                int blended;
                // Taken when x is a color stop and is either not an opacity stop or is the first
                // one. The color's RGB is kept, and its opacity comes from the opacity stops.
                if (colorIndex >= 0 && opacityIndex <= 0) {
                    color = opacityColors[colorIndex];
                    // With a single opacity stop, or with x at or before the first one, the first
                    // opacity applies.
                    if (alphaCount < 2 || x <= xPositions[0]) {
                        blended = Color.argb((int) (alphas[0] * 255.0F), Color.red(color),
                                Color.green(color),
                                Color.blue(color));
                        colorsRef[i] = blended;
                        continue;
                    }

                    alphaSearch:
                    {
                        int j;
                        for (j = 1; j < alphaCount; ++j) {
                            float xJ = xPositions[j];
                            // Stops at the first opacity stop at or past x, or at the last one.
                            // alphaCount is at least 2 here, so the loop always breaks and the
                            // throw below is never reached.
                            if (xJ >= x || j == alphaCount - 1) {
                                int alpha;
                                if (xJ <= x) {
                                    alpha = (int) (alphas[j] * 255.0F);
                                } else {
                                    float xJp = xPositions[j - 1];
                                    float opacityJp = alphas[j - 1];
                                    float opacityJ = alphas[j];
                                    // Linear interpolation: opacities 1.0 at 0 and 0.0 at 1 give
                                    // (0-1)*0.5+1 = 0.5 at x=0.5, which is alpha 127.
                                    alpha = (int) (((opacityJ - opacityJp) * ((x - xJp) / (xJ - xJp)) + opacityJp)
                                            * 255.0F);
                                }

                                blended = Color.argb(alpha, Color.red(color), Color.green(color),
                                        Color.blue(color));
                                break alphaSearch;
                            }
                        }
                        String message = "Unreachable code.";
                        throw new IllegalArgumentException(message);
                    }

                    colorsRef[i] = blended;
                } else {
                    // Reached when x is not a color stop, or is an opacity stop other than the
                    // first. A negative search result is turned into its insertion point.
                    if (opacityIndex < 0) {
                        opacityIndex = -(opacityIndex + 1);
                    }

                    float opacity = alphas[opacityIndex];
                    colorSearch:
                    {
                        // Interpolates RGB between the color stops around x, with t the fraction
                        // of the way from the earlier stop. For example, red 255 at 0 and red 0 at
                        // 1 with x=0.25 give t=0.25 and red 191. colorStopCount is at least 2
                        // here, so the loop always breaks.
                        if (opacityColors.length >= 2 && x != opacityPositions[0]) {
                            int j;
                            for (j = 1; j < colorStopCount; ++j) {
                                float xJ = opacityPositions[j];
                                if (xJ >= x || j == colorStopCount - 1) {
                                    float xJp = opacityPositions[j - 1];
                                    float t = (x - xJp) / (xJ - xJp);
                                    int colorJ = opacityColors[j];
                                    int colorJp = opacityColors[j - 1];
                                    blended = Color.argb(
                                            (int) (opacity * 255.0F),
                                            MiscUtils.lerp(Color.red(colorJp), Color.red(colorJ), t),
                                            MiscUtils.lerp(Color.green(colorJp), Color.green(colorJ), t),
                                            MiscUtils.lerp(Color.blue(colorJp), Color.blue(colorJ), t)
                                    );
                                    break colorSearch;
                                }
                            }

                            String message = "Unreachable code.";
                            throw new IllegalArgumentException(message);
                        }

                        // With a single color stop, or with x at the first color position, the
                        // first stop's color is used unchanged.
                        blended = opacityColors[0];
                    }

                    colorsRef[i] = blended;
                }
            }

            // Replaces the color-only gradient, with opacity now carried in each color's alpha.
            gradientColors = new GradientColor(mergedPositions, colorsRef);
        }

        return gradientColors;
    }

}
