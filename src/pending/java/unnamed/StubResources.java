/*
 * Resources subclass whose lookups mostly fail at once: most overrides throw a
 * NullPointerException via throw null instead of reaching the framework. Only getValueForDensity,
 * updateConfiguration and getDrawableDirect produce a result: the first through
 * ResourceValueLoader, the other two through the superclass. The class is open and its constructor
 * protected, so it is built only from this package or as a subclass. getDrawable(int) and
 * getIdentifier are the only overrides left non-final, so a subclass can replace just those two.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class StubResources extends Resources {
    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        // Non-final, so a subclass may supply drawables here instead of throwing.
        throw null;
    }

    @Override
    public final Drawable getDrawable(int id, Resources.Theme theme) throws NotFoundException {
        // Reading this static field forces FontRequestCallbacks to be initialized before the
        // throw.
        ThreadLocal<TypedValue> typedValues = FontRequestCallbacks.typedValues;
        throw null;
    }

    @Override
    public final CharSequence getText(int id) throws NotFoundException {
        // Text and string getters throw the same way, whether plain, formatted or plural.
        throw null;
    }

    @Override
    public final CharSequence getText(int id, CharSequence charSequence) {
        throw null;
    }

    @Override
    public final String getString(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final String getString(int id, Object... formatArgs) throws NotFoundException {
        throw null;
    }

    @Override
    public final String getQuantityString(int id, int quantity) throws NotFoundException {
        throw null;
    }

    @Override
    public final String getQuantityString(int id, int quantity, Object... formatArgs) throws NotFoundException {
        throw null;
    }

    @Override
    public final CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
        throw null;
    }

    @Override
    public final InputStream openRawResource(int id) throws NotFoundException {
        // Raw resource streams are not opened; both overloads throw.
        throw null;
    }

    @Override
    public final InputStream openRawResource(int id, TypedValue typedValue) throws NotFoundException {
        throw null;
    }

    @Override
    public final void getValue(int id, TypedValue typedValue, boolean resolveRefs) throws NotFoundException {
        throw null;
    }

    @Override
    public final void getValueForDensity(int id, int density, TypedValue typedValue, boolean resolveRefs) throws NotFoundException {
        // Forwards the id, the density, the TypedValue to fill and the resolve flag to
        // ResourceValueLoader, with null as its first argument.
        ResourceValueLoader.loadValueForDensity(null, id, density, typedValue, resolveRefs);
    }

    @Override
    public final void getValue(String name, TypedValue typedValue, boolean resolveRefs) throws NotFoundException {
        throw null;
    }

    @Override
    public final XmlResourceParser getAnimation(int id) throws NotFoundException {
        // XML parsers for animations, layouts and generic XML are likewise never returned.
        throw null;
    }

    @Override
    public final XmlResourceParser getLayout(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final XmlResourceParser getXml(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final Drawable getDrawableForDensity(int id, int density) throws NotFoundException {
        // Same static read as in getDrawable with a theme, followed by the throw.
        ThreadLocal<TypedValue> typedValues = FontRequestCallbacks.typedValues;
        throw null;
    }

    @Override
    public final Drawable getDrawableForDensity(int id, int density, Resources.Theme theme) {
        ThreadLocal<TypedValue> typedValues = FontRequestCallbacks.typedValues;
        throw null;
    }

    @Override
    public final TypedArray obtainAttributes(AttributeSet attributeSet, int[] attrs) {
        // Styled attribute arrays cannot be obtained here.
        throw null;
    }

    @Override
    public final TypedArray obtainTypedArray(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final float getFraction(int id, int base, int pbase) {
        throw null;
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        throw null;
    }

    @Override
    public final Movie getMovie(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final int getColor(int id) throws NotFoundException {
        // Typed scalar getters such as color, integer, dimension and boolean all throw.
        throw null;
    }

    @Override
    public final ColorStateList getColorStateList(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final int getInteger(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final int[] getIntArray(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final int getDimensionPixelOffset(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final int getDimensionPixelSize(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final float getDimension(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final boolean getBoolean(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final String getResourceName(int resid) throws NotFoundException {
        // Reverse lookups from an id to the parts of its name throw as well.
        throw null;
    }

    @Override
    public final String getResourcePackageName(int resid) throws NotFoundException {
        throw null;
    }

    @Override
    public final String getResourceTypeName(int resid) throws NotFoundException {
        throw null;
    }

    @Override
    public final String getResourceEntryName(int resid) throws NotFoundException {
        throw null;
    }

    @Override
    public final DisplayMetrics getDisplayMetrics() {
        // Metrics and configuration are not served either; callers get the exception.
        throw null;
    }

    @Override
    public final Configuration getConfiguration() {
        throw null;
    }

    @Override
    public final void updateConfiguration(Configuration configuration, DisplayMetrics displayMetrics) {
        // Unlike the getters, configuration updates are passed to the framework implementation.
        super.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    public final CharSequence[] getTextArray(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final String[] getStringArray(int id) throws NotFoundException {
        throw null;
    }

    @Override
    public final void parseBundleExtra(String nodeName, AttributeSet attrs, Bundle outBundle) throws XmlPullParserException {
        // Bundle parsing from XML also throws.
        throw null;
    }

    @Override
    public final void parseBundleExtras(XmlResourceParser parser, Bundle outBundle) throws XmlPullParserException, IOException {
        throw null;
    }

    @Override
    public final AssetFileDescriptor openRawResourceFd(int id) throws NotFoundException {
        throw null;
    }

    /**
     * Calls the framework getDrawable directly, skipping this class's throwing override and any
     * subclass override of it.
     */
    public final Drawable getDrawableDirect(int id) throws NotFoundException {
        return super.getDrawable(id);
    }

    protected StubResources() {
        // Passes null to the single-argument superclass constructor.
        super(null);
    }
}
