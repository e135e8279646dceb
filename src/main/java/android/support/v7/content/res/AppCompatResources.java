/*
 * Resolves color state lists and drawables for a resource id against a Context. getColorStateList
 * is the entry point. From API 23 it asks the Context directly. Below that it tries a per-Context
 * cache, then inflates the XML itself through AppCompatColorStateListInflater with the Context's
 * theme, and otherwise falls back to ContextCompat. The cache is a static WeakHashMap from Context
 * to SparseArray, guarded by CACHE_LOCK. Each entry pairs a list with the Configuration it was
 * inflated under and is dropped once that Configuration no longer equals the current one.
 * Drawables skip all of this and go straight to AppCompatDrawableManager.
 */
package android.support.v7.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Resolves color state lists and drawables by resource id, caching the color state lists it
 * inflates itself per Context and per id.
 */
public final class AppCompatResources {
    /**
     * Created on first use by getTypedValue, one per thread, so isColorInt can reuse a scratch
     * value without locking.
     */
    private static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<>();
    /**
     * Weak keys let a Context's cache go once the Context is unreachable. Guarded by CACHE_LOCK.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> CACHES = new WeakHashMap<>(0);
    /**
     * Lookup and insert each hold this lock separately. Between a miss and the later insert,
     * another thread may inflate and store the same id, and the later append then replaces the
     * earlier entry.
     */
    private static final Object CACHE_LOCK = new Object();

    /**
     * From API 23 the framework resolves themed lists itself. Below that the order is cache, then
     * own inflation, then the ContextCompat fallback, and only lists inflated here are cached.
     */
    public static ColorStateList getColorStateList(Context context, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(index);
        }
        ColorStateList csl = getCachedColorState(context, index);
        if (csl != null) {
            return csl;
        }
        csl = inflateColorStateList(context, index);
        if (csl == null) {
            // Results from this fallback are not cached. A plain color value or a failed inflation
            // therefore repeats the isColorInt check and the fallback on every call.
            return ContextCompat.getColorStateList(context, index);
        }
        addColorStateListToCache(context, index, csl);
        return csl;
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        return AppCompatDrawableManager.get().getDrawable(context, drawableResId);
    }

    /**
     * Returns null for plain color values or when inflation throws, so the caller falls back to
     * ContextCompat.getColorStateList.
     */
    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // Plain color values are not inflated from XML here
        if (isColorInt(context, resId)) {
            return null;
        }
        Resources ourRes = context.getResources();
        // The parser is opened before the try, so an exception from getXml is not caught here and
        // propagates to getColorStateList's caller.
        XmlResourceParser parser = ourRes.getXml(resId);
        ColorStateList result;
        try {
            result = AppCompatColorStateListInflater.createFromXml(ourRes, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            result = null;
        }
        // The catch takes every Exception, so close runs after both a successful and a failed
        // inflation.
        parser.close();
        return result;
    }

    private static ColorStateList getCachedColorState(Context context, int index) {
        synchronized (CACHE_LOCK) {
            SparseArray<ColorStateListCacheEntry> entry = CACHES.get(context);
            // An empty per-Context cache counts as a miss.
            if (entry == null || entry.size() <= 0) {
                return null;
            }
            ColorStateListCacheEntry list = entry.get(index);
            if (list != null) {
                // Cached entries are only valid for the configuration they were created under
                if (list.configuration.equals(context.getResources().getConfiguration())) {
                    return list.value;
                }
                // A stale entry is removed. The caller then re-inflates, and
                // addColorStateListToCache stores a fresh entry for the current configuration.
                entry.remove(index);
            }
            return null;
        }
    }

    private static void addColorStateListToCache(Context context, int index, ColorStateList cachedColorStateList) {
        synchronized (CACHE_LOCK) {
            SparseArray<ColorStateListCacheEntry> entry = CACHES.get(context);
            if (entry == null) {
                entry = new SparseArray<>();
                CACHES.put(context, entry);
            }
            // The configuration stored is the one current at insert time. getCachedColorState
            // compares it with equals on every later hit.
            entry.append(index, new ColorStateListCacheEntry(cachedColorStateList, context.getResources().getConfiguration()));
        }
    }

    /**
     * getValue throws Resources.NotFoundException for an unknown id. That call sits outside
     * inflateColorStateList's try, so the exception reaches the caller.
     */
    private static boolean isColorInt(Context context, int resId) {
        Resources r = context.getResources();
        // The per-thread TypedValue is reused, and getValue overwrites it.
        TypedValue value = getTypedValue();
        // References are resolved, so an id that points to another resource is judged by its final
        // value.
        r.getValue(resId, value, true);
        // TypedValue types 28..31 are the color int types
        return value.type >= 28 && value.type <= 31;
    }

    private static TypedValue getTypedValue() {
        TypedValue tv = TL_TYPED_VALUE.get();
        if (tv != null) {
            return tv;
        }
        tv = new TypedValue();
        TL_TYPED_VALUE.set(tv);
        return tv;
    }

    /**
     * A cache entry is a list paired with the configuration it was inflated under.
     */
    private static class ColorStateListCacheEntry {
        final ColorStateList value;
        final Configuration configuration;

        ColorStateListCacheEntry(ColorStateList colorStateList, Configuration configuration) {
            value = colorStateList;
            this.configuration = configuration;
        }
    }
}
