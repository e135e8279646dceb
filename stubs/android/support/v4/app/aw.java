// Stand-in for the support library's NotificationCompat (shortened name aw): d is the builder, f the inbox
// style; both hand on to android.app.Notification.Builder and Notification.InboxStyle.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class aw {

    public static class d {
        private final Notification.Builder builder;

        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        /** Small icon. */
        public d a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Large icon. */
        public d a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** Colour. */
        public d b(int argb) {
            builder.setColor(argb);
            return this;
        }

        /** Priority. */
        public d c(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Content title. */
        public d a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Content text. */
        public d b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Sub text. */
        public d c(CharSequence text) {
            builder.setSubText(text);
            return this;
        }

        /** Content info. */
        public d d(CharSequence info) {
            builder.setContentInfo(info);
            return this;
        }

        /** Style. */
        public d a(f style) {
            builder.setStyle(style.style);
            return this;
        }

        /** Content intent. */
        public d a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Auto cancel. */
        public d a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Build. */
        public Notification a() {
            return builder.build();
        }
    }

    public static class f {
        final Notification.InboxStyle style = new Notification.InboxStyle();

        /** Big content title. */
        public f a(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }

        /** Add line. */
        public f b(CharSequence line) {
            style.addLine(line);
            return this;
        }
    }
}
