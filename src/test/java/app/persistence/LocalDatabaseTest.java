package app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.hl.ecosystem.data.persistent.Database;
import com.hl.ecosystem.data.remote.models.notification.Template;

import entities.FolderEntity;
import entities.ParentFolderEntity;
import entities.TitleEntity;
import entities.TitleParents;
import faq.model.FaqQuestionEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-user database opened through createDatabase, written and read through its DAOs. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final ExecutorService io = Executors.newSingleThreadExecutor();
  private Database db;

  @After
  public void tearDown() {
    if (db != null) db.close();
    io.shutdown();
  }

  private Database open(String userId) {
    return DatabaseFactoryKt.createDatabase(context, userId, (key, value) -> Unit.INSTANCE);
  }

  // Room refuses queries on the main thread, so writes and plain reads run on a worker.
  private <T> T io(Callable<T> work) throws Exception {
    return io.submit(work).get();
  }

  private static <T> T value(LiveData<T> live) throws InterruptedException {
    AtomicReference<T> box = new AtomicReference<>();
    AtomicBoolean set = new AtomicBoolean();
    Observer<T> observer = v -> { box.set(v); set.set(true); };
    live.observeForever(observer);
    for (int i = 0; i < 500 && !set.get(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(5);
    }
    live.removeObserver(observer);
    return box.get();
  }

  private static TitleEntity title(String id, String name) {
    return new TitleEntity(id, "optional", "c-" + id, "r-" + id, 0L, null, name, true, true, "video", "all",
        null, null, null, false, null, null, "", 60L, null, false, 0, true, 2, null);
  }

  private static List<String> titleIds(List<TitleParents> rows) {
    List<String> ids = new ArrayList<>();
    for (TitleParents row : rows) ids.add(row.getTitle().getTitleId());
    return ids;
  }

  @Test
  public void catalogueReadsBackAsFolderChildrenWithTheirCompletionStatus() throws Exception {
    db = open("u1");
    io(() -> {
      db.getFolderDao().insertFolder(new FolderEntity("F1", null, "Safety", "", 1, 0));
      db.getFolderCallback().onParentFolder(new ParentFolderEntity("rootId", "F1", 0, new ArrayList<>()));
      db.getTitleDao().insertTitles(Arrays.asList(title("T2", "Ladders"), title("T1", "Helmets")));
      db.getFolderCallback().onParentFolder(new ParentFolderEntity("F1", "T1", 0, null));
      db.getFolderCallback().onParentFolder(new ParentFolderEntity("F1", "T2", 1, new ArrayList<>(Collections.singletonList("T1"))));
      db.getTitleStatusDao().updateTitlesStatuses(Collections.singletonList(new TitleStatusEntity("T1", 1L, 2L, "completed", 30L, 30L)), true);
      return null;
    });
    assertEquals("F1", value(db.getFolderDao().observeFolders("rootId")).get(0).getFolderId());
    List<TitleParents> children = value(db.getTitleDao().observeTitles("F1", "excluded"));
    assertEquals(Arrays.asList("T1", "T2"), titleIds(children));
    assertEquals("completed", children.get(0).getStatus().getStatus());
    assertNull(children.get(1).getStatus());
    assertEquals(Collections.singletonList("T1"), children.get(1).getParents().get(0).getPrerequisites());

    // A full status sync replaces the stored statuses.
    io(() -> {
      db.getTitleStatusDao().updateTitlesStatuses(Collections.singletonList(new TitleStatusEntity("T2", 1L, 2L, "completed", 5L, 5L)), true);
      return null;
    });
    assertEquals(Collections.singletonList("T2"), io(() -> db.getTitleStatusDao().getTitleIdsByStatuses(Collections.singletonList("completed"))));

    // A title already stored is updated in place when the catalogue comes again.
    io(() -> {
      db.getTitleDao().updateTitle("T1", "optional", "c-T1", "r-T1", 0L, null, "Hard hats", 1, 1, "video", "ALL", null, null, null, null);
      return null;
    });
    assertEquals("Hard hats", io(() -> db.getTitleDao().getTitle("T1")).getTitle());
  }

  @Test
  public void playlistIsSavedRenamedAndLosesATitle() throws Exception {
    db = open("u1");
    io(() -> {
      db.getTitleDao().insertTitles(Arrays.asList(title("T1", "Helmets"), title("T2", "Ladders")));
      db.getPlaylistDao().insertPlaylists(Collections.singletonList(new PlaylistEntity(7, "Mine", "", "user", null)));
      db.getPlaylistDao2().insertAll(Arrays.asList(new PlaylistTitlesEntity(7, "T1", false, 0), new PlaylistTitlesEntity(7, "T2", false, 1)));
      return null;
    });
    assertEquals(Arrays.asList("T1", "T2"), titleIds(value(db.getPlaylistDao2().getPlaylistTitles(7))));

    io(() -> {
      db.getPlaylistDao().insertPlaylists(Collections.singletonList(new PlaylistEntity(7, "Renamed", "", "user", null)));
      db.getPlaylistDao2().updatePlaylistTitle(7, "T1", true);
      return null;
    });
    assertEquals("Renamed", value(db.getPlaylistDao().getPlaylist(7)).getName());
    assertEquals(Collections.singletonList("T2"), titleIds(value(db.getPlaylistDao2().getPlaylistTitles(7))));
  }

  @Test
  public void unreadCountFallsWhenANotificationIsMarkedRead() throws Exception {
    db = open("u1");
    io(() -> {
      db.getNotificationDao().insertAll(Arrays.asList(
          new NotificationEntity(1, "notified", "2024-01-01", new Template("Welcome", "a.png", null, null, null)),
          new NotificationEntity(2, "notified", "2024-02-01", new Template("New title", "b.png", "title", "T1", "banner.png"))));
      return null;
    });
    assertEquals(Integer.valueOf(2), value(db.getNotificationDao().getUnreadCount()));
    io(() -> {
      db.getNotificationDao().updateStatus(Collections.singletonList(1), "read");
      return null;
    });
    assertEquals(Integer.valueOf(1), value(db.getNotificationDao().getUnreadCount()));
    List<NotificationEntity> all = value(db.getNotificationDao().getAllNotifications());
    assertEquals(2, all.get(0).getId());
    assertEquals("banner.png", all.get(0).getTemplate().getBannerImage());
    assertEquals("read", all.get(1).getStatus());
  }

  @Test
  public void faqRowsAreReadByTopicInTheOrderSaved() throws Exception {
    db = open("u1");
    io(() -> {
      db.getFaqDao().updateAll(Arrays.asList(new FaqQuestionEntity("How do I sign in?", "With your code.", "Account"),
          new FaqQuestionEntity("Can I play offline?", "Download first.", "Content"),
          new FaqQuestionEntity("How do I sign out?", "From the profile.", "Account")));
      return null;
    });
    assertEquals(Arrays.asList("Account", "Content", "Account"), value(db.getFaqDao().getTopicTitles()));
    List<FaqQuestionEntity> account = value(db.getFaqDao().getQuestionsByTopic("Account"));
    assertEquals("How do I sign in?", account.get(0).getQuestion());
    assertEquals("From the profile.", account.get(1).getAnswer());
  }

  @Test
  public void version36DatabaseMigratesTo37KeepingItsRows() throws Exception {
    db = open("m1");
    io(() -> {
      db.getTitleDao().insertTitles(Collections.singletonList(title("T1", "Helmets")));
      db.getNotificationDao().insertAll(Collections.singletonList(new NotificationEntity(3, "notified", "2024-01-01", new Template("Hi", "a.png", null, null, null))));
      return null;
    });
    db.close();
    // Turn the file back into version 36: the notification table had no bannerImage column yet.
    SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath("ecosystem_m1.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    raw.execSQL("CREATE TABLE `n36` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `requesttype` TEXT, `requestparameter` TEXT, PRIMARY KEY(`id`))");
    raw.execSQL("INSERT INTO n36 SELECT id, status, createdDate, message, image, requesttype, requestparameter FROM notification");
    raw.execSQL("DROP TABLE notification");
    raw.execSQL("ALTER TABLE n36 RENAME TO notification");
    raw.setVersion(36);
    raw.close();

    db = open("m1");
    List<NotificationEntity> all = value(db.getNotificationDao().getAllNotifications());
    assertEquals(1, all.size());
    assertEquals("Hi", all.get(0).getTemplate().getMessage());
    assertNull(all.get(0).getTemplate().getBannerImage());
    assertEquals("Helmets", io(() -> db.getTitleDao().getTitle("T1")).getTitle());
  }
}
