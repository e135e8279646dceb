// Stand-in for the support library's colour state list inflater: hands on to ColorStateList.
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class AppCompatColorStateListInflater {
    public static ColorStateList createFromXml(Resources r, XmlPullParser parser, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ColorStateList.createFromXml(r, parser, theme);
        }
        // Before API 23 the theme argument is dropped here, whereas the support inflater uses it
        // on every release.
        return ColorStateList.createFromXml(r, parser);
    }
}
