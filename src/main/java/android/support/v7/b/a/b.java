package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.b.a_2;
import android.support.v7.widget.v;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Resolves color state lists and drawables by resource id, caching the color state lists it
 * inflates itself per Context and per id.
 */
public final class b {
    private static final ThreadLocal<TypedValue> a_4 = new ThreadLocal<>();
    /**
     * Weak keys let a Context's cache go once the Context is unreachable. Guarded by c.
     */
    private static final WeakHashMap<Context, SparseArray<a>> b = new WeakHashMap<>(0);
    private static final Object c = new Object();

    /**
     * From API 23 the framework resolves themed lists itself. Below that the order is cache, then
     * own inflation, then the a_2 fallback, and only lists inflated here are cached.
     */
    public static ColorStateList a(Context context, int index) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(index);
        }
        ColorStateList csl = d(context, index);
        if (csl != null) {
            return csl;
        }
        csl = c(context, index);
        if (csl == null) {
            return a_2.b(context, index);
        }
        a(context, index, csl);
        return csl;
    }

    public static Drawable b(Context context, int drawableResId) {
        return v.a().a(context, drawableResId);
    }

    /**
     * Returns null for plain color values or when inflation throws, so the caller falls back to
     * a_2.b.
     */
    private static ColorStateList c(Context context, int resId) {
        // Plain color values are not inflated from XML here
        if (e(context, resId)) {
            return null;
        }
        Resources ourRes = context.getResources();
        XmlResourceParser parser = ourRes.getXml(resId);
        ColorStateList result;
        try {
            result = android.support.v7.b.a.a.a(ourRes, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            result = null;
        }
        parser.close();
        return result;
    }

    private static ColorStateList d(Context context, int index) {
        synchronized (c) {
            SparseArray<a> entry = b.get(context);
            // An empty per-Context cache counts as a miss.
            if (entry == null || entry.size() <= 0) {
                return null;
            }
            a list = entry.get(index);
            if (list != null) {
                // Cached entries are only valid for the configuration they were created under
                if (list.b.equals(context.getResources().getConfiguration())) {
                    ColorStateList colorStateList = list.a;
                    return colorStateList;
                }
                entry.remove(index);
            }
            return null;
        }
    }

    private static void a(Context context, int index, ColorStateList cachedColorStateList) {
        synchronized (c) {
            SparseArray<a> entry = b.get(context);
            if (entry == null) {
                entry = new SparseArray<>();
                b.put(context, entry);
            }
            entry.append(index, new a(cachedColorStateList, context.getResources().getConfiguration()));
        }
    }

    private static boolean e(Context context, int resId) {
        Resources r = context.getResources();
        // The per-thread TypedValue is reused, and getValue overwrites it.
        TypedValue value = a();
        // References are resolved, so an id that points to another resource is judged by its final
        // value.
        r.getValue(resId, value, true);
        // TypedValue types 28..31 are the color int types
        return value.type >= 28 && value.type <= 31;
    }

    private static TypedValue a() {
        TypedValue tv = a_4.get();
        if (tv != null) {
            return tv;
        }
        tv = new TypedValue();
        a_4.set(tv);
        return tv;
    }

    /**
     * A cache entry is a list paired with the configuration it was inflated under.
     */
    private static class a {
        final ColorStateList a;
        final Configuration b;

        a(ColorStateList colorStateList, Configuration configuration) {
            a = colorStateList;
            b = configuration;
        }
    }
}
