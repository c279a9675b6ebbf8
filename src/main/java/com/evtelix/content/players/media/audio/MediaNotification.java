/*
 * Builds and maintains the foreground notification for the audio service: two RemoteViews layouts
 * with play and close buttons that send AudioService an intent whose NotificationACTION extra says
 * which button was pressed, plus title, play state, progress and album art.
 * startForegroundNotification must run first, because it creates the views, the notification and
 * the manager reference that the update methods check before posting. Each update edits both
 * layouts and re-posts the notification under the fixed id 111. stopForegroundNotification clears
 * the manager, so later updates still change the views but post nothing until the next start.
 */
package com.evtelix.content.players.media.audio;

import com.intuition.hle.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import application.MainApplication;
import app.ui.NotificationImageTarget;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import app.pdf.reader.PdfReaderControl;

class MediaNotification {
    private final Context context;
    /**
     * Non-null only between startForegroundNotification and stopForegroundNotification;
     * pushNotification and setBackgroundColor use it as the "showing" check.
     */
    private NotificationManager notificationManager;
    private RemoteViews bigView;
    private RemoteViews smallView;
    private Notification notification;
    private String title;
    /**
     * A value of 0 selects the default drawable in updateAlbumArt; any other value tints the
     * placeholder square.
     */
    private int backgroundColor;
    private PdfReaderControl pdfReaderControl;

    MediaNotification(Context context, PdfReaderControl pdfReaderControl) {
        this.context = context;
        this.pdfReaderControl = pdfReaderControl;
        createNotificationChannel(context);
    }

    private void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            // IMPORTANCE_LOW keeps the ongoing playback notification silent while still visible.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("com.evtelix.content", name, importance);
            channel.setDescription(description);
            channel.setShowBadge(false);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            channel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void pushNotification() {
        if (notificationManager != null && notification != null) {
            // The id 111 must match the id handed to the image targets in updateAlbumArt so every
            // update replaces the same notification.
            notificationManager.notify(111, notification);
        }
    }

