/*
 * Exercises the per-user Room database the way the app uses it: through PersistentDataSource for
 * the catalogue, playlists, notifications and FAQs, and directly through createDatabase for a
 * schema migration. Writes go through io, which runs them on a single worker thread and waits for
 * them. LiveData reads go through value, which idles the main looper until a non-empty answer
 * arrives. dataSource wires a PersistentDataSource to that same worker, so its queued writes and
 * the test's own io calls run in submission order.
 */
package app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.download.DownloadManagerImpl;
import app.network.ServerSettings;
import app.prefs.AppPreferences;

import com.google.gson.Gson;
import com.hl.ecosystem.data.persistent.Database;
import com.hl.ecosystem.data.remote.models.catalog.Catalog;
import com.hl.ecosystem.data.remote.models.notification.Template;

import entities.FolderEntity;
import entities.TitleEntity;
import faq.model.FaqQuestionEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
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
import org.robolectric.annotation.Config;

import tincan.AdvantageApplication;
import tincan.AgentUtils;
import userinfo.UserInfo;

/**
 * The per-user database opened through createDatabase, written and read the way the app does it:
 * through PersistentDataSource, the ContentDao the repositories hold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDatabaseTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * One thread serves both the tests' io calls and the data source's own writes. Tasks run in
   * submission order, so an empty task submitted afterwards finishes only after every write queued
   * before it.
   */
  private final ExecutorService io = Executors.newSingleThreadExecutor();
  private Database db;

  @After
  public void tearDown() {
    if (db != null) db.close();
    io.shutdown();
  }

  /** The catalogue as the server sends it: folder F1 (and a filtered test folder), titles T1 and T2 in F1, T2 after T1. */
  private static final String CATALOG = "{\"tags\":[{\"id\":\"F1\",\"name\":\"Safety\",\"parents\":[]},"
      + "{\"id\":\"F9\",\"name\":\"Testing area\",\"parents\":[]}],\"titles\":["
      + titleJson("T1", "%s", 0, "") + "," + titleJson("T2", "Ladders", 1, "\"T1\"") + "]}";

  /**
   * Builds one title's JSON in folder F1 at position pos. prerequisites is spliced into a JSON
   * array as is, so passing "\"T1\"" makes the title wait for T1.
   */
  private static String titleJson(String id, String name, int pos, String prerequisites) {
    return "{\"id\":\"" + id + "\",\"title\":\"" + name + "\",\"assignmentLevel\":\"optional\",\"duration\":\"00:10:00\","
        + "\"content\":{\"contentId\":\"c-" + id + "\",\"resources\":[{\"resourceId\":\"r-" + id + "\",\"contentType\":\"video\","
        + "\"deviceType\":\"all\",\"canDownload\":true,\"canStream\":true,\"links\":{\"resource\":\"\",\"stream\":\"\",\"binary\":\"\"}}]},"
        + "\"tags\":[{\"id\":\"F1\",\"pos\":" + pos + ",\"prerequisites\":[" + prerequisites + "]}]}";
  }

  private PersistentDataSource dataSource() {
    AdvantageApplication learner = new AdvantageApplication() {
      @Override public UserInfo getUserInfo() { return null; }
      @Override public String getUserIdentifier() { return "u1"; }
      @Override public String getSafeUserId() { return "u1"; }
      @Override public String getAuthToken() { return "token"; }
    };
    Application app = (Application) context;
    return new PersistentDataSource(io, app, new AppPreferences(app),
        new AgentUtils(app, learner, ServerSettings.getBaseUrl() + "/lrs/", ServerSettings.getBaseUrl()));
  }

  private void saveCatalog(PersistentDataSource source, String firstTitle) throws Exception {
    // CATALOG leaves T1's name as a %s placeholder, so calling this with "Helmets" and then "Hard
    // hats" stores the same catalogue with T1 renamed.
    Catalog catalog = new Gson().fromJson(String.format(CATALOG, firstTitle), Catalog.class);
    io(() -> {
      // With "Test" as the last argument, only F1 of the two catalogue folders is read back at the
      // root, as the first test asserts.
      source.saveCatalog(catalog, new DownloadManagerImpl(context, source), Collections.singletonList("Test"));
      return null;
    });
  }

  private Database open(String userId) {
    // Opens or creates the database for userId; for "m1" the migration test finds its file as
    // ecosystem_m1.db. The callback ignores its key and value.
    return DatabaseFactoryKt.createDatabase(context, userId, (key, value) -> Unit.INSTANCE);
  }

  // Room refuses queries on the main thread, so writes and plain reads run on a worker.
  private <T> T io(Callable<T> work) throws Exception {
    // Blocks until the task is done. An exception thrown inside comes back wrapped in
    // ExecutionException and fails the test.
    return io.submit(work).get();
  }

  // A combined LiveData first answers with an empty list while one of its sources is still
  // loading, so this waits for a value that holds something.
  private static <T> T value(LiveData<T> live) throws InterruptedException {
    AtomicReference<T> box = new AtomicReference<>();
    AtomicBoolean set = new AtomicBoolean();
    // A value counts as arrived only if it is non-null and, for lists, non-empty. A non-null
    // Integer, even an unread count of 0, also counts.
    Observer<T> observer = v -> { box.set(v); set.set(v != null && !(v instanceof List && ((List<?>) v).isEmpty())); };
    live.observeForever(observer);
    // Runs at most 500 rounds of idling plus a 5 ms sleep, about 2.5 s of sleep in all. On timeout
    // the last value seen is returned, which may be null or an empty list, so the caller's
    // assertions fail instead.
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

  private static List<String> titleIds(List<TitleEntity> rows) {
    List<String> ids = new ArrayList<>();
    for (TitleEntity row : rows) ids.add(row.getTitleId());
    return ids;
  }

  @Test
  public void catalogueReadsBackAsFolderChildrenWithTheirCompletionStatus() throws Exception {
    PersistentDataSource source = dataSource();
    saveCatalog(source, "Helmets");
    List<FolderEntity> folders = value(source.getFolderContent("rootId"));
    assertEquals(1, folders.size());
    assertEquals("F1", folders.get(0).getFolderId());
    List<TitleEntity> children = value(source.getChildTitles("F1", "excluded"));
    assertEquals(Arrays.asList("T1", "T2"), titleIds(children));
    // The catalogue's "00:10:00" duration reads back as 10.
    assertEquals(10L, children.get(0).getDuration());
    // T2 waits for T1, which is not completed yet.
    assertFalse(children.get(1).getVisible());

    io(() -> {
      // Saving T1 as completed satisfies T2's prerequisite. The re-read then shows T2 visible,
      // while T2 itself still has no status.
      source.saveStatuses(Collections.singletonList(new TitleStatusEntity("T1", 1L, 2L, "completed", 30L, 30L)), true);
      return null;
    });
    children = value(source.getChildTitles("F1", "excluded"));
    assertEquals("completed", children.get(0).getStatus().getStatus());
    assertNull(children.get(1).getStatus());
    assertTrue(children.get(1).getVisible());

    // The catalogue comes again: a title already stored is updated in place.
    saveCatalog(source, "Hard hats");
    // The name is read with a plain getTitle through io. T1 keeps its id but now carries the
    // second catalogue's name.
    assertEquals("Hard hats", io(() -> source.getTitle("T1")).getTitle());
  }

  @Test
  public void playlistIsSavedRenamedAndLosesATitle() throws Exception {
    PersistentDataSource source = dataSource();
    saveCatalog(source, "Helmets");
    LinkedHashMap<Integer, PlaylistEntity> mine = new LinkedHashMap<>();
    mine.put(7, new PlaylistEntity(7, "Mine", "", "user", null));
    io(() -> {
      source.savePlaylists(mine);
      source.savePlaylistTitles(7, Arrays.asList("T1", "T2"));
      return null;
    });
    assertEquals(Arrays.asList("T1", "T2"), titleIds(value(source.getPlaylistTitles(7))));

    // Putting key 7 again replaces the entry, so the second savePlaylists call sees the same
    // playlist id with a new name.
    mine.put(7, new PlaylistEntity(7, "Renamed", "", "user", null));
    io(() -> {
      source.savePlaylists(mine);
      // With true, T1 is taken off playlist 7, leaving only T2, as the last assertion shows.
      source.updatePlayListTitle(7, "T1", true);
      return null;
    });
    assertEquals("Renamed", value(source.getPlaylist(7)).getName());
    assertEquals(Collections.singletonList("T2"), titleIds(value(source.getPlaylistTitles(7))));
  }

  @Test
  public void unreadCountFallsWhenANotificationIsMarkedRead() throws Exception {
    PersistentDataSource source = dataSource();
    io(() -> {
      source.replaceNotifications(Arrays.asList(
          new NotificationEntity(1, "notified", "2024-01-01", new Template("Welcome", "a.png", null, null, null)),
          new NotificationEntity(2, "notified", "2024-02-01", new Template("New title", "b.png", "title", "T1", "banner.png"))));
      return null;
    });
    // Both notifications start as "notified" and count as unread. The count goes from 2 to 1 once
    // notification 1 is marked "read".
    assertEquals(Integer.valueOf(2), value(source.getUnreadCount()));
    io(() -> {
      source.updateStatusByIds(Collections.singletonList(1), "read");
      return null;
    });
    assertEquals(Integer.valueOf(1), value(source.getUnreadCount()));
    List<NotificationEntity> all = value(source.getNotifications());
    // The list comes back with notification 2, the one with the later createdDate, first. Index 1
    // therefore holds notification 1, now read.
    assertEquals(2, all.get(0).getId());
    assertEquals("banner.png", all.get(0).getTemplate().getBannerImage());
    assertEquals("read", all.get(1).getStatus());
  }

  @Test
  public void faqRowsAreReadByTopicInTheOrderSaved() throws Exception {
    PersistentDataSource source = dataSource();
    source.saveFaqs(Arrays.asList(new FaqQuestionEntity("How do I sign in?", "With your code.", "Account"),
        new FaqQuestionEntity("Can I play offline?", "Download first.", "Content"),
        new FaqQuestionEntity("How do I sign out?", "From the profile.", "Account")));
    // saveFaqs queues its write on the shared single-thread executor and returns. This empty task
    // finishes only after that write, so the reads below see the rows.
    io(() -> null); // saveFaqs writes on the executor
    assertEquals(Arrays.asList("Account", "Content", "Account"), value(source.getIds()));
    List<FaqQuestionEntity> account = value(source.getFaqsByTopic("Account"));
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
    // The rebuilt table copies every other column of the current one and then replaces it. With
    // the file marked version 36, reopening runs the 36-to-37 migration on the surviving row.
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
    // The migrated row has no banner image, while its message and the title table's row come
    // through unchanged.
    assertNull(all.get(0).getTemplate().getBannerImage());
    assertEquals("Helmets", io(() -> db.getTitleDao().getTitle("T1")).getTitle());
  }
}