    /**
     * Formats milliseconds as minutes and zero-padded seconds: 125000 ms gives 2 minutes and 125 −
     * 120 = 5 seconds, shown as "2:05".
     */
    private static void setDurationText(RemoteViews view, int res, int duration) {
        view.setTextViewText(res, String.format(Locale.getDefault(), "%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        ));
    }

    private static void setActionIntents(RemoteViews notificationView, Context context) {

        Intent playIntent = new Intent(context, AudioService.class);
        playIntent.putExtra("NotificationACTION", "Play");
        // Distinct request codes 0 and 1 keep the play and close PendingIntents separate, since
        // extras alone do not make two intents for the same service differ. FLAG_IMMUTABLE is used
        // only from API 23, where it exists.
        PendingIntent pendingPlayIntent = PendingIntent.getService(context, 0, playIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : 0);
        notificationView.setOnClickPendingIntent(R.id.playBtnNtf, pendingPlayIntent);

        Intent closeIntent = new Intent(context, AudioService.class);
        closeIntent.putExtra("NotificationACTION", "Close");
        PendingIntent pendingCloseIntent = PendingIntent.getService(context, 1, closeIntent, (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ? 0 : PendingIntent.FLAG_IMMUTABLE);
        notificationView.setOnClickPendingIntent(R.id.closeBtnNtf, pendingCloseIntent);
    }

    private void updateAlbumArt() {
        // A square bitmap of the configured size filled with backgroundColor is shown first, so
        // the views have an image before any network load finishes.
        int dimen = (int) context.getResources().getDimension(R.dimen.notification_image_width_height);
        Bitmap background = Bitmap.createBitmap(dimen, dimen, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);
        canvas.drawColor(backgroundColor);
        int notificationImageId = R.id.image;
        bigView.setImageViewBitmap(notificationImageId, background);
        smallView.setImageViewBitmap(notificationImageId, background);

        // Both arguments are the pixel size as text; an empty result skips the network load below.
        String stringUrl = this.pdfReaderControl.getLocalizedString(Integer.toString(dimen), Integer.toString(dimen));
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        String authorization = ((MainApplication) context.getApplicationContext()).getAuthorization();
        // The Authorization header is attached only when the application has a non-empty value.
        if (!TextUtils.isEmpty(authorization)) builder.addHeader("Authorization", authorization);

        // Each layout gets its own target because the same bitmap must be set into both the big
        // and the small RemoteViews.
        NotificationImageTarget glideTarget = new NotificationImageTarget(
                context,
                notificationImageId,
                bigView,
                notification,
                111);
        NotificationImageTarget glideSmallTarget = new NotificationImageTarget(
                context,
                notificationImageId,
                smallView,
                notification,
                111);


        // Start default look
        if (backgroundColor == 0) {
            bigView.setImageViewResource(notificationImageId, R.drawable.default_notification_image);
            smallView.setImageViewResource(notificationImageId, R.drawable.default_notification_image);
        }
        // Without a URL the image set above stays in place.
        if (!TextUtils.isEmpty(stringUrl)) {
            GlideUrl urlWithHeaders = new GlideUrl(stringUrl, builder.build());
            Glide.with(context)
                    .asBitmap()
                    .load(urlWithHeaders)
                    .into(glideTarget);
            Glide.with(context)
                    .asBitmap()
                    .load(urlWithHeaders)
                    .into(glideSmallTarget);
        }
        // End Default look
    }

    private void updateTitle() {
        if (bigView != null && smallView != null) {
            bigView.setTextViewText(R.id.title, this.title);
            smallView.setTextViewText(R.id.title, this.title);
        }
    }

    /**
     * Passing true also removes the notification; clearing the manager makes later pushes no-ops
     * until the next start.
     */
    void stopForegroundNotification(Service service) {
        service.stopForeground(true);
        notificationManager = null;
    }

    void startForegroundNotification(Service service, int id) {
        bigView = new RemoteViews(context.getPackageName(), R.layout.notification_view_big);
        smallView = new RemoteViews(context.getPackageName(), R.layout.notification_view);

        // Build notification actions intents:
        setActionIntents(bigView, context);
        setActionIntents(smallView, context);

        // The custom views are attached before updateAlbumArt and updateTitle run, so those
        // methods edit the same RemoteViews the notification shows.
        notification = new NotificationCompat.Builder(context, "com.evtelix.content")
                .setContentTitle("Lumora notification")
                .setSmallIcon(R.drawable.ic_audio_notification)
                .setOngoing(true)
                .setCustomContentView(smallView)
                .setCustomBigContentView(bigView)
                .setPriority(0)
                .build();

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Art and title are applied before startForeground so the first posted notification
        // already shows them; a title set before this call is applied here.
        updateAlbumArt();
        updateTitle();

        service.startForeground(id, notification);
    }

    void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Only re-renders while the notification is showing; otherwise the color is stored and
        // applied by the next startForegroundNotification.
        if (notificationManager != null && notification != null) {
            updateAlbumArt();
            notificationManager.notify(111, this.notification);
        }
    }

    void setTitle(String notificationTitle) {
        this.title = notificationTitle;
        updateTitle();
        pushNotification();
    }

    void updatePlayState(boolean playing) {
        if (bigView != null && smallView != null) {
            bigView.setImageViewResource(R.id.playBtnNtf, playing ? R.drawable.ic_play : R.drawable.ic_pause);
            bigView.setViewVisibility(R.id.closeBtnNtf, playing ? View.VISIBLE : View.INVISIBLE);

            smallView.setImageViewResource(R.id.playBtnNtf, playing ? R.drawable.ic_play : R.drawable.ic_pause);
            smallView.setViewVisibility(R.id.closeBtnNtf, playing ? View.VISIBLE : View.INVISIBLE);

            // Clears FLAG_ONGOING_EVENT when playing is true and sets it when false, then
            // re-posts.
            if (playing) notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
            else notification.flags |= Notification.FLAG_ONGOING_EVENT;
            pushNotification();
        }
    }

    void updateProgress(int duration, int position) {
        // Returning on a zero duration avoids dividing by zero below.
        if (duration == 0) return;
        if (bigView != null && smallView != null) {
            // long arithmetic so positions past ~35 minutes don't overflow
            int x = (int) (((long) position * 1000) / duration);
            bigView.setProgressBar(R.id.progressBar, 1000, x, false);
            setDurationText(bigView, R.id.full_duration, duration);
            setDurationText(bigView, R.id.current_duration, position);
            // The small layout shows only the current time, while the big layout also shows the
            // full duration and the bar.
            setDurationText(smallView, R.id.current_duration, position);
            pushNotification();
        }
    }
}
